/*
 * Comment form with a text field, a five-star rating and an anonymity switch. The rating and the
 * switch update pointhNumber and isAnonymity through listeners. Publish checks that both the text
 * and the rating are filled, then returns them to the caller with result code 1 and closes. Close
 * finishes without setting a result.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.ui.SwitchButton;
import com.meldalin.ui.xlhratingbar_lib.XLHRatingBar;
import com.meldalin.utils.ToastUtils2;

/**
 * 发表评论页
 */
public class AlertDialogPublish extends BaseActivity {

    ImageButton close;
    EditText edContent;
    SwitchButton switchButton;
    Button publish;
    private Intent intent;
    private boolean isAnonymity;
    private String strContent;
    private int pointhNumber;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.alert_dialog_publish;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        //设置开关按钮初始状态和动画效果
        switchButton.toggle(false);
        switchButton.setShadowEffect(true);//开启阴影效果
        switchButton.setEnableEffect(false);//关闭开关动画效果
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //设置ratingBar数据
        XLHRatingBar xlhRatingBar = (XLHRatingBar) findViewById(R.id.ratingBar4);
        // Five stars with none selected, so pointhNumber stays 0 until the user rates.
        xlhRatingBar.setCountNum(5);//设置总数量
        xlhRatingBar.setCountSelected(0);//设置默认选中数量

        xlhRatingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // Holds the latest star count; 0 means unrated and blocks publishing.
                pointhNumber = countSelected;
            }
        });
    }
    @Override
    public void initListener() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {

                // isAnonymity always mirrors the switch's latest checked state.
                if (isChecked) {
                    isAnonymity = true;
                } else {
                    isAnonymity = false;
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.publish:
                strContent = String.valueOf(edContent.getText());
                if (TextUtils.isEmpty(strContent)) {
                    ToastUtils2.makeText(mContext, "评论未完成", Toast.LENGTH_SHORT);
                } else if (pointhNumber == 0) {
                    ToastUtils2.makeText(mContext, "机构评分未完成", Toast.LENGTH_SHORT);

                } else {
                    intent = new Intent();
                    // The intent only carries extras back through setResult and is not started.
                    intent.setClass(this, FoundDetails.class);
                    intent.putExtra("strContent", strContent);
                    intent.putExtra("pointhNumber", pointhNumber);
                    // Anonymity is sent as a string: "1" when the switch is on, "2" when it is
                    // off.
                    if (isAnonymity) {
                        intent.putExtra("isAnonymity", "1");
                    } else {
                        intent.putExtra("isAnonymity", "2");
                    }
                    // Result code 1 is a custom value rather than RESULT_OK, so the caller must
                    // check for 1.
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }
}
