/*
 * Fills the backend's topic table with nine posts whose pubdates run from 1000 to 9000 and checks
 * the featured-articles screen against them. The newest title must appear on the first load. The
 * oldest title appears only after repeated scrolling brings in another page. Tapping that row must
 * start PostDetails with that post's store id.
 */
package com.meldalin.topics;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldalin.R;
import com.meldalin.activity.ExcellentarticleActivity;
import com.meldalin.activity.PostDetails;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 精品文章：投稿到精选的帖子，新的在前，每页 8 条，滑到底加载更早的；点一行打开帖子。 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
    }

    /**
     * Inserts one topic row: the title doubles as the body text and there is no video; returns the
     * stored row, including its generated id.
     */
    private Map<String, Object> featured(String title, long time) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", title);
        t.put("forumTopicText", title);
        t.put("forumTopicEncryptAuthid", "0");
        t.put("forumTopicPubdate", time);
        t.put("isExistVideo", "0");
        t.put("updatorUsername", "1");
        return backend.store.insert("topic", t);
    }

    @Test
    public void featuredPostsPageByEightAndARowOpensThePost() throws Exception {
        Map<String, Object> first = featured("精选帖1", 1000L);
        // With eight posts per page, these nine need two pages: 精选帖9 down to 精选帖2 on the first,
        // 精选帖1 on the second.
        for (int i = 2; i <= 9; i++) {
            featured("精选帖" + i, 1000L * i);
        }
        final ExcellentarticleActivity page = Robolectric.buildActivity(ExcellentarticleActivity.class).setup().get();
        final View root = page.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("精选帖9"));
        assertTrue(Screens.texts(root).contains("精品文章"));
        assertFalse(Screens.texts(root).contains("每天十分钟的精细动作练习")); // 没投稿的帖子不在这里

        final RecyclerView list = (RecyclerView) page.findViewById(R.id.mRecyclerView);
        // Each poll scrolls the list further down, which should make it load the next page, until
        // the oldest post shows.
        Screens.waitFor(() -> {
            list.scrollBy(0, 5000);
            return Screens.texts(root).contains("精选帖1");
        });

        Rows.tap(root, "精选帖1");
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetails.class.getName(), post.getComponent().getClassName());
        // The extra holds the store id as a string, so the inserted row's id is converted before
        // comparing.
        assertEquals(String.valueOf(first.get("id")), post.getStringExtra("topicId"));
    }
}
