/*
 * Collects invoice details and a delivery address and submits an invoice request; for amounts
 * under 1000 it also takes payment through WeChat Pay or Alipay before confirming. Setup parses a
 * bundled province/city/district JSON into parallel name and id lists for a three-level picker. A
 * startup request fills the address form from the user's default address. Every network call
 * shares the base class's params map and comes back through loadNetResult, which dispatches on the
 * request tag. The button label chosen in initData decides the tag, so a request ends either in a
 * confirmation dialog or in a pay popup that starts one of the two payment flows.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.Billdetailadapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.AliPay;
import com.meldalin.bean.Billdetail;
import com.meldalin.bean.Databean;
import com.meldalin.bean.JsonFileReader;
import com.meldalin.bean.Makebillbean;
import com.meldalin.bean.ProvinceBean;
import com.meldalin.bean.WxPay;
import com.meldalin.constant.Constants;
import com.meldalin.ui.PopupWindowPay;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.MD5;
import com.meldalin.utils.PayResult;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MakebillActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolBar;
    RadioButton radioHeadtypePerson;
    RadioButton radioHeadtypeCompany;
    RadioGroup radioHeadtype;
    EditText editBillhead;
    EditText editBillcode;
    TextView textBilldetails;
    TextView textBillmoney;
    TextView textBillmoneyNoenough;
    EditText editUsername;
    EditText editUserphone;
    TextView textUserarea;
    EditText editUseraddress;
    Button buttonMakebill;
    LinearLayout ll_pay_success;
    LinearLayout ll_pay_fail;
    TextView textDetailedAddress;

    LinearLayout linear_billcode;

    private AlertDialog alertDialog;
    /**
     * Order ids from the intent, held as strings. setParams sends them through Arrays.toString, so
     * ids 12 and 15 go out as "[12, 15]".
     */
    private String[] arr;
    /**
     * Set only from the Makebill reply. getBuyInfo sends it, so a payment can refer to an order
     * only after that reply has been handled.
     */
    private String orderId;
    private Billdetail billdetail;
    private ListView list_billdetail;
    private PopupWindow mPopWindow;
    private TextView text_canel;
    private PopupWindowPay popuPay;
    /**
     * Invoice amount from the intent. Below 1000 the paid flow is used; otherwise the invoice is
     * requested directly.
     */
    private double price;

    /**
     * Names and ids of the chosen region, filled either by the picker or by the default-address
     * reply. setParams sends them, and they stay null if neither has happened.
     */
    private String province;
    private String city;
    private String area;
    private String provinceid;
    private String cityid;
    private String areaid;
    private OptionsPickerView pvOptions;
    /**
     * Parallel structures built by parseJson. The picker's indices i, j and k pick a name from
     * provinceBeanList, cityList and districtList, and the matching id from the id list at the
     * same position.
     */
    ArrayList<ProvinceBean> provinceBeanList;
    ArrayList<String> provinceBeanListid;
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    ArrayList<List<String>> cityListid = new ArrayList<>();
    ArrayList<List<List<String>>> districtListid = new ArrayList<>();
    /**
     * Scratch lists that parseJson reassigns for each province and each city. They only mean
     * something inside that loop.
     */
    ArrayList<String> cities;
    ArrayList<String> citiesid;
    ArrayList<List<String>> districts;
    ArrayList<List<String>> districtsid;
    ArrayList<String> district;
    ArrayList<String> districtid;

    ArrayList<Databean> list;
    /**
     * Filled from a successful buyWX reply and read by genPayReq.
     */
    private String partnerid;
    private String prepay_id;

    private IWXAPI api;
    private PayReq req;
    /**
     * Invoice header type, sent as invoiceBean.type. Its initial value is the one the person radio
     * button sets; the company choice also reveals the tax-number row.
     */
    String headtype = "个人";
    /**
     * Id of the chosen invoice content item. It stays "0" until a row in the detail popup is
     * picked.
     */
    private String contentid = "0";
    /**
     * Latest timer from setGoneOrVisible, kept so onDestroy can cancel it.
     */
    private CountDownTimer downTimer;
    private String userid;
    private String token;
    /**
     * Signing key from the buyWX reply; genAppSign appends it last.
     */
    private String appKey;

    @Override
    public void init() {
        super.init();
        // Stored user id and token that InitAddressItme sends. If this has not run first, that
        // request carries nulls.
        userid = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the address list right after base setup. Its reply, tagged Addresslist,
        // pre-fills the delivery fields.
        InitAddressItme();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_make_bill;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The picker's lists are built once here from the bundled asset and reused by every
        // showcitylist call.
        String json = JsonFileReader.getJson(this, "province_data.json");
        parseJson(json);
        popuPay = new PopupWindowPay(this);
        // Case 4 of loadNetResult adds default addresses to this list, so it must exist before
        // that reply arrives.
        list_address_accord = new ArrayList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "开票");
        Bundle extras = getIntent().getExtras();
        // The intent must carry an Integer list under orderID. Each id is copied into arr as a
        // decimal string.
        ArrayList orderID = extras.getIntegerArrayList("orderID");
        arr = new String[orderID.size()];
        for (int i = 0; i < orderID.size(); i++) {
            arr[i] = "" + orderID.get(i);
            Log.e("shuzu", arr[i]);
        }
        price = extras.getDouble("price");
        // The 1000 threshold sets both the notice and the button label. onViewClicked later
        // compares the label text to choose the request tag, so these labels must match the text
        // checked there.
        if (price < 1000) {
            textBillmoneyNoenough.setVisibility(View.VISIBLE);
            buttonMakebill.setText("立即支付并开票");
        } else {
            textBillmoneyNoenough.setVisibility(View.GONE);
            buttonMakebill.setText("立即开票");
        }
        textBillmoney.setText("¥" + price);
        // Source of the rows shown by showPopupWindow.
        billdetail = (Billdetail) extras.getSerializable("billdetail");

    }

    @Override
    public void initListener() {
        // Each pay icon starts one payment flow for the current orderId. The popup closes after
        // any tap, including one on an id not listed.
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
                popuPay.dismiss();
            }
        });
        radioHeadtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Person hides the tax-number row and company shows it. Any other id leaves
                // headtype unchanged.
                switch (i) {
                    case R.id.radio_headtype_person:
                        headtype = "个人";
                        linear_billcode.setVisibility(View.GONE);
                        break;
                    case R.id.radio_headtype_company:
                        headtype = "公司";
                        linear_billcode.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Shared click target for the bound views. Only the detail text, region text and submit button
     * ids do anything.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_billdetails:
                showPopupWindow();
                break;
            case R.id.text_userarea:
                showcitylist();
                break;
            case R.id.button_makebill:
                // The checks run in form order and stop at the first failure, so only one toast
                // appears. For example, an empty header together with a bad phone number reports
                // only the header.
                boolean mobileNO = isMobileNO(editUserphone.getText().toString());
                if (editBillhead.getText().toString().equals("")) {
                    ToastUtil.show(this, "请填写发票抬头");
                } else if (textBilldetails.getText().toString().equals("")) {
                    ToastUtil.show(this, "请选择发票明细");
                } else if (editUsername.getText().toString().equals("")) {
                    ToastUtil.show(this, "请填写收货人");
                } else if (!mobileNO) {
                    ToastUtil.show(this, "手机号格式不正确");
                } else if (textUserarea.getText().toString().equals("")) {
                    ToastUtil.show(this, "请选择地区");
                } else if (editUseraddress.getText().toString().equals("")) {
                    ToastUtil.show(this, "请填写详细地址");
                } else {
                    // Both branches post the same form to the same endpoint; only the tag differs.
                    // loadNetResult answers Makebill by opening the pay popup, and answers
                    // Makebillnomoney by showing the confirmation dialog when extension is "1".
                    if (buttonMakebill.getText().toString().equals("立即支付并开票")) {
                        setParams(0);
                        requestNetPost("http://www.school.example/app/train/user/center/applyInvoice.do", params, "Makebill", false, false);
                    } else {
                        setParams(0);
                        requestNetPost("http://www.school.example/app/train/user/center/applyInvoice.do", params, "Makebillnomoney", false, false);
                    }
                }
                break;
        }

    }

    /**
     * Builds a fresh three-level picker over the lists from parseJson and shows it. The chosen
     * indices address both the name lists and the id lists. For example, (2, 0, 3) takes the
     * fourth district of the first city of the third province, and takes its ids from the same
     * spots.
     */
    private void showcitylist() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String tx = provinceBeanList.get(options1).getPickerViewText() +
                        cityList.get(options1).get(option2) +
                        districtList.get(options1).get(option2).get(options3);
                textUserarea.setText(tx);
                province = provinceBeanList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(option2);
                area = districtList.get(options1).get(option2).get(options3);
                provinceid = provinceBeanListid.get(options1);
                cityid = cityListid.get(options1).get(option2);
                areaid = districtListid.get(options1).get(option2).get(options3);

            }
        }).setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        // Replaces the bound click listener on the region text. Later taps show this picker
        // straight away instead of going through onViewClicked and building a new one.
        textUserarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        pvOptions.show();
    }

    /**
     * 0 requests WeChat payment data (tag buyWX) and 1 requests Alipay data (tag buyZFB) for
     * orderId. Both clear params first and send the stored ingClassId, defaulting to "0000", as
     * uuId. Any other value sends nothing.
     */
    private void getBuyInfo(int i) {
        if (i == 0) { //WeChat pay mode
            params.clear();
            String ingClassId = (String) SPUtils.get(MakebillActivity.this, "ingClassId", "0000");
            params.put("orderId", orderId);
            params.put("uuId", ingClassId);
            requestNetPost("http://www.school.example/app/train/user/center/buyWX.do", params, "buyWX", false, false);
        } else if (i == 1) { //Alipay mode
            params.clear();
            String ingClassId = (String) SPUtils.get(MakebillActivity.this, "ingClassId", "0000");
            params.put("orderId", orderId);
            params.put("uuId", ingClassId);
            requestNetPost("http://www.school.example/app/train/user/center/buyZFB.do", params, "buyZFB", false, false);
        }
    }

    /**
     * Only the cancel text in the detail popup is routed here. Closing that popup also fires its
     * dismiss listener, which restores the window alpha.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_canel:
                mPopWindow.dismiss();
                break;
        }
    }

    /**
     * Shows the invoice content choices from billdetail at the bottom of the screen and dims the
     * window to half alpha while the popup is open.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_bill_popupwindow, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        list_billdetail = (ListView) view.findViewById(R.id.billdetail_list);
        text_canel = (TextView) view.findViewById(R.id.text_canel);
        Billdetailadapter billdetailadapter = new Billdetailadapter(this, billdetail.getContentList());
        list_billdetail.setAdapter(billdetailadapter);
        // Picking a row puts its name in textBilldetails, which the submit check requires, and its
        // id in contentid, which setParams sends.
        list_billdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                textBilldetails.setText(billdetail.getContentList().get(position).getName());
                contentid = "" + billdetail.getContentList().get(position).getId();
                mPopWindow.dismiss();
            }
        });
        text_canel.setOnClickListener(this);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it, and that dismissal also runs the alpha reset below.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setBackgroundAlpha(0.5f);
        mPopWindow.showAtLocation((View) findViewById(R.id.relative_makebill), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each province gets new city and district lists, so no two entries share a list. Names and
     * ids are added in the same loop, which keeps the lists aligned by index. For example, a
     * province with two cities, the first of which has three districts, gives
     * cityList.get(i).size() == 2 and districtList.get(i).get(0).size() == 3.
     */
    public void parseJson(String json) {

        Gson gson = new Gson();
        // The asset must hold a JSON array of Databean entries, each with nested child lists for
        // its cities and their districts.
        list = gson.fromJson(json, new TypeToken<List<Databean>>() {
        }.getType());

        provinceBeanList = new ArrayList<>();
        provinceBeanListid = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {//遍历省份
            String province = list.get(i).getName();

            provinceBeanList.add(new ProvinceBean(province));
            provinceBeanListid.add(list.get(i).getId());

            cities = new ArrayList<>();
            districts = new ArrayList<>();
            citiesid = new ArrayList<>();
            districtsid = new ArrayList<>();

            for (int j = 0; j < list.get(i).getChild().size(); j++) {//遍历市区
                String city = list.get(i).getChild().get(j).getName();
                cities.add(city);
                citiesid.add(list.get(i).getChild().get(j).getId());

                district = new ArrayList<>();
                districtid = new ArrayList<>();

                for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {//遍历区县
                    String area = list.get(i).getChild().get(j).getChild().get(k).getName();
                    district.add(area);
                    districtid.add(list.get(i).getChild().get(j).getChild().get(k).getId());
                }

                districts.add(district);
                districtsid.add(districtid);
            }
            districtList.add(districts);
            cityList.add(cities);
            districtListid.add(districtsid);
            cityListid.add(citiesid);
        }
    }

    /**
     * Collects the signing string and the sign text built by genAppSign and genPayReq.
     */
    private StringBuffer sb = new StringBuffer();
    private List<AddressListBean.DataBean> list_address;
    /**
     * Default addresses from the Addresslist reply. The form is filled from the first element.
     */
    private List<AddressListBean.DataBean> list_address_accord;

    @Override
    public void loadNetResult(String TAG, String url, String body, Call call, Response response, Exception e) {
        super.loadNetResult(TAG, url, body, call, response, e);
        // The tag is first mapped to a case number. An unknown tag leaves i at -1, so nothing
        // beyond the base handling happens.
        int i = -1;
        switch (TAG) {
            case "buyWX":
                i = 0;
                break;
            case "buyZFB":
                i = 1;
                break;
            case "Makebill":
                i = 2;
                break;
            case "Makebillnomoney":
                i = 3;
                break;
            case "Addresslist":
                i = 4;
                break;
        }
        switch (i) {
            case 0: //WeChat pay mode
                try {
                    WxPay wxpay = gson.fromJson(body, WxPay.class);
                    // Only an extension that prints as "1" counts as success. The prepay id,
                    // partner id and key are stored before WeChatPayOrder runs, because genPayReq
                    // reads them.
                    if (String.valueOf(wxpay.getExtension()).equals(String.valueOf(1))) {
                        buttonMakebill.setVisibility(View.VISIBLE);
                        ll_pay_fail.setVisibility(View.GONE);
                        ll_pay_success.setVisibility(View.GONE);
                        prepay_id = String.valueOf(wxpay.getData().getPrepayid());
                        partnerid = String.valueOf(wxpay.getData().getPartnerid());
                        Log.i("**************", "prepay_id=" + prepay_id + "*****" + partnerid);
                        appKey = String.valueOf(wxpay.getData().getKey());
                        WeChatPayOrder();

                    } else {
                        ToastUtils2.makeText(this, String.valueOf(wxpay.getMessage()), Toast.LENGTH_SHORT);
                        // On failure the fail layout replaces the button, and setGoneOrVisible
                        // swaps them back after three seconds.
                        ll_pay_fail.setVisibility(View.VISIBLE);
                        buttonMakebill.setVisibility(View.GONE);
                        ll_pay_success.setVisibility(View.GONE);
                        setGoneOrVisible();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, "支付失败，请重试。", Toast.LENGTH_SHORT);
                    ll_pay_fail.setVisibility(View.VISIBLE);
                    buttonMakebill.setVisibility(View.GONE);
                    ll_pay_success.setVisibility(View.GONE);
                    setGoneOrVisible();
                }
                break;
            case 1://Ali Pay mode
                // An empty body is ignored and the screen stays as it is. Otherwise payInfo is
                // handed to the Alipay task.
                if (!TextUtils.isEmpty(body)) {
                    try {
                        AliPay aliPay = gson.fromJson(body, AliPay.class);
                        setPayTask(aliPay.getPayInfo());
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                        ll_pay_fail.setVisibility(View.VISIBLE);
                        buttonMakebill.setVisibility(View.GONE);
                        ll_pay_success.setVisibility(View.GONE);
                        setGoneOrVisible();
                    }
                }
                break;
            case 2:
                // The returned orderId must be stored before the pay popup opens, because both
                // payment requests send it.
                Makebillbean makebillbean = gson.fromJson(body, Makebillbean.class);
                orderId = makebillbean.getData().getOrderId();
                showPayPopu();
                break;
            case 3:
                if ("1".equals(JsonHelper.getStateCode(body, "extension"))) {
                    showalertDialog();
                }
                break;
            case 4:
                if (body != null) {
                    AddressListBean addressListBean = gson.fromJson(body, AddressListBean.class);
                    list_address = addressListBean.getData();
                    // Each entry flagged as default is appended to list_address_accord. The form
                    // and region fields are always filled from its first element, so the first
                    // default found wins.
                    for (int i1 = 0; i1 < list_address.size(); i1++) {
                        if (list_address.get(i1).getIsDefault() == 1) {
                            list_address_accord.add(list_address.get(i1));
                            editUsername.setText(list_address_accord.get(0).getRecipients());
                            editUserphone.setText(list_address_accord.get(0).getPhone());
                            textUserarea.setText(list_address_accord.get(0).getProvinceDesc() + list_address_accord.get(0).getCityDesc() + list_address_accord.get(0).getTownshipDesc());
                            editUseraddress.setText(list_address_accord.get(0).getDetailAddress());
                            province = list_address_accord.get(0).getProvinceDesc();
                            city = list_address_accord.get(0).getCityDesc();
                            area = list_address_accord.get(0).getTownshipDesc();
                            provinceid = list_address_accord.get(0).getProvince();
                            cityid = list_address_accord.get(0).getCity();
                            areaid = list_address_accord.get(0).getTownship();
                        }
                    }
                }
                break;
        }
    }

    private void showPayPopu() {
        // Shows the payment-method popup at the bottom of the invoice screen.
        popuPay.setMoney("12");
        popuPay.showAtLocation((View) findViewById(R.id.relative_makebill), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles the Alipay result that setPayTask posts with what == 1, on the thread that created
     * this handler. Success shows the confirmation dialog; any other status shows the fail layout
     * for three seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                LogUtils.e("PayResult", payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(MakebillActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    showalertDialog();

                } else {
                    Toast.makeText(MakebillActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    ll_pay_fail.setVisibility(View.VISIBLE);
                    buttonMakebill.setVisibility(View.GONE);
                    ll_pay_success.setVisibility(View.GONE);
                    setGoneOrVisible();
                }
            }
        }
    };

    /**
     * Rebuilds params for the invoice request from the current form and picker state. pay_type
     * becomes invoiceBean.payType, and the postcode is always sent empty.
     */
    public void setParams(int pay_type) {
        params.clear();
        String ingClassId = (String) SPUtils.get(MakebillActivity.this, "ingClassId", "0000");
        params.put("uuId", ingClassId);
        params.put("invoiceBean.type", headtype);
        // price + "" gives Java's double text; for example, 850.0 is sent as "850.0".
        params.put("invoiceBean.price", price + "");
        params.put("invoiceBean.orderArr", Arrays.toString(arr));
        params.put("invoiceBean.title", editBillhead.getText().toString());
        params.put("invoiceBean.taxNum", editBillcode.getText().toString());
        params.put("invoiceBean.contentDesc", textBilldetails.getText().toString());

        params.put("invoiceBean.consigneeName", editUsername.getText().toString());
        params.put("invoiceBean.consigneePhone", editUserphone.getText().toString());
        params.put("invoiceBean.consigneePostcode", "");
        params.put("invoiceBean.consigneeProvince", provinceid);
        params.put("invoiceBean.consigneeProvinceDesc", province);
        params.put("invoiceBean.consigneeCity", cityid);
        params.put("invoiceBean.consigneeCityDesc", city);
        params.put("invoiceBean.consigneeTownship", areaid);
        params.put("invoiceBean.consigneeTownshipDesc", area);
        params.put("invoiceBean.payType", pay_type + "");
        params.put("invoiceBean.contentId", contentid);
        params.put("invoiceBean.consigneeDetailAddress", editUseraddress.getText().toString());
    }

    private void setPayTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MakebillActivity.this);
                // The result map is posted with what set to 1, the code handleMessage checks, so
                // the result is handled off this worker thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a new dialog on each call. Its button closes the dialog and finishes the activity,
     * which ends the invoice flow.
     */
    private void showalertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View contentView = View.inflate(this, R.layout.makebill_dialog, null);
        Button alert_btn = (Button) contentView.findViewById(R.id.alert_btn);

        builder.setView(contentView);
        final AlertDialog alertDialog = builder.create();

        alert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    //APP WeChat pay mode
    public void WeChatPayOrder() {
        // The API level reported by the installed WeChat app must reach the SDK's payment minimum.
        // Otherwise only a toast is shown and no request is sent.
        api = WXAPIFactory.createWXAPI(this, Constants.appId, false);
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            Wechatpay();
        } else {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * genPayReq must run first, because sendPayReq sends the req it builds.
     */
    public void Wechatpay() {
        genPayReq();
        sendPayReq();
    }

    private void sendPayReq() {
        api.registerApp(Constants.appId);
        api.sendReq(req);
    }

    /**
     * The nonce is the MD5 digest of a random number from 0 to 9999, written as decimal text.
     */
    private String getNonceStr() {
        // 随机数
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Seconds since the epoch; for example, 123456789 ms gives 123456.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Fills req from the stored prepay id, partner id and app id. The sign parameters are added in
     * ascending key order, which genAppSign relies on because it does not sort them.
     */
    private void genPayReq() {

        req = new PayReq();
        req.prepayId = prepay_id;
        req.packageValue = "prepay_id=" + prepay_id;
        req.appId = Constants.appId;
        req.partnerId = partnerid;
        req.nonceStr = getNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        List<NameValuePair> signParams1 = new LinkedList<NameValuePair>();
        signParams1.add(new BasicNameValuePair("appid", req.appId));
        signParams1.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams1.add(new BasicNameValuePair("package", req.packageValue));
        signParams1.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams1.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams1.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams1);
        sb.append("sign\n" + req.sign + "\n\n");
        signParams1.add(new BasicNameValuePair("sign", req.sign));
    }

    /**
     * Joins each pair as name=value&, then appends key= and appKey, and returns the upper-cased
     * result of MD5.getMessageDigest on that text. For example, the pairs appid=A and noncestr=N
     * with key K give the input "appid=A&noncestr=N&key=K".
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(this.appKey);

        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobile) {
        // Requires exactly eleven digits: a 1, then a digit from 3 to 9, then nine more.
        // "13812345678" passes and "12812345678" fails.
        String telRegex = "^(1[3-9])\\d{9}$";
        //验证手机号
        return Pattern.compile(telRegex).matcher(mobile).matches();

    }

    /**
     * Starts a three-second timer that ticks every second. When it finishes it shows the submit
     * button again and hides both result layouts. Each call replaces downTimer with a new timer.
     */
    private void setGoneOrVisible() {
        downTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                buttonMakebill.setVisibility(View.VISIBLE);
                ll_pay_success.setVisibility(View.GONE);
                ll_pay_fail.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.e("onTick", "onFinish" + millisUntilFinished / 1000);
            }
        }.start();
    }

    /**
     * Cancelling here keeps onFinish from touching the views after the activity is destroyed.
     */
    private void stopTimer() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.5 dims the whole window behind a popup, and 1 restores it.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }


    /**
     * Posts the user id and token to fetch the address list. The reply is handled in case 4 of
     * loadNetResult.
     */
    public void InitAddressItme() {
        params.clear();
        params.put("id", userid);
        params.put("token", token);
        requestNetPost("http://home.portal.example/wap/userAddressList.do", params, "Addresslist", false, false);
    }
}
