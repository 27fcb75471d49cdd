/*
 * Robolectric tests of the applicant's side: from the applied list the user opens a sign-up
 * certificate, fills in personal details, then cancels a free sign-up or asks for a refund on a
 * paid one. Sign-up rows are put straight into the backend store for trainings already seeded
 * there, and assertions read those row maps to see what the backend changed. certificate() is the
 * shared entry point. It opens the list, checks a status label, opens the row's certificate and
 * waits for the action text. The tests read that text to know which action the one button offers.
 */
package com.meldalin.trainings;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.meldalin.R;
import com.meldalin.activity.ApplyCertificateActivity;
import com.meldalin.activity.CancelTrainActivity;
import com.meldalin.activity.PerfectInfoActivity;
import com.meldalin.activity.TrainListActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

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
import static org.junit.Assert.assertTrue;

/** 我的 → 培训 → 我报名的 → 报名凭证 → 完善信息（身份证号不对时提示在输入框上）→ 取消报名或申请退款。 */
@RunWith(RobolectricTestRunner.class)
public class MySignUpsTest {

    /**
     * Its store holds the seeded trainings and the sign-up rows these tests add.
     */
    private Backend backend;
    /**
     * The signed-in applicant; its id and phone fill every sign-up row.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13800000142", "secret14", "小雨");
    }

    /** 报名过的培训（像 BrowseAndSignUpTest 报上的那样）。 */
    private Map<String, Object> signedUp(String title, int status, Double amount) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me.id);
        // Looks up the seeded training by title; throws AssertionError if there is none.
        row.put("trainId", Trainings.row(backend.store, "train", "trainTitle", title).get("id"));
        row.put("name", "小雨");
        row.put("phone", me.phone);
        // Starts as "1". The first test checks that a rejected save leaves it at "1", and the paid
        // test overwrites it with "2" before the screen reads it.
        row.put("extension1", "1");
        row.put("signUpStatus", status);
        // A null amount leaves out signUpAmount entirely.
        if (amount != null) {
            row.put("signUpAmount", amount);
        }
        return backend.store.insert("userTrain", row);
    }

    /** 我报名的里点 title 那一行，打开它的报名凭证。 */
    private ApplyCertificateActivity certificate(String title, String state) throws Exception {
        TrainListActivity mine = Trainings.open(TrainListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class));
        // Here the list is found by id on the activity itself, so it is whichever rv_myapply view
        // findViewById returns first.
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_myapply);
        Screens.waitFor(() -> Screens.texts(list).contains(title));
        // Checks only that the list shows state somewhere, not that it is on the title's row.
        assertTrue(Screens.texts(list).contains(state));
        Trainings.tap(Trainings.row(list, title));
        ApplyCertificateActivity cert = Trainings.open(ApplyCertificateActivity.class, Trainings.next(mine, ApplyCertificateActivity.class));
        // The action text is filled in after the certificate loads, so the test polls until it is
        // non-empty.
        Screens.waitFor(() -> !Trainings.text(cert, R.id.text_option).isEmpty());
        return cert;
    }

    @Test
    public void theDetailsAreFilledInThenTheSignUpIsCancelled() throws Exception {
        Map<String, Object> sign = signedUp("孤独症儿童家庭干预工作坊", 1, null);
        ApplyCertificateActivity cert = certificate("孤独症儿童家庭干预工作坊", "报名成功");
        // Before the details are complete, the option asks for them, and the same
        // relative_cancelline button opens the details form.
        assertEquals("去完善个人信息", Trainings.text(cert, R.id.text_option));
        Trainings.tap(cert.findViewById(R.id.relative_cancelline));
        PerfectInfoActivity info = Trainings.open(PerfectInfoActivity.class, Trainings.next(cert, PerfectInfoActivity.class));
        // The ID field shows only after the form loads.
        Screens.waitFor(() -> info.findViewById(R.id.rl_idnum).isShown());
        ((EditText) info.findViewById(R.id.info_nick)).setText("王小雨");
        ((EditText) info.findViewById(R.id.info_phone)).setText("13912345678");
        EditText id = (EditText) info.findViewById(R.id.info_idcard);
        id.setText("110105194912310021");
        // This ID is rejected: the save clears the field, puts the message in its hint, and saves
        // nothing, so extension1 stays "1".
        Trainings.tap(info.findViewById(R.id.btn_save));
        assertEquals("", id.getText().toString());
        assertEquals("请填写18位身份证号", id.getHint().toString());
        assertEquals("1", sign.get("extension1"));

        // This ID is accepted: the save returns to the training list and writes name and
        // identityCard into the row.
        id.setText("11010519491231002X");
        Trainings.tap(info.findViewById(R.id.btn_save));
        Trainings.next(info, TrainListActivity.class);
        assertEquals("王小雨", sign.get("name"));
        assertEquals("11010519491231002X", sign.get("identityCard"));

        ApplyCertificateActivity again = certificate("孤独症儿童家庭干预工作坊", "报名成功");
        // Once the details are complete, a free sign-up's option becomes 取消报名.
        assertEquals("取消报名", Trainings.text(again, R.id.text_option));
        Trainings.tap(again.findViewById(R.id.relative_cancelline));
        // The confirm dialog appears asynchronously, so the test waits until a latest dialog
        // exists and is showing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        Trainings.tap(confirm.findViewById(R.id.btn_delete_rightright));
        Intent done = Trainings.next(again, CancelTrainActivity.class);
        // The result screen gets type "isfree", the status goes from 1 to 6, and the list then
        // labels the row 已取消.
        assertEquals("isfree", done.getStringExtra("type"));
        assertEquals(6, sign.get("signUpStatus"));
        certificate("孤独症儿童家庭干预工作坊", "已取消");
    }

    @Test
    public void aPaidSignUpAsksForARefund() throws Exception {
        Map<String, Object> sign = signedUp("感统训练师初级认证班", 1, 480.0);
        // Changed on the returned row map before the certificate is opened, so the screen sees
        // "2".
        sign.put("extension1", "2");
        ApplyCertificateActivity cert = certificate("感统训练师初级认证班", "报名成功");
        // With an amount of 480.0 the option offers a refund instead of a cancel.
        assertEquals("申请退款", Trainings.text(cert, R.id.text_option));
        Trainings.tap(cert.findViewById(R.id.relative_cancelline));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Trainings.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_rightright));
        // The result screen gets type "nofree", and the status goes from 1 to 3.
        assertEquals("nofree", Trainings.next(cert, CancelTrainActivity.class).getStringExtra("type"));
        assertEquals(3, sign.get("signUpStatus"));
        TestBackend.refusePlainHttp(); // 凭证页一打开就带着用户的 token
        // Reopening must still load with plain http refused, and the list must show 退款处理中.
        certificate("感统训练师初级认证班", "退款处理中");
    }
}
