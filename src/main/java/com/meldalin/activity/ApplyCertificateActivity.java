/*
 * Shows one training sign-up record and lets the user act on it: complete their details, cancel,
 * leave the queue or ask for a refund. onResume posts the record request, and loadNetResult fills
 * the views and picks the action label from the sign-up status. A tap on the action row either
 * opens the details screen or asks the server for a tip message, which is then shown in a confirm
 * dialog chosen by the current label. Confirming posts a cancel or refund request, and its reply
 * opens CancelTrainActivity and closes this screen. Every request goes through the shared params
 * map and its reply is matched back by tag.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CertificateDetail;
import com.meldalin.bean.CheckoutBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyCertificateActivity extends BaseActivity {

    /**
     * Assigned by ApplyCertificateActivity$$ViewBinder during initView, so these are null before
     * that and after unbind.
     */
    Toolbar toolBar;
    TextView tvCertificatename;
    TextView tvUsername;
    RelativeLayout rlName;
    TextView tvCoursenametip;
    TextView tvTvCoursename;
    TextView tvClassestiemtip;
    TextView tvClassestiem;
    TextView tvClassesaddresstip;
    TextView tvClassesaddress;
    ImageView btnArrow;
    RelativeLayout relativeCancelline;
    TextView textoption;


    /**
     * Display name taken from the intent extras on each resume. It is shown in place of any name
     * in the server reply.
     */
    private String name;
    /**
     * Last parsed record. It stays null until the first certificate reply arrives, and
     * onViewClicked checks for that before acting.
     */
    private CertificateDetail certificateDetail;
    /**
     * Sign-up status from the last record. showdialog reads it to choose between a refund request
     * and a cancel request.
     */
    private int status;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_certificate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Must run before any view field is used, because it invokes the ViewBinder that assigns
        // them.
        ButterKnife.bind(this);
        // The right-hand toolbar action leads to onToolExecute, which opens the contact dialog.
        initToolBar(toolBar, true, "报名凭证", "联系客服", 0, 0);
        ActivityUtils.add(this);
    }

    @Override
    protected void onResume() {
        // Reloads the record on every resume, so returning from PerfectInfoActivity shows the
        // current status.
        super.onResume();
        Bundle extras = getIntent().getExtras();
        name = extras.getString("name", "未完善个人信息");
        String userTrainId = extras.getString("userTrainId");
        // params is shared by all requests on this screen, so it is cleared first to drop keys
        // left by an earlier call.
        params.clear();
        // When nothing is saved, the stored id and token fall back to the literal shown, and the
        // request is still sent.
        String userId = (String) SPUtils.get(this, "id", "0000");
        String token = (String) SPUtils.get(this, "token", "0000");
        params.put("userId", userId);
        params.put("token", token);
        params.put("userTrainId", userTrainId);
        // The tag "certificate" routes the reply to the first branch of loadNetResult.
        requestNetPost("https://topic.example/wap/push/userTrain/signDetail.do", params, "certificate", false, false);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "certificate":
                // Parsing assumes the reply has a data object. The user name comes from the
                // extras, while the other texts come from the reply.
                certificateDetail = gson.fromJson(result, CertificateDetail.class);
                tvUsername.setText(name);
                tvTvCoursename.setText(certificateDetail.getData().getTrainTitle());
                tvClassestiem.setText(certificateDetail.getData().getTrainStTimeYYYY());
                tvClassesaddress.setText(certificateDetail.getData().getTrainAddress());
                status = certificateDetail.getData().getSignUpStatus();
                // The label set here is more than display text, because the checkout branch
                // compares it to decide which dialog to open. A status not listed below leaves the
                // previous label and clickability unchanged.
                switch (status) {
                    case 1:
                        // extension1 equal to "1" takes priority over cancel or refund and shows
                        // the complete-details label. onViewClicked checks the same flag to open
                        // PerfectInfoActivity.
                        if (certificateDetail.getData().getExtension1().equals("1")) {
                            textoption.setText("去完善个人信息");

                        } else {
                            // isFree 1 gives the free cancel label, and any other value gives the
                            // refund label; for example, isFree 2 shows the refund label.
                            if (certificateDetail.getData().getIsFree() == 1) {
                                textoption.setText("取消报名");
                            } else {
                                //非免费报名成功
                                textoption.setText("申请退款");
                            }
                        }

                        break;
                    case 2:
                        if (certificateDetail.getData().getExtension1().equals("1")) {
                            //去完善信息
                            textoption.setText("去完善个人信息");
                        } else {
                            //取消排队
                            textoption.setText("取消排队");
                        }
                        break;
                    // Statuses 6, 3, 8, 4, 5 and 7 only set a label and make the row unclickable,
                    // so taps no longer reach onViewClicked.
                    case 6:
                        //已取消
                        textoption.setText("已取消");
                        relativeCancelline.setClickable(false);
                        break;
                    case 3://退款处理中
                    case 8:
                        textoption.setText("退款处理中");
                        relativeCancelline.setClickable(false);
                        break;
                    case 4://退款成功
                        textoption.setText("退款成功");
                        relativeCancelline.setClickable(false);
                        break;
                    case 5://退款拒绝
                        textoption.setText("退款失败");
                        relativeCancelline.setClickable(false);
                        break;
                    case 7://报名失败
                        textoption.setText("报名失败");
                        relativeCancelline.setClickable(false);
                        break;
                }
                break;
            // The "checkout" reply carries the tip from getRefundTip. An id of "0" only shows the
            // message as a toast, and any other id opens a confirm dialog with that message.
            case "checkout":
                if (result != null) {
                    CheckoutBean checkoutBean = gson.fromJson(result, CheckoutBean.class);
                    if (checkoutBean.getId().equals("0")) {
                        ToastUtil.show(this, checkoutBean.getMessage());
                    } else {
                        // For example, status 2 with extension1 other than "1" set the
                        // cancel-queue label, so showdialog opens. The complete-details label
                        // matches none of these three, so no dialog opens for it.
                        if (textoption.getText().toString().equals("取消排队")) {
                            showdialog(checkoutBean.getMessage());
                        } else if (textoption.getText().toString().equals("申请退款")) {
                            showrefunddialog(checkoutBean.getMessage());
                        } else if (textoption.getText().toString().equals("取消报名")) {
                            showdialog(checkoutBean.getMessage());
                        }
                    }
                }
                break;
            // Reply to the free cancel request. Any non-null result opens CancelTrainActivity with
            // type isfree and closes this screen.
            case "Cancelline":
                if (result != null) {
                    Bundle bundlecancelline = new Bundle();
                    bundlecancelline.putString("type", "isfree");
                    ActivityUtils.jumpToActivity(ApplyCertificateActivity.this, CancelTrainActivity.class, bundlecancelline);
                    finish();
                }
                break;
            // Paid cancels from the queue and refund requests end the same way:
            // CancelTrainActivity opens with type nofree.
            case "NofreeCancelline":
            case "Refund":
                if (result != null) {
                    Bundle bundlenocancelline = new Bundle();
                    bundlenocancelline.putString("type", "nofree");
                    ActivityUtils.jumpToActivity(ApplyCertificateActivity.this, CancelTrainActivity.class, bundlenocancelline);
                    finish();
                }
                break;

        }
    }

    /**
     * Called through the binder's debounced listener on the cancel row.
     */
    public void onViewClicked() {

        // Taps that arrive before the first record has loaded are ignored.
        if (certificateDetail == null) {
            return;
        }
        if (certificateDetail.getData().getExtension1().equals("1")) {
            //去完善信息
            Bundle bundle = new Bundle();
            // Passes the record's own id to the details screen, not the userTrainId from the
            // intent.
            bundle.putString("userTrainId", String.valueOf(certificateDetail.getData().getId()));
            ActivityUtils.jumpToActivity(ApplyCertificateActivity.this, PerfectInfoActivity.class, bundle);
        } else {
            Bundle extras = getIntent().getExtras();
            String userTrainId = extras.getString("userTrainId");
            // Nothing is sent if the extras carry no userTrainId.
            if (userTrainId != null) {
                params.clear();
                String userId = (String) SPUtils.get(this, "id", "0000");
                String token = (String) SPUtils.get(this, "token", "0000");
                params.put("userId", userId);
                params.put("token", token);
                params.put("userTrainId", userTrainId);
                // This request only fetches the tip. The actual cancel or refund is sent later,
                // after the user confirms in the dialog that the checkout branch opens.
                requestNetPost("http://topic.example/wap/push/userTrain/getRefundTip.do", params, "checkout", false, false);
            }
        }

    }

    /**
     * Confirm dialog for the cancel-queue and free-cancel labels, with msg shown as its title.
     */
    private void showdialog(String msg) {
        //Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View alterLayout = inflater.inflate(R.layout.alert_canceljoin, null, false);

        //取得控件
        Button btnleft = alterLayout.findViewById(R.id.btn_delete_canelcanel);
        Button btnright = alterLayout.findViewById(R.id.btn_delete_rightright);

        TextView textView = alterLayout.findViewById(R.id.text_alert_title);
        textView.setText(msg);
        builder.setView(alterLayout);
        // Kept final so that both button listeners can dismiss this same instance.
        final AlertDialog dialog = builder.create();
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For example, a paid record (isFree 2) that is queued (status 2) sends
                // applyRefund tagged NofreeCancelline. A paid record in any other status only
                // closes the dialog, and any other isFree sends applyCancel tagged Cancelline.
                if (certificateDetail.getData().getIsFree() == 2) {
                    //非免费
                    if (status == 2) {
                        //排队中申请退款
                        Bundle extras = getIntent().getExtras();
                        String userTrainId = extras.getString("userTrainId");
                        if (userTrainId != null) {
                            params.clear();
                            String userId = (String) SPUtils.get(ApplyCertificateActivity.this, "id", "0000");
                            String token = (String) SPUtils.get(ApplyCertificateActivity.this, "token", "0000");
                            params.put("userId", userId);
                            params.put("token", token);
                            params.put("userTrainId", userTrainId);
                            requestNetPost("http://topic.example/wap/push/userTrain/applyRefund.do", params, "NofreeCancelline", false, false);
                        }
                    }
                } else {
                    Bundle extras = getIntent().getExtras();
                    String userTrainId = extras.getString("userTrainId");
                    if (userTrainId != null) {
                        params.clear();
                        String userId = (String) SPUtils.get(ApplyCertificateActivity.this, "id", "0000");
                        String token = (String) SPUtils.get(ApplyCertificateActivity.this, "token", "0000");
                        params.put("userId", userId);
                        params.put("token", token);
                        params.put("userTrainId", userTrainId);
                        requestNetPost("http://topic.example/wap/push/userTrain/applyCancel.do ", params, "Cancelline", false, false);
                    }
                }


            }
        });
        dialog.show();
    }

    /**
     * Confirm dialog for the refund label, with msg shown as its body text. Confirming posts
     * applyRefund tagged Refund.
     */
    private void showrefunddialog(String msg) {
        //Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View alterLayout = inflater.inflate(R.layout.alert_refund, null, false);

        //取得控件
        Button btnleft = alterLayout.findViewById(R.id.btn_delete_canelcanel);
        Button btnright = alterLayout.findViewById(R.id.btn_delete_rightright);
        TextView textView = alterLayout.findViewById(R.id.text_alert_messagebody);
        textView.setText(msg);
        builder.setView(alterLayout);
        final AlertDialog dialog = builder.create();
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads userTrainId from the intent again rather than from the record, and sends
                // nothing if it is absent.
                Bundle extras = getIntent().getExtras();
                String userTrainId = extras.getString("userTrainId");
                if (userTrainId != null) {
                    params.clear();
                    String userId = (String) SPUtils.get(ApplyCertificateActivity.this, "id", "0000");
                    String token = (String) SPUtils.get(ApplyCertificateActivity.this, "token", "0000");
                    params.put("userId", userId);
                    params.put("token", token);
                    params.put("userTrainId", userTrainId);
                    requestNetPost("http://topic.example/wap/push/userTrain/applyRefund.do", params, "Refund", false, false);
                }
            }
        });
        dialog.show();
    }

    /**
     * Single-button dialog opened from the toolbar action. Its button only dismisses it.
     */
    private void showServiceDialog() {
        //Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alterLayout = View.inflate(this, R.layout.alert_contactservice, null);
        Button btnOk = alterLayout.findViewById(R.id.alert_btn);
        builder.setView(alterLayout);
        final AlertDialog alert = builder.create();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        showServiceDialog();
    }
}
