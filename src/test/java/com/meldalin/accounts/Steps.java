/*
 * Shared account-test steps: seeding a user directly into the backend store, answering the picture
 * captcha by reading the code the backend recorded, and waiting for the next toast.
 */
package com.meldalin.accounts;

import android.app.Dialog;
import android.widget.EditText;

import com.meldalin.R;
import com.meldalin.support.Screens;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertTrue;

/** 账号测试共用的几步：读出图形验证码并填进弹框，等提示。 */
final class Steps {

    /** 上一次填过的图形码（同一个 key 再打开弹框时要等新画的码）。 */
    private static Map<String, Object> lastCaptcha;

    private Steps() {
    }

    /**
     * Stores the user keyed by phone, with an id taken from nextId. No token is set here.
     */
    static Store.User user(Backend backend, String phone, String password, String nickname) {
        Store.User u = new Store.User();
        u.id = String.valueOf(backend.store.nextId());
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        backend.store.users.put(phone, u);
        return u;
    }

    /** 图形验证码弹框打开后：等图片画出来，像用户那样照着图填上码，点确定。 */
    static void answerCaptcha(Backend backend) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<Map<String, Object>> rows = backend.store.table("captcha");
        // Waits for a captcha row other than the one answered last, compared by identity. A
        // reopened dialog on the same key is therefore answered only after its new picture exists.
        Screens.waitFor(() -> !rows.isEmpty() && rows.get(rows.size() - 1) != lastCaptcha);
        Map<String, Object> row = rows.get(rows.size() - 1);
        lastCaptcha = row;
        ((EditText) dialog.findViewById(R.id.et_code)).setText(String.valueOf(row.get("code")));
        // Clears older toasts so that toast() returns the one produced by this confirm.
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_up).performClick();
    }

    /** 等下一条提示，返回它的文字。 */
    static String toast() throws Exception {
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Resetting makes the next toast() call wait for a newer toast rather than return this one
        // again.
        ShadowToast.reset();
        return text;
    }
}
