/*
 * Lets the user write a short note and send a request to join the circle whose id arrives in the
 * launching intent. The send action posts the request under the tag applyJoin. A successful reply
 * closes the screen with result 1, while the toolbar back button closes it with result 2, so the
 * launching screen can tell the two apart.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.PublicBean;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class FoundCircleJoin extends BaseActivity {

    TextView    right;
    Toolbar     toolBar;
    EditText    joinContent;
    TextView    joinContentNumber;
    private String id;
    private String token;
    private String groupid;

    @Override
    public void init() {
        super.init();
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // Without extras, groupid stays null. With extras but no groupId key, String.valueOf turns
        // the missing value into the text "null", which is then sent as the group id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupid = String.valueOf(bundle.get("groupId"));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_circle_join;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "申请验证");
        right.setText("发送");
    }

    @Override
    public void initListener() {
        joinContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows how many of 50 characters are left: 12 typed shows 38. Nothing here limits the
            // input, so 53 characters would show -3.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                       /*   显示剩余可输入字数（共50个）*/
                joinContentNumber.setText(String.valueOf(50 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs from the click listener attached in the view binder. The applicant id is the stored
     * user id, and the note is sent exactly as typed, even when empty.
     */
    @OnClick({R.id.right})
    public void onClick() {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("applyBean.applicantId", id);
        params.put("applyBean.groupId", groupid);
        params.put("applyBean.applyNote", String.valueOf(joinContent.getText()));
        requestNetPost("http://app.carenet.example/wapstage/discover/group/applyJoin.do", params, "applyJoin", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            //申请加入圈子
            case "applyJoin":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    // Extension 11 prompts a new login and 1 ends the screen; any other value
                    // leaves the screen open with no message.
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(FoundCircleJoin.this);
                        } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            setResult(1);
                            finish();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(FoundCircleJoin.this, String.valueOf(getResources().getString(R.string.sysMessage)),
                            Toast.LENGTH_SHORT);
                }
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Result 2 tells the caller that the user left without sending; FoundCircle's
        // onActivityResult reacts only to 1.
        setResult(2);
        finish();
    }
}
