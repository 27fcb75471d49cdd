package com.meldalin.topics;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.TopicsActivity;
import com.meldalin.activity.TopicsDetailsActivity;
import com.meldalin.fragment.Fragment_Topic_Latest;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 话题：话题列表（含加载更多）、一个话题的最新/最热帖子、在话题里发帖。 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
    }

    @Test
    public void aTopicOpensWithItsPostsAndARowOpensThePost() throws Exception {
        final TopicsActivity list = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains("家庭康复经验"));
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("帖子数量：1"));

        Rows.tap(list.getWindow().getDecorView(), "家庭康复经验");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicsDetailsActivity.class.getName(), next.getComponent().getClassName());

        final TopicsDetailsActivity details = Robolectric.buildActivity(TopicsDetailsActivity.class, next).setup().get();
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).contains("每天十分钟的精细动作练习"));
        assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("分享在家做康复训练的心得"));

        // 默认的“最新”页：行带着话题 id 打开帖子
        View latest = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_Topic_Latest) {
                latest = f.getView();
            }
        }
        Rows.tap(latest, "每天十分钟的精细动作练习");
        Intent post = shadowOf(details).getNextStartedActivity();
        assertEquals(PostDetails.class.getName(), post.getComponent().getClassName());
        assertEquals(next.getStringExtra("conversationId"), post.getStringExtra("conversationId"));
    }
}
