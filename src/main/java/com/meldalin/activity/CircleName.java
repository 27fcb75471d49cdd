/*
 * Edits a circle's name and sends the new name to the server. init reads the current name and
 * group id from the launching extras and the login values from SPUtils. initData fills the form,
 * and a TextWatcher keeps a counter of characters left out of 10. onClick checks the input and
 * posts it under the tag "infoupdate". loadNetResult then reads the reply's extension code and
 * either asks the user to log in, returns result code 7 and finishes, or shows a failure toast.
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
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class CircleName extends BaseActivity {

    TextView right;
    Toolbar toolBar;
    EditText name;
    TextView nameNumber;
    private Intent intent;
    private String circleName;
    private String id = null;
    private String token = null;
    private String groupId = null;


    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference.
            circleName = String.valueOf(bundle.get("circleName"));
            groupId = String.valueOf(bundle.get("groupId"));
        }
        // An empty token means the user is not logged in. onClick re-reads both values before
        // checking.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "圈子名称");
        right.setText("完成");
        name.setText(circleName);
        // The counter shows characters left from 10. For example, a two-character name shows 8.
        nameNumber.setText(String.valueOf(10 - circleName.length()));
        // Built once here and returned with result code 7 both on a successful update and on
        // toolbar back, so the caller sees the same code either way.
        intent = new Intent(CircleName.this, CircleInfo.class);
    }

    @Override
    public void initListener() {
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates on every edit using the new length. For example, typing a third
                // character shows 7.
                nameNumber.setText(String.valueOf(10 - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Reads id and token again at tap time, so a login made after init is used. The name must be
     * at least 2 characters and must not contain "/" before anything is sent.
     */
    public void onClick() {
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        } else {
            if (name.length() < 2) {
                ToastUtils.makeText(mContext, "请填写2-10位圈子名称", Toast.LENGTH_SHORT);
            } else if (String.valueOf(name.getText()).indexOf("/") !=-1) {
                ToastUtils.makeText(mContext, "圈子名称包含非法字符", Toast.LENGTH_SHORT);
            } else {
                // params is a shared map from the base activity, so it is cleared first to keep
                // keys from an earlier request out of this one.
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("bean.id", groupId);
                params.put("bean.name", String.valueOf(name.getText()));
                requestNetPost("https://api.circlehub.example/wapstage/discover/group/update.do", params, "infoupdate", false, false);
            }
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "infoupdate":
                try {
                    PublicBean cd = gson.fromJson(result, PublicBean.class);
                    // Both sides are compared as text, so the match works whatever type
                    // getExtension returns. Code 11 means a login is needed, and 1 means success.
                    if (String.valueOf(cd.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(cd.getExtension()).equals(String.valueOf(1))) {
                        setResult(7, intent);
                        finish();
                    } else {
                        // Any code other than 11 or 1 ends up here and the screen stays open.
                        ToastUtils2.makeText(mContext, "修改失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        setResult(7, intent);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_circle_name;
    }
}
