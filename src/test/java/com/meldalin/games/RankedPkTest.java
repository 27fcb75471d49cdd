/*
 * Drives a ranked quiz match end to end under Robolectric against the test backend, logged in as a
 * fresh account. play() walks from the home screen through the matching screen into the quiz
 * screen and returns the Intent that would open the result screen. Each test opens that result
 * screen and compares its scores with the match record and player stats the backend stored. play()
 * also saves the first question's right key in a field that the first test reads afterwards, so
 * play must run before that check.
 */
package com.meldalin.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.AnswerGameActivity;
import com.meldalin.activity.FindPerpleActivity;
import com.meldalin.activity.PKActivity;
import com.meldalin.activity.ResultActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 排位赛：匹配到机器人对手，答五道题，结算页显示双方得分，战绩更新。 */
@RunWith(RobolectricTestRunner.class)
public class RankedPkTest {

    private Backend backend;
    private String me;
    /**
     * Set by play() from the backend's subject for the first topic shown; the first test checks it
     * against the stored subject1answer.
     */
    private int firstRightKey;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13816000002", "abc12345", "小雨").id;
        // getNextStartedActivity removes the start it returns, so this empty loop drains every
        // start recorded so far and later checks see only starts caused by the test itself.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的主界面不算
        }
        // Every media source reports a 1000 ms duration and no preparation delay, so the game's
        // sounds can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        Pk.closeAll();
    }

    @Test
    public void aRankedMatchIsPlayedAgainstTheStandInOpponentAndChangesMyRecord() throws Exception {
        Intent result = play(true);
        ResultActivity done = Pk.open(ResultActivity.class, result);
        // 五题全对（得分看点的时候还剩几秒），对手答对第一、三题：180 + 160
        assertEquals(Pk.lastRecord(backend).get("score"), text(done, R.id.userone_grade));
        assertEquals("340", text(done, R.id.usertwo_grade));
        // "1" is the stored win flag; the no-answer test expects "2" for the losing side.
        assertEquals("1", Pk.lastRecord(backend).get("isWin"));
        // The stored first answer is the right key, so the tap made during the opening animation
        // was not the one recorded.
        assertEquals(String.valueOf(firstRightKey), Pk.lastRecord(backend).get("subject1answer"));

        // After one match: one field played, extension3 at 1 (it stays 0 when nothing is scored),
        // and brainValue 160, up 60 from the 100 that play() waits for on the home screen.
        Map<String, Object> stats = Pk.player(backend, me);
        assertEquals(1, stats.get("totalField"));
        assertEquals(1, stats.get("extension3"));
        assertEquals(160, stats.get("brainValue"));
        final AnswerGameActivity home = Pk.open(AnswerGameActivity.class, null);
        // A newly opened home screen has to come to show the updated 160 in its head number.
        Pk.until(() -> "160".equals(text(home, R.id.text_headnum)) ? home : null, null);
    }

    @Test
    public void aSideThatScoresNothingStillGetsItsResult() throws Exception {
        Intent result = play(false);
        ResultActivity done = Pk.open(ResultActivity.class, result);
        assertEquals("0", text(done, R.id.userone_grade));
        assertEquals("2", Pk.lastRecord(backend).get("isWin"));
        assertEquals(0, Pk.player(backend, me).get("extension3"));
    }

    /** 从首页点排位赛，匹配，答题（answer 为假时一题不答），返回打开结算页的 Intent。 */
    private Intent play(boolean answer) throws Exception {
        // 100 is this freshly reset account's starting head number; the first test measures the
        // 160 after the match against it.
        final AnswerGameActivity home = Pk.open(AnswerGameActivity.class, null);
        Screens.waitFor(() -> "100".equals(text(home, R.id.text_headnum)));
        home.findViewById(R.id.image_paiwei).performClick();
        Intent match = shadowOf(home).getNextStartedActivity();
        assertEquals(FindPerpleActivity.class.getName(), match.getComponent().getClassName());

        FindPerpleActivity find = Pk.open(FindPerpleActivity.class, match);
        find.findViewById(R.id.btn_startfind).performClick();
        // The quiz screen starts some time after the find button is clicked, so this polls for the
        // next started activity.
        Intent pk = Pk.until(() -> shadowOf(find).getNextStartedActivity(), null);
        assertEquals(PKActivity.class.getName(), pk.getComponent().getClassName());

        // 帧跟着测试的时钟走：否则 10 秒的进度条动画一下子跑完，倒计时也跟着跑完
        ShadowChoreographer.setPaused(true);
        PKActivity game = Pk.open(PKActivity.class, pk);
        // 开场动画里、倒计时前点一个错的选项：不算数
        firstRightKey = (Integer) Pk.subject(backend, text(game, R.id.text_topic)).get("rightKey");
        // Taking the key mod 4 keeps the index inside the four options; for example, a key of 4
        // maps to index 0.
        Pk.touch(game.findViewById(Pk.OPTIONS[firstRightKey % 4]));
        // With answer false no answering action is passed, so the match must reach the result
        // screen with no answers given, the case the second test checks.
        Intent result = Pk.until(() -> shadowOf(game).getNextStartedActivity(), answer ? () -> Pk.answerRight(backend, game) : null);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
