/*
 * Tests finding and joining a circle. An applicant applies from the popular list, the owner
 * answers in system notifications, and the backend role and each side's notice text are checked.
 * applyFromTheHotList must run before ownerAnswers, because the owner's screen waits for the
 * verification message that the application writes. One test sends two applications and answers
 * them back to back on a 2000dp-tall screen. Another refuses plain HTTP before the list and its
 * second page load. The last checks keyword search and the intent a hit row starts.
 */
package com.meldalin.circles;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.CircleInfo;
import com.meldalin.activity.FoundCircle;
import com.meldalin.activity.FoundCircleJoin;
import com.meldalin.activity.FoundCircleSearch;
import com.meldalin.activity.MyCircle;
import com.meldalin.activity.SystemNotification;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 人气圈子榜、搜索、申请入圈，群主在系统通知里同意或拒绝。 */
@RunWith(RobolectricTestRunner.class)
public class FindAndJoinTest {

    private Backend backend;
    private Store.User owner;
    private Store.User applicant;
    private Map<String, Object> circle;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        owner = Circles.user("13711110001", "圈主小林");
        applicant = Circles.user("13711110002", "新来的妈妈");
        circle = Circles.circle(backend, owner, "自闭症家长互助圈");
    }

    @After
    public void tearDown() {
        Circles.closeAll();
    }

    /** 申请人在榜上点“加入”，写上验证消息发出，回到榜上提示已申请。 */
    private void applyFromTheHotList() throws Exception {
        // Applies as the applicant made in setUp.
        applyFromTheHotList(applicant);
    }

    private void applyFromTheHotList(Store.User who) throws Exception {
        Circles.signIn(who);
        FoundCircle found = Circles.open(FoundCircle.class, new Intent(RuntimeEnvironment.getApplication(), FoundCircle.class));
        Circles.waitForText(found, "自闭症家长互助圈");
        // The list must offer 加入 to a signed-in user who is not yet in the circle.
        assertTrue(Screens.texts(found.getWindow().getDecorView()).contains("加入"));

        found.findViewById(R.id.circle_join).performClick();
        // The join button starts the application page for a result, which is forwarded by hand
        // below.
        ShadowActivity.IntentForResult apply = shadowOf(found).getNextStartedActivityForResult();
        assertEquals(FoundCircleJoin.class.getName(), apply.intent.getComponent().getClassName());
        FoundCircleJoin join = Circles.open(FoundCircleJoin.class, apply.intent);
        ((EditText) join.findViewById(R.id.join_content)).setText("孩子四岁，想多交流");
        join.findViewById(R.id.right).performClick();
        Circles.waitUntil(join::isFinishing);
        // Sending finishes the page with result code 1, checked before it is forwarded.
        assertEquals(1, shadowOf(join).getResultCode());
        // The application page was opened separately, so its code is passed back by hand with no
        // data intent. The list must answer code 1 with the has_applied_for toast.
        shadowOf(found).receiveResult(apply.intent, 1, null);
        assertEquals(found.getString(R.string.has_applied_for), ShadowToast.getTextOfLatestToast());
    }

    /** 群主打开系统通知，看到申请（申请人和验证消息），点 buttonId。 */
    private SystemNotification ownerAnswers(int buttonId, String answered) throws Exception {
        Circles.signIn(owner);
        SystemNotification notices = Circles.open(SystemNotification.class, new Intent(RuntimeEnvironment.getApplication(), SystemNotification.class));
        // Waits for the verification message written in applyFromTheHotList, so an application
        // must come first.
        Circles.waitForText(notices, "孩子四岁，想多交流");
        assertTrue(Screens.texts(notices.getWindow().getDecorView()).contains("新来的妈妈"));
        notices.findViewById(buttonId).performClick();
        // After the tap, the same screen must show the answer text, such as 已同意 or 已拒绝.
        Circles.waitForText(notices, answered);
        return notices;
    }

    @Test
    public void anApplicantJoinsOnceTheOwnerAccepts() throws Exception {
        applyFromTheHotList();
        // Applying alone grants nothing: the role stays 0 until the owner answers.
        assertEquals(0, Circles.role(backend, circle, applicant));

        ownerAnswers(R.id.click_yes, "已同意");
        // After acceptance the applicant holds role 3, the same value the other tests pass to
        // Circles.member for ordinary members.
        assertEquals(3, Circles.role(backend, circle, applicant));

        Circles.signIn(applicant);
        MyCircle mine = Circles.open(MyCircle.class, new Intent(RuntimeEnvironment.getApplication(), MyCircle.class));
        Circles.waitForText(mine, "自闭症家长互助圈");
        SystemNotification notices = Circles.open(SystemNotification.class, new Intent(RuntimeEnvironment.getApplication(), SystemNotification.class));
        // The applicant sees the circle in My Circles and a success notice in their own
        // notifications.
        Circles.waitForText(notices, "您已成功加入");
    }

    @Test
    public void aRefusedApplicantStaysOutside() throws Exception {
        applyFromTheHotList();
        ownerAnswers(R.id.click_no, "已拒绝");
        assertEquals(0, Circles.role(backend, circle, applicant));

        Circles.signIn(applicant);
        SystemNotification notices = Circles.open(SystemNotification.class, new Intent(RuntimeEnvironment.getApplication(), SystemNotification.class));
        Circles.waitForText(notices, "管理员拒绝了你的加圈申请");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void twoApplicationsAnsweredOneAfterTheOtherEachShowTheirOwnAnswer() throws Exception {
        Store.User second = Circles.user("13711110003", "小雨妈妈");
        applyFromTheHotList();
        // The second application carries the same fixed verification message, so the names are
        // what tell the two notices apart.
        applyFromTheHotList(second);
        Circles.signIn(owner);
        final SystemNotification notices = Circles.open(SystemNotification.class, new Intent(RuntimeEnvironment.getApplication(), SystemNotification.class));
        Circles.waitForText(notices, "小雨妈妈");
        Circles.waitForText(notices, "新来的妈妈");
        // Both answers are sent back to back, with no wait between the taps. Each goes to the row
        // showing that applicant's name.
        Circles.tap(notices, "新来的妈妈", R.id.click_yes);
        Circles.tap(notices, "小雨妈妈", R.id.click_no);
        // Backend roles are polled only after both taps. The first applicant ends at 3 and the
        // second stays at 0.
        Circles.waitUntil(() -> Circles.role(backend, circle, applicant) == 3);
        assertEquals(0, Circles.role(backend, circle, second));
        // Each row must show its own answer text. answer() returns null while a button is hidden,
        // so the wait keeps polling.
        Circles.waitUntil(() -> "已同意".equals(answer(notices, "新来的妈妈", R.id.click_yes))
                && "已拒绝".equals(answer(notices, "小雨妈妈", R.id.click_no)));
    }

    /** 显示着 name 的那一行里 viewId 上的字。 */
    private static String answer(SystemNotification notices, String name, int viewId) {
        View row = Circles.find(notices.getWindow().getDecorView(), name);
        // Climbs from the view showing the name to the direct child of the RecyclerView, which is
        // the row item. The loop has no other stop, so the name must sit inside the list.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        TextView button = (TextView) row.findViewById(viewId);
        // A hidden button counts as no answer yet, so null is returned instead of its text.
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }

    @Test
    public void theHotListAndItsNextPageLoadWhenPlainHttpIsRefused() throws Exception {
        // 一页 20 个，第 21 个在第二页
        for (int i = 2; i <= 21; i++) {
            // The loop makes circles 第2 through 第21. Together with setUp's circle that gives 21.
            Circles.circle(backend, owner, "第" + i + "个圈子");
        }
        Circles.signIn(applicant);
        // Plain HTTP is refused before the list opens, so both the first and the second page must
        // load without it.
        TestBackend.refusePlainHttp();
        FoundCircle found = Circles.open(FoundCircle.class, new Intent(RuntimeEnvironment.getApplication(), FoundCircle.class));
        Circles.waitForText(found, "自闭症家长互助圈");

        // 滑到底部停下：加载第二页，再滑到新的最后一行
        RecyclerView list = (RecyclerView) found.findViewById(R.id.mRecyclerView);
        int before = list.getAdapter().getItemCount();
        // Scrolls to the last loaded row, then idles the main looper so the scroll is applied.
        list.scrollToPosition(before - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reports an idle scroll state at the bottom directly, the event after which the list is
        // expected to load its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // before is captured once, so the wait ends as soon as any row beyond the first page
        // arrives.
        Circles.waitUntil(() -> list.getAdapter().getItemCount() > before);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Circles.waitForText(found, "第21个圈子");
    }

    @Test
    public void searchFindsACircleByKeywordAndItsRowOpensItsPage() throws Exception {
        // This circle's name lacks the keyword 互助, so it must not appear among the hits.
        Circles.circle(backend, owner, "感统训练交流");
        Circles.signIn(applicant);
        FoundCircleSearch search = Circles.open(FoundCircleSearch.class, new Intent(RuntimeEnvironment.getApplication(), FoundCircleSearch.class));
        EditText box = (EditText) search.findViewById(R.id.editText);
        box.setText("互助");
        // Firing the IME search action on the box runs the search, as the keyboard's search key
        // would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Circles.waitForText(search, "自闭症家长互助圈");
        assertTrue(!Screens.texts(search.getWindow().getDecorView()).contains("感统训练交流"));

        search.findViewById(R.id.item).performClick();
        Intent info = shadowOf(search).getNextStartedActivity();
        // The hit row starts CircleInfo keyed by the circle id as a string groupId extra.
        assertEquals(CircleInfo.class.getName(), info.getComponent().getClassName());
        assertEquals(String.valueOf(circle.get("id")), info.getStringExtra("groupId"));
    }
}
