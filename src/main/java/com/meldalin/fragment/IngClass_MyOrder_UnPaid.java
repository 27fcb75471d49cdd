/*
 * Lists the user's unpaid orders and lets one be paid through WeChat or Alipay. loadData posts the
 * stored ingClassId, and loadNetResult fills mData and the adapter under the tag "myBuyNoPay".
 * Tapping a row's pay button records that row's position, realFee and orderId and opens
 * PopupWindowPay; picking an icon there calls getBuyInfo, whose reply ("buyWX" or "buyZFB") either
 * builds and sends a signed PayReq or runs an Alipay PayTask on a worker thread. A WeChat result
 * comes back as an EventBus FirstEvent and an Alipay result comes back through mHandler; on
 * success, both remove the row at itemPosition.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.IngClassMyOrderUnPaidAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.AliPay;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.WxPay;
import com.meldalin.bean.myBuyNoPay;
import com.meldalin.constant.Constants;
import com.meldalin.ui.PopupWindowPay;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.MD5;
import com.meldalin.utils.PayResult;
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

/**
 * @描述: 云课堂界面--订单--未支付
 */

public class IngClass_MyOrder_UnPaid extends BaseFragment {

    private RecyclerView mRecyclerView;
    private View view;
    private List mData = new ArrayList();
    private IngClassMyOrderUnPaidAdapter adapter;
    private PopupWindowPay popuPay;
    /**
     * Position of the row whose pay button was tapped last; both success paths remove this
     * position, so it has to still match that order when the payment result arrives.
     */
    private int itemPosition;
    private String ingClassId;
    /**
     * realFee and orderId are written by either click listener and read later by showPayPopu and
     * getBuyInfo; they keep the previous tap's values until they are overwritten.
     */
    private String realFee;
    private String orderId;

    @Override
    protected View initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_ingclass_myorder_unpaid, null);
        }
        return view;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void initView(View view) {
        ingClassId = (String) SPUtils.get(getActivity(), "ingClassId", "");
        // Registration here is paired with unregister in onDestroy, so events reach this fragment
        // only between those two calls.
        EventBus.getDefault().register(this);
        // initListener uses popuPay, so it relies on initView having created it first.
        popuPay = new PopupWindowPay(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("wx_success")) {
                ToastUtils2.makeText(getActivity(), "微信支付成功。", Toast.LENGTH_SHORT);
                adapter.remove(itemPosition);
            } else if (msg.equals("wx_fail")) {
                ToastUtils2.makeText(getActivity(), "微信支付失败，请重试。", Toast.LENGTH_SHORT);
            }
        }
    }

    private void setEmptyView() {
        final View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView img_icon = (ImageView) emptyView.findViewById(R.id.img_icon);
        TextView conetnt = (TextView) emptyView.findViewById(R.id.conetnt);
        img_icon.setBackgroundResource(R.mipmap.icon_ingclass_pay);
        conetnt.setText("没有待支付商品");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setEmptyView(emptyView);
                }
            }
        }, 1000);
    }

    private void getData() {
        params.clear();
        params.put("uuId", ingClassId);
        requestNetPost("http://www.course-platform.example/app/train/user/center/myBuyNoPay.do", params,
                "myBuyNoPay", false, false);
    }

    @Override
    public void loadNetResult(String callbackKey, String url, String data, Call call, Response response, Exception exception) {
        super.loadNetResult(callbackKey, url, data, call, response, exception);
        switch (callbackKey) {
            case "myBuyNoPay":
                try {
                    // The list is cleared before parsing, so a reload replaces the rows instead of
                    // appending to them.
                    mData.clear();
                    myBuyNoPay myBuyNoPay = gson.fromJson(data, myBuyNoPay.class);
                    if (String.valueOf(myBuyNoPay.getExtension()).equals(String.valueOf(1))) {
                        mData.addAll(myBuyNoPay.getData());
                        // The adapter is built once and then reused through setNewData on later
                        // successful loads.
                        if (adapter == null) {
                            adapter = new IngClassMyOrderUnPaidAdapter(getActivity(), mData);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setNewData(mData);
                        }
                        setEmptyView();
                        adapter.openLoadAnimation();
                        setAdapterChildClickListener();
                        setAdapterItemClickListener();

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    setEmptyView();
                }
                break;
            case "buyWX":
                try {
                    WxPay wxPay = gson.fromJson(data, WxPay.class);
                    if (String.valueOf(wxPay.getExtension()).equals(String.valueOf(1))) {
                        // These values are kept in fields because genPayReq and genAppSign read
                        // them from there; the key sent by the server becomes the signing key in
                        // genAppSign.
                        prepay_id = String.valueOf(wxPay.getData().getPrepayid());
                        partnerid = String.valueOf(wxPay.getData().getPartnerid());
                        appKey = String.valueOf(wxPay.getData().getKey());
                        WeChatPayOrder();
                    } else {
                        ToastUtils2.makeText(getActivity(), String.valueOf(wxPay.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(getActivity(), "支付失败，请重试。", Toast.LENGTH_SHORT);
                }
                break;
            case "buyZFB":
                // An empty reply is skipped without any message to the user.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // The local named gson hides the field, which is why the right-hand side
                        // has to use this.gson.
                        AliPay gson = this.gson.fromJson(data, AliPay.class);
                        if (TextUtils.isEmpty(gson.getPayInfo())) {
                            ToastUtils2.makeText(getActivity(), "支付失败，请联系管理员。", Toast.LENGTH_SHORT);
                        } else {
                            setPayTask(gson.getPayInfo());
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        ToastUtils2.makeText(getActivity(), "支付失败，请重试。", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    /**
     * currentItem 0 posts to the WeChat endpoint (tag "buyWX") and 1 posts to the Alipay endpoint
     * (tag "buyZFB"); any other value sends nothing. Both send orderId, so a row must have been
     * tapped first.
     */
    private void getBuyInfo(int currentItem) {
        params.clear();
        params.put("orderId", orderId);
        params.put("uuId", ingClassId);
        if (currentItem == 0) {
            requestNetPost("http://www.course-platform.example/app/train/buyWX.do", params, "buyWX", false, false);
        } else if (currentItem == 1) {
            requestNetPost("http://www.course-platform.example/app/train/buyZFB.do", params, "buyZFB", false, false);
        }
    }

    private void showPayPopu() {
        // The popup is anchored to the bottom of the activity's R.id.main view, and the amount is
        // set after it is shown.
        popuPay.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        popuPay.setMoney(realFee);
    }

    private void setAdapterChildClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter named adapter hides the field; rows are read from the adapter that
                // raised the click.
                List data = adapter.getData();
                itemPosition = position;
                switch (view.getId()) {
                    case R.id.tv_pay:
                        // If the tapped row is not a DataBean, realFee and orderId keep their
                        // earlier values, but the popup still opens.
                        if (data.get(position) instanceof myBuyNoPay.DataBean) {
                            realFee = String.valueOf(((myBuyNoPay.DataBean) data.get(position)).getRealFee());
                            orderId = String.valueOf(((myBuyNoPay.DataBean) data.get(position)).getOrderId());
                        }
                        showPayPopu();
                        break;
                }
            }
        });

    }

    private void setAdapterItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain row tap only refreshes realFee and orderId; it neither changes
                // itemPosition nor opens the popup.
                List data = adapter.getData();
                if (data.get(position) instanceof myBuyNoPay.DataBean) {
                    realFee = String.valueOf(((myBuyNoPay.DataBean) data.get(position)).getRealFee());
                    orderId = String.valueOf(((myBuyNoPay.DataBean) data.get(position)).getOrderId());
                }
            }
        });
    }

    @Override
    public void initListener() {
        popuPay.setOnPayClickListener(new PopupWindowPay.onPayClickListener() {
            @Override
            public void onPayClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_pay1:
                        getBuyInfo(0);
                        break;
                    case R.id.iv_pay2:
                        getBuyInfo(1);
                        break;
                }
                // The popup is dismissed after any click, including ids that start no payment.
                popuPay.dismiss();
            }
        });
    }

    private IWXAPI api;
    private PayReq req;
    /**
     * Shared buffer that genPayReq and genAppSign append the signing input and signature to; it
     * grows with each payment attempt.
     */
    private StringBuffer sb = new StringBuffer();
    private String prepay_id;
    private String partnerid;
    private String appKey;

    public void WeChatPayOrder() {
        // A new API object is made for each payment, and the installed client's reported level
        // decides whether payment goes ahead.
        api = WXAPIFactory.createWXAPI(getActivity(), Constants.appId, false);
        // minimum WeChat client API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            Wechatpay();
        } else {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public void Wechatpay() {
        // genPayReq must fill req before sendPayReq sends it, because sendReq reads the req field.
        genPayReq();
        sendPayReq();
    }

    private void sendPayReq() {
        // The app id is registered with the API before the request is sent.
        api.registerApp(Constants.appId);
        api.sendReq(req);
    }

    private String getNonceStr() {
        Random random = new Random();
        // The nonce is the MD5 digest of a random number from 0 to 9999, so at most 10000 distinct
        // nonces are possible.
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    private long genTimeStamp() {
        // Milliseconds divided by 1000 give whole seconds, e.g. 1700000000123 becomes 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    private void genPayReq() {
        req = new PayReq();
        req.prepayId = prepay_id;
        // Example: a prepay id "wx123" gives the package value "prepay_id=wx123".
        req.packageValue = "prepay_id=" + prepay_id;
        req.appId = Constants.appId;
        req.partnerId = partnerid;
        req.nonceStr = getNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        // Keys are added in alphabetical order, and genAppSign joins them in list order, so
        // reordering these lines changes the signature.
        List signParams = new LinkedList();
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
     * Joins each pair as name=value& and then appends key=appKey, e.g.
     * "appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T&key=K", and returns the
     * uppercased MD5 digest of that string.
     */
    private String genAppSign(List<NameValuePair> params) {
        // This local sb hides the field; the field is reached through this.sb below.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(appKey);

        // 进行md5摘要前的参数签名字符串
        String appSign = sb.toString();
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        return MD5.getMessageDigest(appSign.getBytes()).toUpperCase();
    }

    /**
     * Created at field initialisation, so it uses the looper of the thread that creates the
     * fragment; the Alipay worker thread sends its result here, so toasts and adapter.remove run
     * on that thread rather than on the worker.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.e("PayResult", payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" is treated as success; any other status,
                    // including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        adapter.remove(itemPosition);
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 is run on a new thread instead of the caller's, and its result map is passed back to
     * mHandler as a Message with what set to 1.
     */
    private void setPayTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                mHandler.sendMessage(msg);

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the fragment stops receiving FirstEvent
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
