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
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Players.login(backend, "13800000002", "小雨");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void aRankedMatchIsPlayedAgainstTheStandInOpponentAndChangesMyRecord() throws Exception {
        Intent result = play(true);
        ResultActivity done = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("1200", text(done, R.id.userone_grade));
        assertEquals("620", text(done, R.id.usertwo_grade));
        assertEquals("1200", Pk.lastRecord(backend).get("score"));
        assertEquals("4", Pk.lastRecord(backend).get("subject1answer"));

        Map<String, Object> stats = Pk.player(backend, me);
        assertEquals(1, stats.get("totalField"));
        assertEquals(1, stats.get("extension3"));
        assertEquals(160, stats.get("brainValue"));
        final AnswerGameActivity home = Robolectric.buildActivity(AnswerGameActivity.class).setup().get();
        Pk.until(() -> "160".equals(text(home, R.id.text_headnum)) ? home : null, null);
    }

    @Test
    public void aSideThatScoresNothingStillGetsItsResult() throws Exception {
        Intent result = play(false);
        ResultActivity done = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("0", text(done, R.id.userone_grade));
        assertEquals("2", Pk.lastRecord(backend).get("isWin"));
        assertEquals(0, Pk.player(backend, me).get("extension3"));
    }

    /** 从首页点排位赛，匹配，答题（answer 为假时一题不答），返回打开结算页的 Intent。 */
    private Intent play(boolean answer) throws Exception {
        final AnswerGameActivity home = Robolectric.buildActivity(AnswerGameActivity.class).setup().get();
        Screens.waitFor(() -> "100".equals(text(home, R.id.text_headnum)));
        home.findViewById(R.id.image_paiwei).performClick();
        Intent match = shadowOf(home).getNextStartedActivity();
        assertEquals(FindPerpleActivity.class.getName(), match.getComponent().getClassName());

        FindPerpleActivity find = Robolectric.buildActivity(FindPerpleActivity.class, match).setup().get();
        find.findViewById(R.id.btn_startfind).performClick();
        Intent pk = Pk.until(() -> shadowOf(find).getNextStartedActivity(), null);
        assertEquals(PKActivity.class.getName(), pk.getComponent().getClassName());

        // 帧跟着测试的时钟走：否则 10 秒的进度条动画一下子跑完，倒计时也跟着跑完
        ShadowChoreographer.setPaused(true);
        PKActivity game = Robolectric.buildActivity(PKActivity.class, pk).setup().get();
        Pk.touch(game.findViewById(R.id.result_one)); // 开场动画里、倒计时前的一点：不算数
        Intent result = Pk.until(() -> shadowOf(game).getNextStartedActivity(), answer ? () -> Pk.answerRight(backend, game) : null);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
