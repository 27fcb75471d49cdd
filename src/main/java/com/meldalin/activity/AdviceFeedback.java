/*
 * Collects feedback text and an optional contact detail, then posts them to the feedback endpoint
 * with the stored user id and token. A login prompt appears when the token is empty, both on entry
 * and on submit. loadNetResult closes the screen unless the server's extension field says the user
 * must log in.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Advice_Feedback;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

@SuppressWarnings("ALL")
public class AdviceFeedback extends BaseActivity {

    Toolbar toolBar;
    EditText adviceFeedbackContent;
    EditText contactWay;
    Button adviceFeedbackConfirm;
    private String strAdviceFeedbackContent;
    private String strContactWay;
    private String token;
    private  String id;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_advice_feedback;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are bound here rather than in the empty initView, so toolBar and the other view
        // fields are null until initData runs.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "意见反馈");
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");
        // The prompt is only shown; the screen stays open behind it.
        if (TextUtils.isEmpty(token)){
            DialogUtils.showDialogToLogin(AdviceFeedback.this);
        }
    }

    @Override
    public void initListener() {
    }

    public void onClick() {
        // token is the value read once in initData and is not read again, so logging in from the
        // prompt does not change it here.
        if(TextUtils.isEmpty(token)){
            DialogUtils.showDialogToLogin(AdviceFeedback.this);
        }else {
        strAdviceFeedbackContent = String.valueOf(adviceFeedbackContent.getText());
        strContactWay = String.valueOf(contactWay.getText());
        if (TextUtils.isEmpty(strAdviceFeedbackContent)) {
            ToastUtils.makeText(mContext, "请填写反馈内容", Toast.LENGTH_SHORT);

        } else if (strAdviceFeedbackContent.trim().length()<6){
            ToastUtils.makeText(mContext, "反馈内容字数不得小于6", Toast.LENGTH_SHORT);
        } else {
            // params is not cleared, so these four keys overwrite their own earlier values on a
            // repeated submit.
            params.put("id",id);
            params.put("token", token);
            params.put("cont", strAdviceFeedbackContent);
            params.put("contact", strContactWay);
            requestNetPost("https://app.service.example/wapstage/user/feedback/addCont.do", params, "addcont", false, true);
        }}

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "addcont":
                try {
                    Advice_Feedback advice_feedback = gson.fromJson(result, Advice_Feedback.class);
                    if (!TextUtils.isEmpty(String.valueOf(advice_feedback.getExtension()))) {
                        // An extension of "11" is taken as a login-required reply; any other value
                        // closes the screen.
                        if (advice_feedback.getExtension().equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(AdviceFeedback.this);
                        } else {
                            finish();
                        }
                    }

                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, "" + getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
        }

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields through the generated binder once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
