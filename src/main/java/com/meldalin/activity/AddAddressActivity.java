/*
 * Screen for entering a new delivery address: recipient, phone, a province, city and district
 * picked from a wheel picker, and a typed street address. On start it reads a bundled province
 * JSON file and builds two parallel nested structures, one of names and one of ids. Both are
 * indexed the same way, so one picker selection of three positions gives both the names to show
 * and the ids to send. Pressing save checks the inputs in a fixed order, fills the shared request
 * parameters and posts them. loadNetResult closes the screen when the reply reports success.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Databean;
import com.meldalin.bean.JsonFileReader;
import com.meldalin.bean.ProvinceBean;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseActivity implements TextWatcher {

    /**
     * Set by the view binder in initView; null before bind and after unbind.
     */
    Toolbar toolBar;
    EditText editAddaddressName;
    EditText editAddaddressPhone;
    TextView textAddaddressArea;
    ImageView imageArea;
    EditText editAddaddressAddress;
    Button btnSaveAddress;
    /**
     * Rebuilt on every showcitylist call; the area text's click listener reads this field, so it
     * shows the latest picker.
     */
    private OptionsPickerView pvOptions;
    /**
     * Province names, one per top-level JSON entry; index i here matches index i in
     * provinceBeanListid, cityList and districtList.
     */
    ArrayList<ProvinceBean> provinceBeanList;
    ArrayList<List<String>> districts;
    /**
     * 所有地区数据
     */
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Working lists reassigned per province or city inside parseJson; each new list is stored in
     * the outer structures, so afterwards these hold only the last province's or city's entries.
     */
    ArrayList<String> cities;
    /**
     * 所有城市数据
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<String> district;
    ArrayList<Databean> list;
    /**
     * Names of the last picker choice, used in the request and in the combined detail address;
     * null until a selection is confirmed.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Id counterparts of districtList, cityList and the province list, with the same shape and
     * index order.
     */
    ArrayList<List<String>> districtsid;
    ArrayList<List<List<String>>> districtListid = new ArrayList<>();
    ArrayList<String> districtid;
    ArrayList<String> citiesid;
    ArrayList<List<String>> cityListid = new ArrayList<>();
    ArrayList<String> provinceBeanListid;
    /**
     * Ids matching province, city and area, read from the id structures at the same picker
     * positions.
     */
    private String provinceid;
    private String cityid;
    private String areaid;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // Views must be bound before initToolBar uses toolBar; parsing here means the picker data
        // exists before any area tap.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "添加地址");
        // 解析json文件
        parseJson(JsonFileReader.getJson(this, "province_data.json"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //输入内容之前保存按钮不可用
        btnSaveAddress.setClickable(false);
        btnSaveAddress.setEnabled(false);
    }

    @Override
    public void initListener() {
        //编辑框监听
        editAddaddressAddress.addTextChangedListener(this);
        editAddaddressName.addTextChangedListener(this);
        editAddaddressPhone.addTextChangedListener(this);
        // The area text is watched too, so a picker selection alone can enable the save button.
        textAddaddressArea.addTextChangedListener(this);
    }

    public void onViewClicked(View view) {
        // The same handler serves the save button, the area icon and the area text; the area text
        // only reaches here until showcitylist replaces its listener.
        switch (view.getId()) {
            // Checks run in a fixed order and only the first failure is shown: empty name, empty
            // phone, no area, empty street, then phone format; the area text is filled only by the
            // picker here, so a non-empty area means the ids were set too.
            case R.id.btn_save_address:
                //收货人
                if (editAddaddressName.getText().toString().equals("")) {
                    ToastUtil.show(this, "收货人不能为空");
                }
                //联系电话
                else if (editAddaddressPhone.getText().toString().equals("")) {
                    ToastUtil.show(this, "联系电话不能为空");
                }
                //所在地区
                else if (textAddaddressArea.getText().toString().equals("")) {
                    ToastUtil.show(this, "请选择所在地区");
                }
                //详细地址
                else if (editAddaddressAddress.getText().toString().equals("")) {
                    ToastUtil.show(this, "详细地址不能为空");
                } else if (!Validator.isMobile(editAddaddressPhone.getText().toString())) {
                    ToastUtil.show(this, "手机号格式不正确");
                } else {
                    // setParams must run first: it refills the shared params that requestNetPost
                    // sends under the tag AddAddress, which loadNetResult matches.
                    setParams();
                    requestNetPost("http://home.app.example/wap/userAddressAdd.do", params, "AddAddress", false, false);
                }

                break;
            // Both the icon and the text open a freshly built picker.
            case R.id.image_area:
                showcitylist();
                break;
            case R.id.text_addaddress_area:
                showcitylist();
                break;
            default:
                break;
        }
    }

    /**
     * 参数初始化
     */
    private void setParams() {
        // Cleared first so no keys from an earlier request remain.
        params.clear();
        // Session values come from shared preferences, with a fixed placeholder when a key is
        // absent.
        String id = (String) SPUtils.get(AddAddressActivity.this, "id", "0000");
        String toKen = (String) SPUtils.get(AddAddressActivity.this, "token", "0000");
        String userid = (String) SPUtils.get(AddAddressActivity.this, "ingClassId", "0000");
        params.put("id", id);
        params.put("token", toKen);
        params.put("userAddressBean.userId", userid);
        // Every address added here is sent as the default one.
        params.put("userAddressBean.isDefault", "1");
        params.put("userAddressBean.recipients", editAddaddressName.getText().toString());
        params.put("userAddressBean.phone", editAddaddressPhone.getText().toString());
        params.put("userAddressBean.province", provinceid);
        params.put("userAddressBean.provinceDesc", province);
        params.put("userAddressBean.city", cityid);
        params.put("userAddressBean.cityDesc", city);
        params.put("userAddressBean.township", areaid);
        params.put("userAddressBean.townshipDesc", area);
        // The picked names are prefixed to the typed street with no separator; e.g. province P,
        // city C, area D and street "No. 5" give "PCDNo. 5".
        params.put("userAddressBean.detailAddress", province+city+area+ editAddaddressAddress.getText().toString());
    }

    /**
     * 处理请求结果
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base handling runs before this screen's own tag check.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "AddAddress":
                // Success is read from the extension key; comparing from the literal side treats a
                // null code as failure.
                String state = JsonHelper.getStateCode(result, "extension");
                String message = JsonHelper.getStateCode(result, "message");
                // The server message is shown either way; only success closes the screen.
                if ("1".equals(state)) {
                    ToastUtil.show(this, message);
                    finish();
                } else {
                    ToastUtil.show(this, message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 省市区选择
     */
    private void showcitylist() {

        // A new picker is built on each call; its listener copies names and ids from the same
        // three positions, which line up because parseJson fills both structures in one loop.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3);
                // E.g. positions 0, 1, 2 pick the first province, its second city and that city's
                // third district, and the text is their three names joined with no separator.
                textAddaddressArea.setText(tx);
                province = provinceBeanList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(options2);
                area = districtList.get(options1).get(options2).get(options3);

                provinceid = provinceBeanListid.get(options1);
                cityid = cityListid.get(options1).get(options2);
                areaid = districtListid.get(options1).get(options2).get(options3);
            }
        })
                .setSubmitColor(0xFF000000)
                .setCancelColor(0xFF000000)
                .build();
        // The nested lists make the second and third wheels follow the currently selected province
        // and city.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
        pvOptions.show();
        // This replaces the area text's click listener set by the view binder, so later taps on
        // the text reopen this same picker instead of going through onViewClicked; taps on the
        // icon still build a new one.
        textAddaddressArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }

    /**
     * 解析省市区    json数据
     */
    public void parseJson(String cityAddressStr) {

        // Expects a JSON array of provinces, each with child cities, each with child districts,
        // every node giving a name and an id.
        Gson gson = new Gson();
        list = gson.fromJson(cityAddressStr, new TypeToken<List<Databean>>() {
        }.getType());
        provinceBeanList = new ArrayList<ProvinceBean>();
        provinceBeanListid = new ArrayList<>();
        // Each pass appends one province to all four outer structures, so they keep the same
        // length and index order.
        for (int x = 0; x < list.size(); x++) {    //封装省
            // This local name hides the field province, so the picker choice is not touched here.
            String province = list.get(x).getName();
            provinceBeanList.add(new ProvinceBean(province));
            provinceBeanListid.add(list.get(x).getId());
            // Fresh lists per province; reusing one instance would make every province share the
            // same cities.
            cities = new ArrayList<>();
            districts = new ArrayList<>();
            citiesid = new ArrayList<>();
            districtsid = new ArrayList<>();
            for (int i = 0; i < list.get(x).getChild().size(); i++) {
                String city = list.get(x).getChild().get(i).getName();//市区信息    //给市级赋值
                cities.add(city);
                citiesid.add(list.get(x).getChild().get(i).getId());
                // Likewise fresh district lists per city, so cities do not share districts.
                district = new ArrayList<>();
                districtid = new ArrayList<>();
                for (int y = 0; y < list.get(x).getChild().get(i).getChild().size(); y++) {
                    String districtName = list.get(x).getChild().get(i).getChild().get(y).getName();
                    district.add(districtName);
                    districtid.add(list.get(x).getChild().get(i).getChild().get(y).getId());
                }//县级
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
     * 校验手机号
     */
    public static boolean isMobileNO(String mobiles) {
        //电话号码验证
        Pattern p = Pattern
                .compile("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$");
        // Accepts 11 digits: one of the listed three-digit prefixes, then exactly 8 digits; e.g.
        // 13812345678 matches through 13[0-9], while a 10-digit number fails the end anchor.
        Matcher m = p.matcher(mobiles);


        return m.matches();
    }

    @Override
    public void onToolBarBack() {
        // The base class handling runs first; finish then closes the screen.
        super.onToolBarBack();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text change enables saving and nothing turns it off again, so a field cleared later
        // is caught by the empty checks in onViewClicked.
        btnSaveAddress.setClickable(true);
        btnSaveAddress.setEnabled(true);
    }
}
