/*
 * Lets the user edit one saved delivery address and send the changes to the server. initView binds
 * views, builds the province, city and district picker data from a bundled JSON file, and reads
 * the address passed in the intent; initData then fills the form from that address, so it needs
 * initView to have run first. Tapping the area text or image opens a three-level picker that
 * overwrites the area names and ids. The save button checks the form, puts every field into params
 * and posts it, and loadNetResult closes the screen when the reply reports success.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑地址
 */
public class UpdateAddressActivity extends BaseActivity {
    Toolbar toolBar;
    EditText editAddaddressName;
    EditText editAddaddressPhone;
    TextView textAddaddressArea;
    ImageView imageArea;
    EditText editAddaddressAddress;
    Button btnSaveAddress;

    /**
     * Address passed in under the extra key "databean"; its id tells the server which record to
     * update, and its values seed the form.
     */
    private AddressListBean.DataBean databean;
    /**
     * The names and ids of the area: those of the address being edited until the user picks
     * another one in the picker.
     */
    private String province, city, area, provinceid, cityid, areaid;
    private OptionsPickerView pvOptions;
    /**
     * cityList, districtList and their id lists are parallel: index i is province i, j is its city
     * j, and k is that city's district k, as built by parseJson.
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    ArrayList<List<String>> cityListid = new ArrayList<>();
    ArrayList<List<List<String>>> districtListid = new ArrayList<>();
    ArrayList<ProvinceBean> provinceBeanList;
    ArrayList<List<String>> districts;
    ArrayList<String> cities;
    ArrayList<Databean> list;
    ArrayList<String> provinceBeanListid;
    ArrayList<List<String>> districtsid;
    ArrayList<String> citiesid;
    ArrayList<String> district;
    ArrayList<String> districtid;

    @Override
    public void initView() {
        // 初始化控件
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "编辑地址");
        String json = JsonFileReader.getJson(this, "province_data.json");
        parseJson(json);
        // Callers must pass this extra, because initData reads it without a null check.
        databean = (AddressListBean.DataBean) getIntent().getSerializableExtra("databean");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        editAddaddressName.setText(databean.getRecipients());
        editAddaddressPhone.setText(databean.getPhone());
        editAddaddressAddress.setText(databean.getDetailAddress());
        // The three descriptions are joined with no separator, the same form the picker writes on
        // selection.
        textAddaddressArea.setText(databean.getProvinceDesc() + databean.getCityDesc() + databean.getTownshipDesc());
        province = databean.getProvinceDesc(); city = databean.getCityDesc(); area = databean.getTownshipDesc();
        provinceid = databean.getProvince(); cityid = databean.getCity(); areaid = databean.getTownship();
    }

    @Override
    public void initListener() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_addaddress_area:
                showcitylist();
                break;
            case R.id.image_area:
                showcitylist();
                break;

            case R.id.btn_save_address:
                // Checks run in this order and only the first failure is toasted. The phone format
                // is tested only after all four fields are non-empty, so an empty phone is
                // reported as missing, not as malformed.
                if (editAddaddressName.getText().toString().equals("")) {
                    ToastUtil.show(this, "收货人不能为空");
                } else if (editAddaddressPhone.getText().toString().equals("")) {
                    ToastUtil.show(this, "联系电话不能为空");
                } else if (textAddaddressArea.getText().toString().equals("")) {
                    ToastUtil.show(this, "请选择所在地区");
                } else if (editAddaddressAddress.getText().toString().equals("")) {
                    ToastUtil.show(this, "详细地址不能为空");
                } else if (!Validator.isMobile(editAddaddressPhone.getText().toString())) {
                    ToastUtil.show(this, "手机号格式不正确");
                } else {
                    setParams();
                    // The tag must match the case in loadNetResult for the reply to be handled.
                    requestNetPost("https://home.example/wap/userAddressUpdate.do", params, "UpdateAddress", false,false);
                }
                break;
        }
    }

    private void setParams() {
        // params is an inherited field that can still hold keys from an earlier request; clearing
        // it leaves exactly the keys put below.
        params.clear();
        String id = (String) SPUtils.get(this, "id", "0000");
        String token = (String) SPUtils.get(this, "token", "0000");
        String ingClassId = (String) SPUtils.get(this, "ingClassId", "0000");
        params.put("id", id);
        params.put("token", token);
        params.put("userAddressBean.id", databean.getId() +"");
        params.put("userAddressBean.recipients", editAddaddressName.getText().toString());
        params.put("userAddressBean.phone", editAddaddressPhone.getText().toString());
        // Each id is sent beside its display name; initData and the picker listener always set the
        // pair together, which keeps them in step.
        params.put("userAddressBean.province", provinceid);
        params.put("userAddressBean.provinceDesc", province);
        params.put("userAddressBean.city", cityid);
        params.put("userAddressBean.cityDesc", city);
        params.put("userAddressBean.township", areaid);
        params.put("userAddressBean.townshipDesc", area);
        params.put("userAddressBean.detailAddress", editAddaddressAddress.getText().toString());
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // This screen closes only when the server says the address was saved.
        switch (tag) {
            case "UpdateAddress":
                // The reply counts as saved only when its extension code is "1"; comparing from
                // the literal sends a null code to the failure branch.
                if ("1".equals(JsonHelper.getStateCode(result, "extension"))) {
                    finish();
                } else {
                    // A null result gets a fixed retry message; otherwise the server's message
                    // field is shown.
                    ToastUtil.show(this, result == null ? "保存失败,请重试" : JsonHelper.getStateCode(result, "message"));
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    private void showcitylist() {
        // Each call builds a new picker, and its listener reads the three chosen indexes against
        // the lists filled by parseJson.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For indexes (1, 0, 2) the text is the name of province 1, then its first city,
                // then that city's third district, joined with no separator.
                String tx = provinceBeanList.get(options1).getPickerViewText() + cityList.get(options1).get(options2) + districtList.get(options1).get(options2).get(options3);
                textAddaddressArea.setText(tx);
                province = provinceBeanList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(options2);
                area = districtList.get(options1).get(options2).get(options3);
                // The ids are taken at the same indexes from the id lists, so each id matches the
                // name stored just above.
                provinceid = provinceBeanListid.get(options1);
                cityid = cityListid.get(options1).get(options2);
                areaid = districtListid.get(options1).get(options2).get(options3);
            }
        }).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
        pvOptions.show();
        // From the first opening on, the area text's listener is replaced, so later taps on it
        // reshow this same picker without going through onViewClicked; taps on the area image
        // still build a new picker.
        textAddaddressArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvOptions.show();
            }
        });
    }


    public void parseJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Databean>>() {
        }.getType();
        // Expects a JSON array of provinces, each with a child list of cities, each with a child
        // list of districts, every entry carrying a name and an id.
        list = gson.fromJson(json, type);
        provinceBeanList = new ArrayList<>();
        provinceBeanListid = new ArrayList<>();
        //将解析出来的省份添加到省份数据中
        for (int i = 0; i < list.size(); i++) {
            String provinceName = list.get(i).getName();
            provinceBeanList.add(new ProvinceBean(provinceName));
            provinceBeanListid.add(list.get(i).getId());
            //将省份对应的城市添加到城市数据中
            cities = new ArrayList<>();
            districts = new ArrayList<>();
            citiesid = new ArrayList<>();
            districtsid = new ArrayList<>();
            for (int j = 0; j < list.get(i).getChild().size(); j++) {
                String cityName = list.get(i).getChild().get(j).getName();
                cities.add(cityName);
                citiesid.add(list.get(i).getChild().get(j).getId());
                //将城市对应的地区添加到地区数据中
                district = new ArrayList<>();
                districtid = new ArrayList<>();
                for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {
                    String areaName = list.get(i).getChild().get(j).getChild().get(k).getName();
                    district.add(areaName);
                    districtid.add(list.get(i).getChild().get(j).getChild().get(k).getId());
                }
                districts.add(district);
                districtsid.add(districtid);
            }
            // The four outer lists are appended in the same loop pass, which keeps index i
            // pointing at the same province in all of them and in provinceBeanList.
            districtList.add(districts);
            cityList.add(cities);
            districtListid.add(districtsid);
            cityListid.add(citiesid);
        }

    }

    public static boolean isMobileNO(String mobiles) {
        // The whole string must match, since matches() is used: a three-character prefix from the
        // listed groups followed by exactly eight digits.
        Pattern p = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
