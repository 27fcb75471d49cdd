/*
 * Reads the optional topic id in init, and reloads the user id and token on every onResume, so a
 * login made on another screen takes effect when the user returns. Tapping the toolbar action runs
 * onToolExecute, which checks the token, title and content, then posts them under the tag
 * "addTopic". loadNetResult parses the reply into a PublicBean and branches on its extension: it
 * prompts for login, opens the success page, or shows the server's message.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.PublicBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发帖：标题和内容，右上角发布；从话题页进来时带 conversationId（帖子归入该话题）
 * 发布成功后进入 ContributePostSuccess（分享、向精选投稿）
 */
public class Contribute extends BaseActivity {

    private Toolbar toolBar;
    private TextView right;
    private EditText contributeTitle;
    private EditText contributeContent;

    /**
     * Refreshed in onResume; "" when nothing is saved.
     */
    private String id, token;
    //话题ID，可为空
    private String conversationId;
    /**
     * Kept in fields so that loadNetResult can pass them on to the success page.
     */
    private String title, note;

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contribute;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        right = (TextView) findViewById(R.id.right);
        contributeTitle = (EditText) findViewById(R.id.contribute_title);
        contributeContent = (EditText) findViewById(R.id.contribute_content);
        initToolBar(toolBar, true, "发帖", "发布");
        right.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // String.valueOf of a String default yields "" when the key is missing.
        id = String.valueOf(SPUtils.get(this, "id", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));
    }

    /**
     * 发布
     */
    @Override
    public void onToolExecute() {
        title = contributeTitle.getText().toString().trim();
        note = contributeContent.getText().toString().trim();
        // The token is checked first, so a logged-out user gets the login prompt even when the
        // fields are empty.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils2.makeText(this, "请输入标题", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(note)) {
            ToastUtils2.makeText(this, "请输入内容", Toast.LENGTH_SHORT);
            return;
        }
        // Cleared so that no value from an earlier request is sent again.
        params.clear();
        params.put("userId", id);
        params.put("token", token);
        params.put("title", title);
        params.put("note", note);
        // Always "0" here, because this screen posts text only.
        params.put("isExistVideo", "0");
        // conversationId is sent only when this screen was opened with a topic id.
        if (!TextUtils.isEmpty(conversationId)) {
            params.put("conversationId", conversationId);
        }
        // Blocks repeated taps from sending the same post twice while the request is in flight.
        right.setClickable(false);
        requestNetPost(Urls.addTopic, params, "addTopic", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "addTopic":
                // Re-enabled before parsing, so every outcome, including a parse failure, lets the
                // user retry.
                right.setClickable(true);
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean == null) {
                        ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    } else if (String.valueOf(publicBean.getExtension()).equals("11")) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(publicBean.getExtension()).equals("1")) {
                        //id为新帖子的id
                        Bundle bundle = new Bundle();
                        // The reply's id is the new post's id, which the success page needs.
                        bundle.putString("topicId", publicBean.getId());
                        bundle.putString("title", title);
                        bundle.putString("note", note);
                        bundle.putString("isExistVideo", "0");
                        bundle.putString("videoImage", "");
                        ActivityUtils.jumpToActivity(this, ContributePostSuccess.class, bundle);
                        // Finishing means Back from the success page does not return to the
                        // filled-in form.
                        finish();
                    } else {
                        ToastUtils2.makeText(this, String.valueOf(publicBean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        finish();
    }
}
