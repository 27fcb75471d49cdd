/*
 * Shows one published training event and lets its owner cancel it. init copies the event fields
 * from the launching Intent's extras, along with the stored id and token. initView binds the views
 * and decides which rows are active, and initData fills in the texts, the attendee total and the
 * poster. Cancelling takes two requests: the dialog's confirm button posts PostCancelTraining, and
 * a positive reply in loadNetResult posts cancelTrain with the typed reason. The shared params map
 * is cleared before each request so that keys from an earlier call are not sent again.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;
import okhttp3.Response;

public class ReleaseInfoActivity extends BaseActivity implements View.OnClickListener {


    Toolbar toolBar;
    TextView tvReleasename;
    RoundedImageView ivReleaseimage;
    TextView tvReleasetime;
    TextView tvReleaseaddress;
    TextView tvPerfect;
    LinearLayout llReleaseinfo;
    TextView tvNum;
    TextView tvSignmoney;
    RelativeLayout rlCancelitem;
    /**
     * The dialog and its reason field are set in showAlertdialog and read again in loadNetResult
     * when the second cancel request is built.
     */
    private AlertDialog dialog;
    private EditText et_cancelttext;
    private String token;
    private String userId;
    private String trainId;
    private String trainTitle;
    private String trainStTime;
    private String trainEnTime;
    private String factSignNum;
    private String detailAddress;
    private String posterImage;
    private String isFree;
    private String realAmount;
    private String refundAmount;
    private String factListNum;
    private String trainStatus;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_info;
    }

    @Override
    public void init() {
        super.init();
        // All extras are read as strings. initView and initData need trainStatus, factSignNum and
        // factListNum, so the activity must be started with these extras present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainTitle = bundle.getString("trainTitle");
            trainStTime = bundle.getString("trainStTime");
            trainEnTime = bundle.getString("trainEnTime");
            factSignNum = bundle.getString("factSignNum");
            detailAddress = bundle.getString("detailAddress");
            posterImage = bundle.getString("posterImage");
            isFree = bundle.getString("isFree");
            trainId = bundle.getString("id");
            // userId and token come from stored preferences rather than from the extras, and
            // default to empty strings; both cancel requests send them.
            userId = (String) SPUtils.get(this, "id", "");
            token = (String) SPUtils.get(this, "token", "");
            realAmount = bundle.getString("realAmount");
            refundAmount = bundle.getString("refundAmount");
            factListNum = bundle.getString("factListNum");
            trainStatus = bundle.getString("trainStatus");
        }
    }

    @Override
    public void initListener() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        initToolBar(toolBar, true, "发布信息");
        // The cancel row stays visible only when trainStatus is "2" or "4" and isFree is "1". For
        // example, status "2" with isFree "0" makes the row visible here, and then the else branch
        // below hides it again.
        if (trainStatus.equals("2") || trainStatus.equals("4")) {
            rlCancelitem.setVisibility(View.VISIBLE);
        } else {
            rlCancelitem.setVisibility(View.GONE);
        }
        // Free events get the money row disabled and relabelled in black. setOnClickListener below
        // marks the view clickable again, but a disabled view still ignores taps, so
        // ApplyMoneyActivity can only be reached for paid events.
        if ("1".equals(isFree)) {
            tvSignmoney.setClickable(false);
            tvSignmoney.setEnabled(false);
            tvSignmoney.setText("免费活动");
            tvSignmoney.setTextColor(Color.parseColor("#000000"));
        } else {
            rlCancelitem.setVisibility(View.GONE);
        }
        rlCancelitem.setOnClickListener(this);
        tvPerfect.setOnClickListener(this);
        tvSignmoney.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvReleasename.setText(trainTitle);
        tvReleasetime.setText(trainStTime + "-" + trainEnTime);
        tvReleaseaddress.setText(detailAddress);
        // Both counts must be integer strings, or Integer.parseInt throws. The sum is computed
        // before the string concatenation, so counts 3 and 5 show "8", not "35".
        int userNum = Integer.parseInt(factSignNum);
        int audienceNum = Integer.parseInt(factListNum);

        tvNum.setText(userNum + audienceNum + "");
        // posterImage is appended to the Urls.ip94 base before Glide loads it into the rounded
        // image view.
        Glide.with(this).load(Urls.ip94 + posterImage).into(ivReleaseimage);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private TextView btn_cancel_canelcanel;
    private TextView btn_cancel_rightright;

    /**
     * Each call builds a new dialog from alert_canceltraining and replaces the dialog and
     * et_cancelttext fields. The left button only dismisses the dialog; the right one starts the
     * cancel chain.
     */
    private void showAlertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_canceltraining, null, false);
        btn_cancel_canelcanel = (Button) dialogView.findViewById(R.id.btn_cancel_canelcanel);
        btn_cancel_rightright = (Button) dialogView.findViewById(R.id.btn_cancel_rightright);
        builder.setView(dialogView);

        dialog = builder.create();
        et_cancelttext = (EditText) dialogView.findViewById(R.id.et_cancelttext);
        btn_cancel_canelcanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_cancel_rightright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This first request sends only the user, token and event id. The typed reason is
                // read later, in loadNetResult, and et_cancelttext still holds its view after the
                // dismiss below.
                params.clear();
                params.put("userId", userId);
                params.put("token", token);
                params.put("trainId", trainId);
                requestNetPost(Urls.PostCancelTraining, params, "PostCancelTraining", false, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "PostCancelTraining":
                String id = JsonHelper.getStateCode(result, "id");
                String extension = JsonHelper.getStateCode(result, "extension");
                // Both extension and id must be "1" to continue. An extension other than "1" does
                // nothing, and extension "1" with any other id shows the cannot-cancel toast.
                if ("1".equals(extension)) {
                    if ("1".equals(id)) {
                        params.clear();
                        params.put("userId", userId);
                        params.put("token", token);
                        params.put("trainId", trainId);
                        // The refund reason is whatever the dialog's text holds when the reply
                        // arrives.
                        params.put("refundReason", et_cancelttext.getText().toString());
                        requestNetPost("https://topic.api.example/wap/push/userTrain/cancelTrain.do", params, "cancelTrain", false, false);
                    } else {
                        ToastUtil.show(this, "不可取消");
                        dialog.dismiss();
                    }
                }
                break;
            case "cancelTrain":
                // Only extension "1" counts as success. The app then opens the cancel result screen
                // and closes this one so Back does not return here.
                if ("1".equals(JsonHelper.getStateCode(result, "extension"))) {
                    Bundle b = new Bundle();
                    b.putString("type", "cancel");
                    ActivityUtils.jumpToActivity(this, CancelTrainActivity.class, b);
                    finish();
                } else if (result != null) {
                    // Any other reply shows the server's message, as long as a body came back.
                    ToastUtil.show(this, JsonHelper.getStateCode(result, "message"));
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Each clickable row passes trainId on to the next screen; the money screen also receives
        // realAmount and factSignNum.
        switch (view.getId()) {
            case R.id.rl_cancelitem:
                showAlertdialog();
                break;
            case R.id.tv_perfect:
                Bundle b = new Bundle();
                b.putString("trainId", trainId);
                ActivityUtils.jumpToActivity(this, SignListActivity.class, b);
                break;
            case R.id.tv_signmoney:
                Bundle bb = new Bundle();
                bb.putString("trainId", trainId);
                bb.putString("realAmount", realAmount);
                bb.putString("factSignNum", factSignNum);
                ActivityUtils.jumpToActivity(this, ApplyMoneyActivity.class, bb);

                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
