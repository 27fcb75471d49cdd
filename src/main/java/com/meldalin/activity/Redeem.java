/*
 * Runs the course redemption screen. The user types a code, and the redeem button turns on only at
 * exactly 11 characters. A click posts the code, together with the stored class id, under the tag
 * couponSubmit. loadNetResult parses the reply with Gson into CouponSubmit and uses its id to pick
 * either a toast or the success dialog, whose buttons dismiss it or open IngClass_My.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程兑换码
 */
public class Redeem extends BaseActivity {

    Toolbar toolBar;
    EditText etRedeemCode;
    Button btnRedeem;
    /**
     * Read from shared preferences in initView under the key ingClassId, with an empty string as
     * the default, and sent as uuId with each redeem request.
     */
    private String ingClassId;
    /**
     * Created on the first successful redemption and then kept, so later successes reshow the same
     * dialog instead of building another.
     */
    private AlertDialog build;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_redeem;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding fills toolBar, etRedeemCode and btnRedeem through Redeem$$ViewBinder;
        // initToolBar and the text watcher in initListener both need them to be non-null.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "课程兑换");
    }

    @Override
    public void initView() {
        ingClassId = (String) SPUtils.get(this, "ingClassId", "");
    }

    @Override
    public void initListener() {
        etRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every edit: a 10th character leaves alpha at 0.5 and the
                // button disabled, the 11th makes it opaque and enabled, and a 12th disables it
                // again.
                if (s.length()==11){
                    btnRedeem.setAlpha(1);
                    btnRedeem.setEnabled(true);
                }else {
                    btnRedeem.setAlpha((float) 0.5);
                    btnRedeem.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClicked() {
        // params is cleared first so that only uuId and coupon go out with this call.
        params.clear();
        params.put("uuId", ingClassId);
        params.put("coupon", String.valueOf(etRedeemCode.getText()));
        // The tag couponSubmit is the key that loadNetResult switches on to route this reply.
        requestNetPost("https://www.courseportal.example/app/train/exercise/couponSubmit.do", params, "couponSubmit", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "couponSubmit":
                CouponSubmit couponSubmit = gson.fromJson(result, CouponSubmit.class);
                // Id 1 means the code does not exist and 2 means it was already used, each shown
                // as a short toast; 3 opens the success dialog, and any other id falls through
                // with no feedback.
                switch (couponSubmit.getId()){
                    case "1":
                        ToastUtils2.makeText(Redeem.this,"兑换码不存在",Toast.LENGTH_SHORT);
                        break;
                    case "2":
                        ToastUtils2.makeText(Redeem.this,"已被使用",Toast.LENGTH_SHORT);
                        break;
                    case "3":
                        showDialog();
                        break;
                }
                break;
        }
    }

    private TextView tv_conetnt,tv_cancel,btn_right;
    private void showDialog(){
        if(build == null){
            build = new AlertDialog.Builder(this,R.style.loginDialog).create();
        }
        // show() runs before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        build.show();
        build.setContentView(R.layout.alert_dialog_ingclass);
        build.getWindow().getDecorView();
        // The window attributes are rewritten after show, so the dialog spans the full width,
        // wraps its content's height and stays centred.
        WindowManager.LayoutParams layoutParams = build.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        build.getWindow().setAttributes(layoutParams);

        // Back presses and outside touches are both blocked, so the user has to answer through one
        // of the two buttons.
        build.setCanceledOnTouchOutside(false);
        build.setCancelable(false);

        // The split line is hidden and every text and listener is set on each call, because
        // setContentView inflates a fresh copy of the layout every time.
        build.findViewById(R.id.splitLine).setVisibility(View.GONE);

        tv_conetnt = (TextView) build.findViewById(R.id.content);
        tv_conetnt.setGravity(Gravity.CENTER);
        tv_conetnt.setText("您的课程已兑换成功，快去我的课程观看吧!");
        tv_cancel = (TextView) build.findViewById(R.id.btn_cancel);
        btn_right = (TextView)build.findViewById(R.id.btn_right);

        btn_right.setText("立即前往");

        tv_cancel.setText("取消");
        tv_cancel.setTextColor(getResources().getColor(R.color.black));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                build.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IngClass_My through ActivityUtils, passing null for extras.
                ActivityUtils.jumpToActivity(Redeem.this, IngClass_My.class,null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in initData once the base class has finished its own
        // teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Gson target for the couponSubmit reply, filled by matching field names; loadNetResult reads
     * only id, and the other three fields hold the rest of the JSON.
     */
    public class CouponSubmit {
        private String id;
        private String extension;
        private int successFlag;
        private String message;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(int successFlag) {
            this.successFlag = successFlag;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }
    }
}
