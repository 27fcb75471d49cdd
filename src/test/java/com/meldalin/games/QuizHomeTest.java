/*
 * Walks one logged-in account from the main tab into the answer-game home, then into the record,
 * ranking and ad screens. It runs under Robolectric against the reset test backend. Robolectric
 * does not launch started activities, so each step reads the intent a click recorded and opens the
 * next screen with Pk.open. Screens.waitFor holds until network data shows. tearDown destroys
 * every opened screen through Pk.closeAll.
 */
package com.meldalin.games;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.AdvertisingActivity;
import com.meldalin.activity.AnswerGameActivity;
import com.meldalin.activity.AnswerGame_My;
import com.meldalin.activity.RankingListActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.support.WebPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 答题首页：段位、星、脑力值；我的战绩；排行（加载更多）；广告。 */
@RunWith(RobolectricTestRunner.class)
public class QuizHomeTest {

    private Backend backend;
    private String me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13816000001", "abc12345", "小雨").id;
        // Drains intents from the login, so only the test's own clicks are seen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的主界面不算
        }
    }

    @After
    public void tearDown() {
        Pk.closeAll();
    }

    @Test
    public void homeShowsMyLevelAndOpensRecordRankingAndAd() throws Exception {
        MainActivity main = Pk.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_my).performClick();
        // Runs the tab switch so the view holding the answer-game entry is in place before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_answer_game).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerGameActivity.class.getName(), open.getComponent().getClassName());

        final AnswerGameActivity home = Pk.open(AnswerGameActivity.class, open);
        // Level and name are checked only once the head number shows the home data has loaded.
        Screens.waitFor(() -> "100".equals(text(home, R.id.text_headnum)));
        assertEquals("小白", text(home, R.id.text_grade));
        assertEquals("小雨", text(home, R.id.text_username));

        home.findViewById(R.id.Relative_user).performClick();
        Intent record = shadowOf(home).getNextStartedActivity();
        assertEquals(AnswerGame_My.class.getName(), record.getComponent().getClassName());
        final AnswerGame_My my = Pk.open(AnswerGame_My.class, record);
        // A new account shows zero matches and a 0.0% win rate.
        Screens.waitFor(() -> Screens.texts(my.getWindow().getDecorView()).contains("总场数 0"));
        assertTrue(Screens.texts(my.getWindow().getDecorView()).contains("胜率 0.0%"));

        // Runs pending main-thread work so the home screen takes the next click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.image_rankinglist).performClick();
        Intent ranking = shadowOf(home).getNextStartedActivity();
        final RankingListActivity rank = Pk.open(RankingListActivity.class, ranking);
        // Reading the list count before the data arrives could count only a header.
        final RecyclerView list = (RecyclerView) rank.findViewById(R.id.recyclerview);
        // the list's adapter may count its header before the ranking arrives: wait for the answer itself
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && Screens.texts(rank.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("当前我的社区排名")));
        // The reset data puts this account at community rank 7.
        assertTrue(Screens.texts(rank.getWindow().getDecorView()).contains("当前我的社区排名7"));
        int first = list.getAdapter().getItemCount();
        // onLoadMore is called directly; the next page must add exactly two items, so a first
        // count of 11 must become 13.
        rank.onLoadMore();
        Screens.waitFor(() -> list.getAdapter().getItemCount() > first);
        assertEquals(first + 2, list.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.image_advertising).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // 按钮防连点的恢复在主线程上
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), ad.getComponent().getClassName());
        // The ad intent carries the page address in the "linkurl" extra.
        assertEquals("http://quiz.example/wap/common/answerGame/week.html", ad.getExtras().getString("linkurl"));
        AdvertisingActivity page = Pk.open(AdvertisingActivity.class, ad);
        // The loaded page content must contain the weekly contest title.
        assertTrue(WebPages.loaded(page.findViewById(R.id.training_context)).contains("知识金榜周赛"));
    }

    /**
     * Reads the text shown by the TextView with the given id.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
