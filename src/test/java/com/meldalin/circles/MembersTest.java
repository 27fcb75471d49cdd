/*
 * Exercises member and admin management of one circle, starting from its info page. The tests
 * cover removing a member and adding a friend, the colours of the add and remove cells, setting
 * and removing an admin, handing over ownership, picking an admin while plain HTTP is refused, and
 * listing one's own and another user's circles. setUp creates three users and a circle owned by
 * owner, adds zhou with role 3, and opens the info page by id. wu starts outside the circle.
 * next() chains pages by clicking and opening whatever was started, and results are checked as
 * roles in the backend.
 */
package com.meldalin.circles;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.meldalin.R;
import com.meldalin.activity.CircleAddManage;
import com.meldalin.activity.CircleAddMembers;
import com.meldalin.activity.CircleInfo;
import com.meldalin.activity.CircleManage;
import com.meldalin.activity.CircleMembersManage;
import com.meldalin.activity.CircleSettingManage;
import com.meldalin.activity.CircleTransferOwner;
import com.meldalin.activity.MyCircle;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 成员（移除、拉好友入圈）、管理员（设、撤）、转让群主；我的圈子和他人的圈子。 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private Backend backend;
    private Store.User owner;
    private Store.User zhou;
    private Store.User wu;
    private Map<String, Object> circle;
    /**
     * The info page opened in setUp, where every test's navigation begins.
     */
    private CircleInfo info;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        zhou = Circles.user("13711110006", "小周");
        wu = Circles.user("13711110007", "小吴");
        owner = Circles.user("13711110008", "小林");
        circle = Circles.circle(backend, owner, "宝贝成长圈");
        Circles.member(backend, circle, zhou, 3);
        info = Circles.open(CircleInfo.class, new Intent(RuntimeEnvironment.getApplication(), CircleInfo.class)
                .putExtra("groupId", String.valueOf(circle.get("id"))));
        Circles.waitForText(info, "宝贝成长圈");
    }

    @After
    public void tearDown() {
        Circles.closeAll();
    }

    /** 在 from 上点 viewId，打开它启动的页面。 */
    private <T extends android.app.Activity> T next(android.app.Activity from, int viewId, Class<T> page) {
        from.findViewById(viewId).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checks which page was started before opening it, so a click on the wrong row fails here
        // rather than later.
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Circles.open(page, started);
    }

    /** 圈子管理 → 设置管理员 → 添加管理员；从打开添加管理员起，明文 http 连不上。 */
    private CircleAddManage adminPickerWithPlainHttpRefused() throws Exception {
        CircleManage manage = next(info, R.id.click_circle_manage, CircleManage.class);
        // The same id, R.id.click_circle_manage, opens management on the info page and admin
        // settings on the management page.
        CircleSettingManage admins = next(manage, R.id.click_circle_manage, CircleSettingManage.class);
        // Waiting for (0/5) shows the settings page has loaded before plain HTTP is refused. Only
        // the picker's own requests then meet the refusal.
        Circles.waitForText(admins, "(0/5)");
        TestBackend.refusePlainHttp();
        CircleAddManage pick = next(admins, R.id.manageItem, CircleAddManage.class);
        Circles.waitForText(pick, "小周");
        return pick;
    }

    private void confirm() throws Exception {
        // getLatestDialog is null until some dialog has been shown, so both null and isShowing are
        // checked before the positive button is pressed.
        Circles.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theOwnerRemovesAMemberAndAddsAFriend() throws Exception {
        CircleMembersManage members = next(info, R.id.click_circle_member, CircleMembersManage.class);
        Circles.waitForText(members, "小周");
        // The remove cell is tapped before 小周's delete icon. The always-true wait sits between the
        // two taps.
        Circles.tap(members, "移除成员", R.id.member_image_members);
        Circles.waitUntil(() -> true);
        Circles.tap(members, "小周", R.id.member_image_deletemembers);
        confirm();
        // Removal takes effect only after confirm(). The backend role is then polled down to 0.
        Circles.waitUntil(() -> Circles.role(backend, circle, zhou) == 0);

        // 小吴与群主互相关注，是好友，可以拉进来
        follow(owner, wu);
        follow(wu, owner);
        // The friend picker lists wu only because of the two opposite attention rows just
        // inserted.
        Circles.waitForText(members, "添加成员");
        Circles.tap(members, "添加成员", R.id.member_image_members);
        CircleAddMembers add = Circles.open(CircleAddMembers.class, shadowOf(members).getNextStartedActivity());
        Circles.waitForText(add, "小吴");
        Circles.tap(add, "小吴");
        // The title bar's right button saves the selection. That finishes the picker and gives wu
        // role 3.
        add.findViewById(R.id.right).performClick();
        Circles.waitUntil(add::isFinishing);
        assertEquals(3, Circles.role(backend, circle, wu));
    }

    @Test
    public void theOwnersAddAndRemoveCellsKeepTheirColoursAndTheirLabelsOpenNoProfile() throws Exception {
        CircleMembersManage members = next(info, R.id.click_circle_member, CircleMembersManage.class);
        Circles.waitForText(members, "小周");
        // Colours are read from the text views that show the labels, so they hold whatever the
        // cells set on their text.
        assertEquals(Color.parseColor("#1dbfb3"), Circles.find(members.getWindow().getDecorView(), "添加成员").getCurrentTextColor());
        assertEquals(Color.parseColor("#FF0000"), Circles.find(members.getWindow().getDecorView(), "移除成员").getCurrentTextColor());
        Circles.tap(members, "添加成员", R.id.click_member_Addmembers);
        Circles.tap(members, "移除成员", R.id.click_member_Addmembers);
        // Tapping either label at R.id.click_member_Addmembers must start no activity, so nothing
        // is queued.
        assertNull(shadowOf(members).getNextStartedActivity());
    }

    @Test
    public void theOwnerSetsAndRemovesAnAdminThenHandsTheCircleOver() throws Exception {
        CircleManage manage = next(info, R.id.click_circle_manage, CircleManage.class);
        CircleSettingManage admins = next(manage, R.id.click_circle_manage, CircleSettingManage.class);
        Circles.waitForText(admins, "(0/5)");
        CircleAddManage pick = next(admins, R.id.manageItem, CircleAddManage.class);
        Circles.waitForText(pick, "小周");
        Circles.tap(pick, "小周");
        // One tap in the picker makes 小周 admin and closes the picker. The backend then holds role
        // 2.
        Circles.waitUntil(pick::isFinishing);
        assertEquals(2, Circles.role(backend, circle, zhou));

        // 回到设置管理员页：它重新读出管理员
        admins = Circles.open(CircleSettingManage.class, admins.getIntent());
        Circles.waitForText(admins, "小周");
        Circles.tap(admins, "小周");
        // Removing an admin asks for confirmation. Afterwards the role returns to 3.
        confirm();
        Circles.waitUntil(() -> Circles.role(backend, circle, zhou) == 3);

        // manage is still open from the start of the test, so the transfer page is started from
        // it.
        CircleTransferOwner transfer = next(manage, R.id.click_transfer_circle, CircleTransferOwner.class);
        Circles.waitForText(transfer, "小周");
        Circles.tap(transfer, "小周");
        // The popup's confirm completes the hand-over. The roles swap to 1 for zhou and 3 for the
        // old owner.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        Circles.waitUntil(transfer::isFinishing);
        assertEquals(1, Circles.role(backend, circle, zhou));
        assertEquals(3, Circles.role(backend, circle, owner));
    }

    @Test
    public void anAdminIsPickedFromTheMemberListWhenPlainHttpIsRefused() throws Exception {
        CircleAddManage pick = adminPickerWithPlainHttpRefused();
        Circles.tap(pick, "小周");
        Circles.waitUntil(pick::isFinishing);
        assertEquals(2, Circles.role(backend, circle, zhou));
    }

    @Test
    public void anAdminIsPickedFromTheSearchWhenPlainHttpIsRefused() throws Exception {
        CircleAddManage pick = adminPickerWithPlainHttpRefused();
        // The search control reveals InputEditText. Hits appear in a separate list,
        // mmRecyclerView.
        pick.findViewById(R.id.search).performClick();
        ((EditText) pick.findViewById(R.id.InputEditText)).setText("小周");
        View hits = pick.findViewById(R.id.mmRecyclerView);
        Circles.waitUntil(() -> Circles.find(hits, "小周") != null);
        // The hit is tapped at its manageItem view inside the hits list.
        Circles.tap(hits, "小周", R.id.manageItem);
        Circles.waitUntil(pick::isFinishing);
        assertEquals(2, Circles.role(backend, circle, zhou));
    }

    @Test
    public void myCirclesListOwnedAndJoinedAndAnotherUsersCirclesOpenTheirPage() throws Exception {
        Map<String, Object> joined = Circles.circle(backend, zhou, "感统训练交流");
        // zhou owns this second circle and owner is only a role 3 member of it. My Circles is then
        // expected to list one owned and one joined circle.
        Circles.member(backend, joined, owner, 3);
        MyCircle mine = Circles.open(MyCircle.class, new Intent(RuntimeEnvironment.getApplication(), MyCircle.class));
        Circles.waitForText(mine, "宝贝成长圈");
        assertTrue(Circles.find(mine.getWindow().getDecorView(), "感统训练交流") != null);

        // The targetId extra makes MyCircle list zhou's circles. Tapping one must start CircleInfo
        // with that circle's id.
        MyCircle his = Circles.open(MyCircle.class, new Intent(RuntimeEnvironment.getApplication(), MyCircle.class)
                .putExtra("targetId", zhou.id));
        Circles.waitForText(his, "感统训练交流");
        Circles.tap(his, "感统训练交流");
        Intent page = shadowOf(his).getNextStartedActivity();
        assertEquals(CircleInfo.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(joined.get("id")), page.getStringExtra("groupId"));
    }

    private void follow(Store.User from, Store.User to) {
        // Inserts one attention row straight into the store. Two rows in opposite directions are
        // what the add-member test relies on to make the users friends.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", from.id);
        row.put("targetId", to.id);
        backend.store.insert("attention", row);
    }

    @Test
    public void aMemberRemovedFromTheSearchLeavesItsHits() throws Exception {
        CircleMembersManage members = next(info, R.id.click_circle_member, CircleMembersManage.class);
        Circles.waitForText(members, "小周");
        members.findViewById(R.id.search).performClick();
        ((EditText) members.findViewById(R.id.InputEditText)).setText("小周");
        View hits = members.findViewById(R.id.mmRecyclerView);
        Circles.waitUntil(() -> Circles.find(hits, "小周") != null);
        // The member is removed through the remove view of its search hit, not through the grid.
        Circles.tap(hits, "小周", R.id.remove);
        Circles.waitUntil(() -> Circles.role(backend, circle, zhou) == 0);
        View grid = members.findViewById(R.id.mRecyclerView);
        // After the backend role reaches 0, both the main grid and the hits list must drop the
        // name.
        Circles.waitUntil(() -> Circles.find(grid, "小周") == null);
        assertNull(Circles.find(hits, "小周"));
    }
}
