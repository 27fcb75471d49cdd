/*
 * First step of password recovery: the user types a phone number, and the next button stays dimmed
 * and disabled while the field is empty. On click the number is checked for emptiness and mobile
 * format, then posted with the tag "validuserinfo_one". loadNetResult matches that tag and parses
 * the reply into ValidUserInfo. When its extension is "4" it opens ValiduserinfoTwo with the
 * parsed object and the phone number, and when it is "5" it shows a warning.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ValidUserInfo;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;

import okhttp3.Call;
import okhttp3.Response;

public class ValiduserinfoOne extends BaseActivity {

    Toolbar toolBar;
    EditText validuserinfoOnePhoneNumber;
    Button validuserinfoOneNext;
    private Bundle bundle;
    private String strValiduserinfoOnePhoneNumber;
    /**
     * intent and bundle are created once in initData and reused for every successful reply.
     */
    private Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding happens here, so toolBar is set before initToolBar uses it two lines below.
        ButterKnife.bind(this);

        intent = new Intent();
        bundle = new Bundle();
        initToolBar(toolBar, true, "找回密码1/2");
        ActivityUtils.add(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        validuserinfoOnePhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables the button, even a space; the format checks wait for
                // onClick. Example: clearing the field sets alpha 0.4 and disables the button.
                if (s.length() > 0) {
                    //变为可用
                    //设置透明度
                    validuserinfoOneNext.setAlpha(1f);
                    //设置可用
                    validuserinfoOneNext.setEnabled(true);
                } else {
                    //变为不可用
                    //设置透明度
                    validuserinfoOneNext.setAlpha(0.4f);
                    //设置不可用
                    validuserinfoOneNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void onClick() {
        strValiduserinfoOnePhoneNumber = String.valueOf(validuserinfoOnePhoneNumber.getText());

        if (TextUtils.isEmpty(strValiduserinfoOnePhoneNumber)) {
            ToastUtils.makeText(mContext, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);

        } else if (!Validator.isMobile(strValiduserinfoOnePhoneNumber.trim())) {
            // trim() is used only for the format check; the untrimmed text is what gets posted.
            ToastUtils.makeText(mContext, getResources().getString(R.string.isMobile), Toast.LENGTH_SHORT);
        } else {
            // Adds the phone to params under the key "phone" before the POST.
            params.put("phone", strValiduserinfoOnePhoneNumber);
            // The tag "validuserinfo_one" is how loadNetResult recognises this reply.
            requestNetPost("http://home.service.example/wap/validUserInfo.do", params, "validuserinfo_one", false, true);
        }

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "validuserinfo_one":


                try {
                    // Malformed JSON raises JsonSyntaxException, which is caught below and shown
                    // as a system-message toast. An extension other than "4" or "5" does nothing.
                    ValidUserInfo validUserInfo = gson.fromJson(result, ValidUserInfo.class);
                    // 4：手机号已注册，5：手机号未注册
                    if (validUserInfo.getExtension().equals(String.valueOf(4))) {

                        intent.setClass(ValiduserinfoOne.this, ValiduserinfoTwo.class);
                        bundle.putSerializable("validUserInfo", validUserInfo);
                        intent.putExtras(bundle);
                        // The phone is sent as its own extra, next to the serialized
                        // ValidUserInfo.
                        intent.putExtra("phone", strValiduserinfoOnePhoneNumber);
                        startActivity(intent);

                    } else if (validUserInfo.getExtension().equals(String.valueOf(5))) {

                        ToastUtils.makeText(mContext, "手机号未注册", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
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
    public int getLayoutResId() {
        return R.layout.activity_validuserinfo_one;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the three bound view fields.
        ButterKnife.unbind(this);
    }


}
