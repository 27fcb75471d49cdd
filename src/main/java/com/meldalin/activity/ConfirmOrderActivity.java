/*
 * Runs the order confirmation screen for a training course: it shows course details from the
 * launching Intent, loads the user's default address, lets the user pick another one, creates an
 * order and pays it through WeChat or Alipay. Every server call goes through requestNetPost with a
 * tag, and loadNetResult dispatches on that tag: Addresslist at creation, PostPrepaid from the pay
 * button, buyWX or buyZFB from the payment popup, then PostSignResult after a successful payment.
 * params is cleared before each request, and orderId and userTrainId from the PostPrepaid reply
 * feed the later steps. WeChat success arrives as an EventBus event, while Alipay's result returns
 * from a worker thread through mHandler.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.AliPay;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.WxPay;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowPay;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.MD5;
import com.meldalin.utils.PayResult;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Written by the generated binder during initView and reset to null in onDestroy; they are
     * package-private so that binder, in the same package, can assign them.
     */
    Toolbar toolBar;
    TextView tvTrainingcity;
    TextView tvCity;
    RelativeLayout rlCity;
    TextView tvTvCoursename;
    TextView tvClassestiem;
    TextView tvClassesaddress;
    TextView tvOrderprice;
    TextView tvPayprice;
    ImageView ivAdd;
    Button btnPay;
    LinearLayout llAll;
    LinearLayout llAddress;
    TextView tvUsername;
    TextView tvUserphone;
    TextView tvUseraddress;
    LinearLayout llIntent;
    LinearLayout llUseraddressinfo;

    /**
     * Course details copied from the Intent extras in init; each stays null when there are no
     * extras or the key is absent.
     */
    private String city;
    private String trainYmdTime;
    private String detailAddress;
    private String courseid;
    private String coursename;
    private String courseprice;
    /**
     * Read from SPUtils under the keys "id" and "token" with an empty-string default, and sent
     * with every request.
     */
    private String userid;
    private String token;
    /**
     * Taken from the top-level id of the PostPrepaid reply and sent by getBuyInfo as the order to
     * pay.
     */
    private String orderId;
    private PopupWindowPay popuPay;//选择支付方式的popupwindow
    /**
     * Receives the text being signed and the resulting signature while genAppSign and genPayReq
     * build a WeChat request.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * These start empty; initView, onActivityResult and the Addresslist branch treat name, phone
     * and address all being non-empty as having an address.
     */
    private String name = "";
    private String phone = "";
    private String address="";
    /**
     * Region codes and names for the chosen address, filled from the address picker's result or
     * from the default address, and sent with PostPrepaid only when needSignInfo is "1".
     */
    private String province="";
    private String provinceDesc="";
    private String cityid="";
    private String cityDesc="";
    private String township="";
    private String townshipDesc="";
    /**
     * When "1", paying needs a visible address and the order request carries the address fields.
     */
    private String needSignInfo="";
    /**
     * Read from data.id of the PostPrepaid reply and sent with PostSignResult once a payment
     * succeeds.
     */
    private String userTrainId = "";
    //支付宝相关
    private static final int SDK_PAY_FLAG = 1;
    //微信相关
    private String prepay_id;
    /**
     * The partner id, the prepay id declared just above and appKey are stored from the buyWX reply
     * and read later by genPayReq and genAppSign.
     */
    private String partnerid;
    private PayReq req;
    private IWXAPI api;
    private String appKey;
    private List<AddressListBean.DataBean> list_address;
    private List<AddressListBean.DataBean> list_address_accord;
    private int addressitem = 10086;
    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            city = extras.getString("city");
            trainYmdTime = extras.getString("coursetime");
            detailAddress = extras.getString("courseaddress");
            courseid = extras.getString("courseid");
            coursename = extras.getString("coursename");
            courseprice = extras.getString("courseprice");
            needSignInfo = extras.getString("needSignInfo");
        }
        userid = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                if(data != null){
                    name=data.getStringExtra("name");
                    address=data.getStringExtra("address");
                    phone=data.getStringExtra("phone");

                    province= data.getStringExtra("province");
                    provinceDesc=data.getStringExtra("provinceDesc");
                    // The picker's "city" extra is a region code and goes into cityid, apart from
                    // the course city shown in tvCity.
                    cityid=data.getStringExtra("city");
                    cityDesc=data.getStringExtra("cityDesc");
                    township=data.getStringExtra("township");
                    townshipDesc=data.getStringExtra("townshipDesc");
                    // For example, a returned address with an empty phone shows the prompt row and
                    // hides the address block, so onClick then refuses to pay when needSignInfo is
                    // "1".
                    if("".equals(name) || "".equals(phone) || "".equals(address)){
                        llIntent.setVisibility(View.VISIBLE);
                        llUseraddressinfo.setVisibility(View.GONE);
                    }else {
                        llUseraddressinfo.setVisibility(View.VISIBLE);
                        llIntent.setVisibility(View.GONE);
                    }
                    tvUsername.setText(name);
                    tvUserphone.setText(phone);
                    tvUseraddress.setText(address);
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirmorder;
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityUtils.add(this);
        tvCity.setText(city);
        tvClassestiem.setText(trainYmdTime);
        tvClassesaddress.setText(detailAddress);
        tvTvCoursename.setText(coursename);
        tvOrderprice.setText("¥ " + courseprice);
        tvPayprice.setText("¥ " + courseprice);
        llAddress.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        // initListener attaches the payment click handler to this popup, so it has to run after
        // the popup exists.
        popuPay = new PopupWindowPay(this);
        // An address counts as present only when name, phone and address are all non-empty; then
        // the details show, otherwise the prompt row.
        if(!"".equals(name) && !"".equals(phone) && !"".equals(address)){
            llUseraddressinfo.setVisibility(View.VISIBLE);
            llIntent.setVisibility(View.GONE);
        }else {
            llIntent.setVisibility(View.VISIBLE);
            llUseraddressinfo.setVisibility(View.GONE);
        }
    }
    /**
     * Creates the order by posting PostPrepaid; the payment popup opens only later, in
     * loadNetResult, after a successful reply.
     */
    private void showPayPopu(){
        params.clear();
        params.put("userTrain.trainId",courseid);
        params.put("userId",userid);
        params.put("token",token);
        params.put("userTrain.trainItem",coursename);
        // Address fields go with the order only for courses whose needSignInfo is "1"; otherwise
        // it carries just course, user and token.
        if("1".equals(needSignInfo)){
            params.put("userTrain.provinceCode",province);
            params.put("userTrain.provinceDesc",provinceDesc);
            params.put("userTrain.cityCode",cityid);
            params.put("userTrain.cityDesc",cityDesc);
            params.put("userTrain.townshipCode",township);
            params.put("userTrain.townshipDesc",townshipDesc);
            params.put("userTrain.detailAddress",address);
            params.put("userTrain.name",name);
        }
        requestNetPost(Urls.PostPrepaid, params, "PostPrepaid", false, false);
    }

    @Override
    public void loadNetResult(String requestTag, String otherParams, String resultData, Call call, Response response, Exception netWorkException) {
        super.loadNetResult(requestTag, otherParams, resultData, call, response, netWorkException);
        switch (requestTag) {
            case "PostPrepaid":
                // userTrainId is read from the data object before the successFlag check, so it is
                // overwritten even when the order fails.
                String successFlag = String.valueOf(JsonHelper.getStateCode(resultData, "successFlag"));
                String data = String.valueOf(JsonHelper.getStateCode(resultData, "data"));
                userTrainId = JsonHelper.getStateCode(data, "id");
                if ("1".equals(successFlag)) {
                    // orderId comes from the reply's top-level id, while userTrainId comes from
                    // data.id.
                    orderId = JsonHelper.getStateCode(resultData, "id");
                    popuPay.setMoney(courseprice);
                    // The popup is anchored to the bottom of ll_all and shows courseprice as the
                    // amount due.
                    popuPay.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtil.show(this, "生成订单失败，无法支付");
                }
                break;
            // Always opens SignUpResultsActivity when parsing works: with extension "1" it passes
            // the server's values and keeps signUpStatus only when it is "4" or "9", replacing any
            // other status with "105", e.g. status "2" arrives as "105"; any other extension sends
            // empty values with status "106".
            case "PostSignResult":
                try {
                    String data1 = JsonHelper.getStateCode(resultData, "data");
                    String extension = JsonHelper.getStateCode(resultData, "extension");
                    String signUpStatus = JsonHelper.getStateCode(data1, "signUpStatus");
                    String id = JsonHelper.getStateCode(data1, "id");
                    String trainId = JsonHelper.getStateCode(data1, "trainId");
                    String needSignInfo = JsonHelper.getStateCode(data1, "needSignInfo");
                    String tipMessage = JsonHelper.getStateCode(data1, "tipMessage");
                    String vbTrain = JsonHelper.getStateCode(data1, "vbTrain");
                    if ("1".equals(extension)) {
                        if ("4".equals(signUpStatus) || "9".equals(signUpStatus)) {
                            Intent intent = new Intent(ConfirmOrderActivity.this, SignUpResultsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("trainId", trainId);
                            intent.putExtra("needSignInfo", needSignInfo);
                            intent.putExtra("tipMessage", tipMessage);
                            intent.putExtra("vbTrain", vbTrain);
                            intent.putExtra("signUpStatus", signUpStatus);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ConfirmOrderActivity.this, SignUpResultsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("trainId", trainId);
                            intent.putExtra("needSignInfo", needSignInfo);
                            intent.putExtra("tipMessage", tipMessage);
                            intent.putExtra("vbTrain", vbTrain);
                            intent.putExtra("signUpStatus", "105");
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(ConfirmOrderActivity.this, SignUpResultsActivity.class);
                        intent.putExtra("id", "");
                        intent.putExtra("trainId", "");
                        intent.putExtra("needSignInfo", "");
                        intent.putExtra("tipMessage", "");
                        intent.putExtra("vbTrain", "");
                        intent.putExtra("signUpStatus", "106");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.show(this, "支付失败,请联系管理员");
                }
                break;
            // Each entry marked default is appended to list_address_accord, and the views and
            // fields are then filled from that list's first element, so with several defaults the
            // first one shown stays. The list comes from initData.
            case "Addresslist":
                if(resultData!= null){
                    AddressListBean addressListBean = gson.fromJson(resultData, AddressListBean.class);
                    list_address = addressListBean.getData();
                    for(int i = 0;i<list_address.size();i++){
                        if(list_address.get(i).getIsDefault()==1){
                            list_address_accord.add(list_address.get(i));
                            llUseraddressinfo.setVisibility(View.VISIBLE);
                            llIntent.setVisibility(View.GONE);
                            tvUsername.setText(list_address_accord.get(0).getRecipients());
                            tvUserphone.setText(list_address_accord.get(0).getPhone());
                            tvUseraddress.setText(list_address_accord.get(0).getDetailAddress());
                            name = list_address_accord.get(0).getRecipients();
                            province = list_address_accord.get(0).getProvince();
                            provinceDesc = list_address_accord.get(0).getProvinceDesc();
                            cityid = list_address_accord.get(0).getCity();
                            cityDesc = list_address_accord.get(0).getCityDesc();
                            township = list_address_accord.get(0).getTownship();
                            townshipDesc = list_address_accord.get(0).getTownshipDesc();
                            address = list_address_accord.get(0).getDetailAddress();
                        }
                    }
                }
                break;
            // The popup is closed first; an empty body is then ignored, a reply without payInfo
            // shows an error, and otherwise payInfo is handed to the Alipay SDK.
            case "buyZFB":
                popuPay.dismiss();
                if (!TextUtils.isEmpty(resultData)) {
                    try {
                        AliPay aliPay = gson.fromJson(resultData, AliPay.class);
                        if (TextUtils.isEmpty(aliPay.getPayInfo())) {
                            ToastUtils2.makeText(ConfirmOrderActivity.this, "支付失败，请联系管理员。", Toast.LENGTH_SHORT);
                        } else {
                            setPayTask(aliPay.getPayInfo());
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // extension is compared as text with "1"; on a match the prepay id, partner id and key
            // are stored for signing, otherwise the server's message is shown, and a JSON syntax
            // error shows a retry toast.
            case "buyWX":
                try {
                    popuPay.dismiss();
                    WxPay wxPay = gson.fromJson(resultData, WxPay.class);
                    if (String.valueOf(wxPay.getExtension()).equals(String.valueOf(1))) {
                        prepay_id = String.valueOf(wxPay.getData().getPrepayid());
                        partnerid = String.valueOf(wxPay.getData().getPartnerid());
                        appKey = String.valueOf(wxPay.getData().getKey());
                        WeChatPayOrder();
                    } else {
                        ToastUtils2.makeText(ConfirmOrderActivity.this, String.valueOf(wxPay.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(ConfirmOrderActivity.this, "支付失败，请重试。", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
    /**
     * Pays only when the installed WeChat reports a supported API level at or above the fixed
     * minimum compared below; otherwise the user is asked to install WeChat.
     */
    public void WeChatPayOrder() {
        api = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, "YOUR_WECHAT_APP_ID",false);

        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if(isPaySupported){
            Wechatpay();
        }else{
            Toast.makeText(ConfirmOrderActivity.this,"请先安装微信",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * genPayReq must run first because sendPayReq sends the req field it fills.
     */
    public void Wechatpay() {
        genPayReq();
        sendPayReq();
    }

    private void sendPayReq() {
        // The app id registered here is the same text genPayReq puts into req.appId.
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * Fills a PayReq from the stored prepay and partner ids with a fresh nonce and a timestamp in
     * seconds, then signs it. The sign list holds appid, noncestr, package, partnerid, prepayid
     * and timestamp in ascending name order, and genAppSign joins them in list order.
     */
    private void genPayReq() {
        req = new PayReq();
        req.prepayId = prepay_id;
        // The package value is the prepay id behind the prefix "prepay_id=", so prepay id "abc"
        // gives "prepay_id=abc".
        req.packageValue = "prepay_id=" + prepay_id;
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerid;
        req.nonceStr = getNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
        sb.append("sign\n" + req.sign + "\n\n");
        signParams.add(new BasicNameValuePair("sign", req.sign));
    }

    /**
     * 生成随机串
     */
    private String getNonceStr() {
        // The nonce is the MD5 digest of the decimal text of a random integer from 0 to 9999, as
        // MD5.getMessageDigest renders it.
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * 生成签名时间戳
     */
    private long genTimeStamp() {
        // Integer division turns milliseconds into whole seconds, e.g. 12345 ms becomes 12.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Joins each pair as name=value&, appends "key=" and appKey, digests the text with MD5 and
     * upper-cases it; pairs a=1 and b=2 with key K give "a=1&b=2&key=K". Values go in as they are,
     * without encoding.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb2.append(params.get(i).getName());
            sb2.append('=');
            sb2.append(params.get(i).getValue());
            sb2.append('&');
        }
        sb2.append("key=");
        sb2.append(appKey);
        this.sb.append("sign str\n" + sb2.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb2.toString().getBytes()).toUpperCase();
        return appSign;
    }

    @Subscribe
    public void onEventMainThread(FirstEvent firstEvent) {
        String msg = firstEvent.getMsg();
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("wx_success")) {//微信支付成功
                ToastUtils2.makeText(ConfirmOrderActivity.this, "微信支付成功。", Toast.LENGTH_SHORT);
                params.clear();
                params.put("userId", userid);
                params.put("userTrainId", userTrainId);
                params.put("token", token);
                requestNetPost(Urls.PostSignResult, params, "PostSignResult", false, false);
            } else if (msg.equals("wx_fail")) {
                ToastUtils2.makeText(ConfirmOrderActivity.this, "微信支付失败，请重试。", Toast.LENGTH_SHORT);
            }
        }
    }
    //******************************************** 阿里支付 **********************************************
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map returned by payV2; resultStatus "9000" counts as
                    // success and triggers PostSignResult, any other code only reports failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.e("PayResult", payResult.getResult());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        params.clear();
                        params.put("userId", userid);
                        params.put("userTrainId", userTrainId);
                        params.put("token", token);
                        requestNetPost(Urls.PostSignResult, params, "PostSignResult", false, false);
                        Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void setPayTask(final String orderInfo) {
        // payV2 runs on a new thread and its result goes back through mHandler, so this thread
        // touches no views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SDK_PAY_FLAG;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Titles the toolbar and creates the address lists that the Addresslist reply fills.
        initToolBar(toolBar, true, "确认订单");
        list_address = new ArrayList<>();
        list_address_accord = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // iv_pay1 selects WeChat and iv_pay2 Alipay, passed to getBuyInfo as payWay 0 and 1; other
        // views in the popup do nothing here.
        popuPay.setOnPayClickListener(new PopupWindowPay.onPayClickListener() {
            @Override
            public void onPayClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_pay1:
                        getBuyInfo(0);
                        break;
                    case R.id.iv_pay2:
                        getBuyInfo(1);
                        break;
                }
            }
        });
    }

    /**
     * payWay 0 requests WeChat payment data under tag buyWX and 1 requests Alipay data under
     * buyZFB; any other value sends nothing. Both use orderId from the PostPrepaid reply.
     */
    public void getBuyInfo(int payWay) {
        params.clear();
        params.put("orderId", orderId);
        params.put("userId", userid);
        params.put("token", token);
        if (payWay == 0) {
            requestNetPost(Urls.PostBuyWX, params, "buyWX", false, false);
        } else if (payWay == 1) {
            requestNetPost(Urls.PostBuyZFB, params, "buyZFB", false, false);
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests the saved addresses right after the base setup; the reply fills the default
        // address through the Addresslist branch.
        super.onCreate(savedInstanceState);
        InitAddressItme();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, and unregistering stops EventBus from delivering WeChat
        // results to this finished activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 10010);
                break;
            case R.id.btn_pay:
                if (!"1".equals(needSignInfo) || llUseraddressinfo.getVisibility() == View.VISIBLE) {
                    showPayPopu();
                } else {
                    ToastUtil.show(ConfirmOrderActivity.this, "请选择收货地址");
                }
                break;
        }
    }

    /**
     * Posts the user id and token as they stand when this runs to fetch the saved addresses; the
     * reply is handled under tag Addresslist.
     */
    public void InitAddressItme() {
        params.clear();
        params.put("id", userid);
        params.put("token", token);
        requestNetPost("http://home.example/wap/userAddressList.do", params, "Addresslist", false, false);
    }

}
