/*
 * Lets a signed-in user change their password by entering the old one and the new one twice.
 * initData binds the views, reads the username, token and id from shared preferences, and
 * registers the activity with ActivityUtils; clicks arrive through the generated binder. Confirm
 * runs updateConstraint and, if it passes, posts the id, token, old password and new password. The
 * reply returns via loadNetResult under the "updatepassword" tag, and success closes the screen.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class UpdatePassword extends BaseActivity {
    Toolbar toolBar;
    EditText updatePasswordOldpassword;
    EditText updatePasswordNewpassword;
    EditText updatePasswordNewpassword2;
    Button updatePasswordConfirm;
    ImageButton updatePasswordClearOldpassword;
    ImageButton updatePasswordClearNewpassword1;
    ImageButton updatePasswordClearNewpassword2;
    private String username;
    private Bundle bundle;
    private String strUpdatePasswordOldPassword;
    private String strUpdatePasswordNewPassword;
    private String strUpdatePasswordNewPassword2;
    private String token;
    private String id;

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are bound here rather than in the empty initView, and toolBar is used right after,
        // so binding must come first.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "修改密码");

        bundle = new Bundle();

        username = String.valueOf(SPUtils.get(this, "username", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));
        id = String.valueOf(SPUtils.get(this, "id", ""));

        ActivityUtils.add(this);

        // The login dialog is offered once at setup; confirm checks the token again before
        // sending.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_updatepassword;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatePassword_confirm:
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    strUpdatePasswordOldPassword = String.valueOf(updatePasswordOldpassword.getText());
                    strUpdatePasswordNewPassword = String.valueOf(updatePasswordNewpassword.getText());
                    strUpdatePasswordNewPassword2 = String.valueOf(updatePasswordNewpassword2.getText());
                    // The three fields are read fresh on each tap and validated before params is
                    // rebuilt.
                    if (updateConstraint(mContext, strUpdatePasswordOldPassword, strUpdatePasswordNewPassword, strUpdatePasswordNewPassword2)) {
                        params.clear();
                        params.put("id", id);
                        params.put("token", token);
                        params.put("oldPassword", strUpdatePasswordOldPassword);
                        // Only the second new-password entry is sent; updateConstraint has already
                        // required it to equal the first.
                        params.put("password", strUpdatePasswordNewPassword2);
                        requestNetPost("https://app.example/wap/updatePassword.do", params, "updatepassword", false, true);
                    }
                }
                break;
            case R.id.updatePassword_clear_oldpassword:
                updatePasswordOldpassword.setText("");
                break;
            case R.id.updatePassword_clear_newpassword1:
                updatePasswordNewpassword.setText("");
                break;
            case R.id.updatePassword_clear_newpassword2:
                updatePasswordNewpassword2.setText("");
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception error) {
        super.loadNetResult(tag, cacheTag, result, call, response, error);
        switch (tag) {
            case "updatepassword":
                try {
                    com.meldalin.bean.UpdatePassword updatePassword = gson.fromJson(result, com.meldalin.bean.UpdatePassword.class);
                    // String.valueOf turns a null extension into "null", so that case passes this
                    // test and lands in the final message-toast branch.
                    if (!TextUtils.isEmpty(String.valueOf(updatePassword.getExtension()))) {
                        // "11" opens the login dialog, "1" shows the success string and finishes,
                        // and any other value shows the server's message.
                        if ((updatePassword.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if ((updatePassword.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils.makeText(mContext, String.valueOf(getResources().getString(R.string.updatePasswordsuccess)), Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            ToastUtils.makeText(mContext, String.valueOf(updatePassword.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //检查用户信息是否输入完整
    public boolean updateConstraint(Context context, String strUpdatePasswordOldPassword2, String strUpdatePasswordNewPassword2, String strUpdatePasswordNewPassword22) {
        // Stops at the first failing check and shows one toast. The order is: empty old password,
        // empty first new password, first new password under 6 characters after trimming, the same
        // two checks on the second entry, then the two entries differing. For example, "abc12"
        // fails the length check, while " abcdef" and "abcdef" pass length but fail the equality
        // test, which compares the untrimmed text.
        boolean b = true;
        if (TextUtils.isEmpty(strUpdatePasswordOldPassword2)) {
            ToastUtils.makeText(context, getResources().getString(R.string.isnulloldpassword), Toast.LENGTH_SHORT);
            b = false;
        } else {
            if (TextUtils.isEmpty(strUpdatePasswordNewPassword2)) {
                ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
                b = false;
            } else {
                if (strUpdatePasswordNewPassword2.trim().length() < 6) {
                    ToastUtils.makeText(context, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
                    b = false;
                } else {
                    if (TextUtils.isEmpty(strUpdatePasswordNewPassword22)) {
                        ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
                        b = false;
                    } else {
                        if (strUpdatePasswordNewPassword22.trim().length() < 6) {
                            ToastUtils.makeText(context, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
                            b = false;
                        } else {
                            if (!strUpdatePasswordNewPassword22.equals(strUpdatePasswordNewPassword2)) {
                                ToastUtils.makeText(context, getResources().getString(R.string.twice_password_error), Toast.LENGTH_SHORT);
                                b = false;
                            }
                        }
                    }
                }
            }
        }
        return b;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
