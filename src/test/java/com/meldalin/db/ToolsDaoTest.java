/*
 * Checks ToolsDao's local click counting against the app's SQLite database under Robolectric. Each
 * test inserts click rows through click, then asks findBrowseCount for counts in a window that
 * ends at one shared reference time.
 */
package com.meldalin.db;

import com.meldalin.db.dao.ToolsDao;
import com.meldalin.db.model.PageViewNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** 本地浏览量：ToolsDao 在 DbHelper 的 SQLite 上统计最近 30 天的点击。 */
@RunWith(RobolectricTestRunner.class)
public class ToolsDaoTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Captured once per test instance, so every inserted click and every count query measure
     * against the same moment.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        // The instance is not kept; the calls that follow all go through ToolsDao's static
        // methods, so this constructor has to run first.
        new ToolsDao(RuntimeEnvironment.getApplication());
    }

    private static void click(String table, int articleId, String userId, long time) {
        PageViewNote note = new PageViewNote();
        note.setArticle_id(articleId);
        note.setUser_id(userId);
        // The click time is stored as the string form of epoch milliseconds.
        note.setClick_time(String.valueOf(time));
        assertEquals(1, ToolsDao.addData(table, note));
    }

    /**
     * For article 7 and u1, the clicks at 1 and 29 days count and the one at 31 days falls
     * outside. The rows for article 8 and for the library table are kept apart, so the count is 2.
     * An empty user id counts every user, giving 4: u1 twice, u2 once and the blank user once.
     */
    @Test
    public void countsOneArticlesClicksOfTheLast30DaysPerUserOrForAll() {
        click(DbHelper.TABLE_ARTICLE, 7, "u1", now - DAY);
        click(DbHelper.TABLE_ARTICLE, 7, "u1", now - 29 * DAY);
        click(DbHelper.TABLE_ARTICLE, 7, "u2", now - 2 * DAY);
        click(DbHelper.TABLE_ARTICLE, 7, "", now - 3 * DAY);
        click(DbHelper.TABLE_ARTICLE, 7, "u1", now - 31 * DAY);
        click(DbHelper.TABLE_ARTICLE, 8, "u1", now - DAY);
        click(DbHelper.TABLE_LIBRARY, 7, "u1", now - DAY);

        assertEquals(2, ToolsDao.findBrowseCount(DbHelper.TABLE_ARTICLE, 7, now, "u1"));
        assertEquals(4, ToolsDao.findBrowseCount(DbHelper.TABLE_ARTICLE, 7, now, ""));
        assertEquals(0, ToolsDao.findBrowseCount(DbHelper.TABLE_ARTICLE, 9, now, ""));
        assertEquals(1, ToolsDao.findBrowseCount(DbHelper.TABLE_LIBRARY, 7, now, "u1"));
    }
}
