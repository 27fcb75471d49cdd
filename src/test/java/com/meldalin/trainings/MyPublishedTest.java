/*
 * Robolectric tests of the publisher's side of a training, run through the app's screens against
 * the in-process test backend: refusing a sign-up, viewing a paid training's sign-up money,
 * cancelling a free training, and paging through the published list. Each test first puts a
 * published training row, and sometimes a sign-up row, straight into the backend store. It then
 * moves between screens with the Trainings helpers: tap a view, take the next started intent, and
 * open it. The tests keep the row maps that insert returned and expect them to show the backend's
 * later changes. setUp logs in the parent first and the publisher last, so the publisher is signed
 * in when each test begins.
 */
package com.meldalin.trainings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.meldalin.R;
import com.meldalin.activity.ApplyMoneyActivity;
import com.meldalin.activity.CancelTrainActivity;
import com.meldalin.activity.MoneyDetailActivity;
import com.meldalin.activity.PersonalInfoActivity;
import com.meldalin.activity.ReleaseInfoActivity;
import com.meldalin.activity.SignListActivity;
import com.meldalin.activity.TrainListActivity;
import com.meldalin.fragment.MyApplyFragment;
import com.meldalin.fragment.MyReleaseFragment;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 培训 → 我发布的 → 发布信息 → 报名列表 → 拒绝一个报名（报名人看到报名失败）；收费的看报名金额和明细；取消免费培训，服务器不认时不算取消；翻页。 */
@RunWith(RobolectricTestRunner.class)
public class MyPublishedTest {

    /**
     * Started in setUp; its store is where the tests insert training and sign-up rows and read
     * them back.
     */
    private Backend backend;
    /**
     * Its id and phone fill the sign-up rows; the refusal test logs in as this user again to see
     * the result.
     */
    private Store.User parent;
    /**
     * Owner of every training made by published(), and the user signed in when each test starts.
     */
    private Store.User publisher;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        parent = Accounts.login("13800000144", "secret14", "家长小陈");
        // Clears the stored login so the next login goes through the login screen as a different
        // user.
        Trainings.logout();
        publisher = Accounts.login("13800000143", "secret14", "康复中心李老师");
    }

    /** 像 PublishTest 那样发布过的培训（已发布，报名中）。 */
    private Map<String, Object> published(String title, int isFree, String items) {
        // Copies a seeded training row, found by its title, so every other column a listed
        // training needs is already filled. A new LinkedHashMap is used so the seeded row itself
        // is not changed. Trainings.row throws AssertionError if that seed row is missing.
        Map<String, Object> t = new LinkedHashMap<>(Trainings.row(backend.store, "train", "trainTitle", "孤独症儿童家庭干预工作坊"));
        t.put("trainTitle", title);
        // Callers pass 1 for the free trainings and 2 for the paid one.
        t.put("isFree", isFree);
        // Callers pair the paid item's value "800" with a sign-up amount of 800.0.
        t.put("trainItem", items);
        t.put("userId", publisher.id);
        return backend.store.insert("train", t);
    }

    /**
     * Inserts a sign-up by the parent, linked to train through its id. A null amount leaves out
     * the signUpAmount column entirely instead of storing null.
     */
    private Map<String, Object> signUp(Map<String, Object> train, Double amount) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", parent.id);
        row.put("trainId", train.get("id"));
        row.put("name", "陈小明");
        row.put("phone", parent.phone);
        row.put("extension1", "2");
        // Every sign-up starts at status 1; the tests later expect 7 after a refusal and 6 after a
        // cancel.
        row.put("signUpStatus", 1);
        row.put("createTimeStr", "2026-12-01 10:00");
        if (amount != null) {
            row.put("signUpAmount", amount);
        }
        return backend.store.insert("userTrain", row);
    }

    /**
     * Both tabs use the same RecyclerView id, rv_myapply, so the fragment of the wanted class is
     * found first and its view is searched. Throws AssertionError when no fragment matches.
     */
    private static RecyclerView list(TrainListActivity mine, Class<? extends Fragment> tab) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.rv_myapply);
            }
        }
        throw new AssertionError("no " + tab);
    }

    /** 我发布的里点 title，打开发布信息。 */
    private ReleaseInfoActivity releaseInfo(String title) throws Exception {
        // A fresh my-trainings screen each time. row() waits until the title appears in the
        // published tab, and the tap's started intent is opened as the release info screen.
        TrainListActivity mine = Trainings.open(TrainListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class));
        Trainings.tap(Trainings.row(list(mine, MyReleaseFragment.class), title));
        return Trainings.open(ReleaseInfoActivity.class, Trainings.next(mine, ReleaseInfoActivity.class));
    }

    @Test
    public void thePublisherRefusesASignUpAndTheParentSeesItRefused() throws Exception {
        Map<String, Object> sign = signUp(published("家长读书会：早期干预", 1, "[{\"读书会\":\"0\"}]"), null);
        ReleaseInfoActivity info = releaseInfo("家长读书会：早期干预");
        // One sign-up was inserted, so the count shows "1".
        assertEquals("1", Trainings.text(info, R.id.tv_num));
        // tv_perfect leads to the sign-up list.
        Trainings.tap(info.findViewById(R.id.tv_perfect));
        SignListActivity signs = Trainings.open(SignListActivity.class, Trainings.next(info, SignListActivity.class));
        RecyclerView rows = (RecyclerView) signs.findViewById(R.id.sign_mRecyclerView);
        // The row's operation button opens the applicant's personal info page.
        Trainings.tap(Trainings.row(rows, "陈小明").findViewById(R.id.text_join_operation));
        PersonalInfoActivity person = Trainings.open(PersonalInfoActivity.class, Trainings.next(signs, PersonalInfoActivity.class));
        // The refusal button is inside the web page, so tapPage calls the page's "transmission"
        // bridge method, which shows the refusal dialog.
        Trainings.tapPage((X5WebView) person.findViewById(R.id.info_context), "transmission");
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.et_cancelttext)).setText("名额只面向本机构学员");
        // Confirming sends the typed reason; afterwards the app goes back to the training list.
        Trainings.tap(refuse.findViewById(R.id.btn_cancel_rightright));
        Trainings.next(person, TrainListActivity.class);
        // The row from signUp now holds status 7 instead of 1, and the reason is stored in
        // auditMark.
        assertEquals(7, sign.get("signUpStatus"));
        assertEquals("名额只面向本机构学员", sign.get("auditMark"));

        // Sign in as the applicant again; the refused training must show 报名失败 in the applied tab.
        Accounts.login("13800000144", "secret14", "家长小陈");
        TrainListActivity mine = Trainings.open(TrainListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class));
        assertTrue(Screens.texts(Trainings.row(list(mine, MyApplyFragment.class), "家长读书会：早期干预")).contains("报名失败"));
    }

    @Test
    public void aPaidTrainingShowsItsMoneyAndAFreeOneIsCancelled() throws Exception {
        Map<String, Object> paid = published("感统训练进阶班", 2, "[{\"进阶班\":\"800\"}]");
        signUp(paid, 800.0);
        ReleaseInfoActivity info = releaseInfo("感统训练进阶班");
        // tv_signmoney opens the money screen, and that screen's right button opens the detail
        // list.
        Trainings.tap(info.findViewById(R.id.tv_signmoney));
        ApplyMoneyActivity money = Trainings.open(ApplyMoneyActivity.class, Trainings.next(info, ApplyMoneyActivity.class));
        Trainings.tap(money.findViewById(R.id.right));
        MoneyDetailActivity detail = Trainings.open(MoneyDetailActivity.class, Trainings.next(money, MoneyDetailActivity.class));
        // The detail list loads asynchronously, so the test polls until the applicant's name
        // appears.
        Screens.waitFor(() -> Trainings.texts(detail).contains("陈小明"));

        // A second, free training in the same test; its cancel goes through a reason dialog.
        Map<String, Object> free = published("家长读书会：早期干预", 1, "[{\"读书会\":\"0\"}]");
        Map<String, Object> sign = signUp(free, null);
        ReleaseInfoActivity freeInfo = releaseInfo("家长读书会：早期干预");
        Trainings.tap(freeInfo.findViewById(R.id.rl_cancelitem));
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.et_cancelttext)).setText("场地临时不能用");
        Trainings.tap(cancel.findViewById(R.id.btn_cancel_rightright));
        // The cancel result screen gets type "cancel". The training row's trainStatus becomes 8,
        // and the sign-up becomes status 6 with the reason in refundReason.
        assertEquals("cancel", Trainings.next(freeInfo, CancelTrainActivity.class).getStringExtra("type"));
        assertEquals(8, free.get("trainStatus"));
        assertEquals(6, sign.get("signUpStatus"));
        assertEquals("场地临时不能用", sign.get("refundReason"));
    }

    @Test
    public void aCancelTheServerRefusesLeavesTheTrainingOpen() throws Exception {
        published("家长读书会：早期干预", 1, "[{\"读书会\":\"0\"}]");
        ReleaseInfoActivity info = releaseInfo("家长读书会：早期干预");
        // This tap only opens the reason dialog. The backend switch comes after it, so only the
        // final confirm request reaches the other server.
        Trainings.tap(info.findViewById(R.id.rl_cancelitem));
        Backend expired = Backend.start(0); // 能否取消走 http，照常可以；最后的取消走 https，到了不认这次登录的服务器
        // finally stops the extra backend even when waitFor times out, so it does not outlive the
        // test.
        try {
            TestBackend.sendHttpsTo(expired);
            Trainings.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_rightright));
            // The answer arrives asynchronously, so the test polls for the toast.
            Screens.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            expired.stop();
        }
        // The release info screen is still open, not finishing.
        assertFalse(info.isFinishing());
    }

    @Test
    public void myPublishedKeepsLoadingPageAfterPage() throws Exception {
        // The loop below needs the item count to grow twice before the twelfth entry is found, so
        // the list must load in at least three pages.
        for (int i = 1; i <= 12; i++) {
            published("第" + i + "期家长课堂", 1, "[{\"课堂\":\"0\"}]");
        }
        TrainListActivity mine = Trainings.open(TrainListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class));
        RecyclerView list = list(mine, MyReleaseFragment.class);
        Screens.waitFor(() -> Screens.texts(list).contains("第1期家长课堂"));
        for (int page = 2; page <= 3; page++) {
            int before = list.getAdapter().getItemCount();
            // Scroll to the last loaded item and let layout run. Then report scroll-idle by hand
            // so the list's load-more check runs, since nothing else delivers that state here.
            list.scrollToPosition(before - 1);
            shadowOf(Looper.getMainLooper()).idle();
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Runs main-thread work posted with up to a second of delay, then polls until the
            // count is larger than before.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.waitFor(() -> list.getAdapter().getItemCount() > before);
        }
        // Waits for the twelfth entry and throws if it never appears.
        Trainings.row(list, "第12期家长课堂");
    }
}
