/*
 * Edits a circle's description text. init reads the current text and circle id from the launching
 * intent, plus the saved login id and token. initData fills the input and a length counter, and
 * the text watcher keeps the counter current. The confirm handler posts the text with the
 * credentials under the tag "infoupdate", and loadNetResult parses the reply to finish with result
 * code 7, ask for login or show a toast.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.PublicBean;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class CircleIntroduce extends BaseActivity {
    TextView right;
    Toolbar toolBar;
    EditText content;
    TextView content_number;

    private String bu_content;
    private Intent intent;
    private String id = null;
    private String token = null;
    private String groupId = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_circle_introduce;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // String.valueOf on a missing key gives the text "null", not a null reference, so an
            // absent content extra appears as that word in the input.
            bu_content = String.valueOf(bundle.get("content"));
            groupId = String.valueOf(bundle.get("groupId"));
        }
        // An empty token means the user is not logged in; onClick checks this before sending
        // anything.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);//绑定黄油刀
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "编辑圈子简介");
        right.setText("完成");
        content.setText(bu_content);
        // The 200 is for display only; nothing in this class cuts or rejects longer text.
        content_number.setText(bu_content.length() + "/200");
        // This intent carries no extras; it serves only as the result data returned on both exits.
        intent = new Intent(this, CircleInfo.class);
    }

    @Override
    public void initListener() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts the characters of the whole current text, for example typing
                // "d" after "abc" shows 4/200.
                content_number.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onClick() {
        //没有登录，提示登录
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(CircleIntroduce.this);
        } else {
            // params is cleared first so that keys from any earlier request are not sent with this
            // one.
            params.clear();
            params.put("id", id);
            params.put("token", token);
            params.put("bean.id", groupId);
            params.put("bean.description", String.valueOf(content.getText()));
            // The tag "infoupdate" is what routes the reply to the matching case in
            // loadNetResult.
            requestNetPost("https://app.service.example/wapstage/discover/group/update.do", params, "infoupdate", false, false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response
            response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "infoupdate":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    // Both sides are compared as text. An extension of 11 leads to the login
                    // prompt, 1 to returning code 7 and closing, and any other value to a failure
                    // toast.
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        //提示登录
                        DialogUtils.showDialogToLogin(CircleIntroduce.this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        // The toolbar back path also returns code 7 with the same intent, so the
                        // caller gets the same code whether or not the text was saved.
                        setResult(7, intent);
                        finish();
                    } else {
                        ToastUtils2.makeText(mContext, "修改失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    // A reply that cannot be parsed into PublicBean ends here with the generic
                    // system message toast, and the screen stays open.
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        setResult(7, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);//解绑黄油刀
    }
}
