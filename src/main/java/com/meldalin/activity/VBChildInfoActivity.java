/*
 * Shows a form for a child's name, gender, birthday, parent phone and home region, loads any saved
 * record from the server, and posts the finished form. On start it reads the user id and token,
 * binds the views, and builds matching province/city/district name and id lists from a bundled
 * JSON asset. It then requests existing info, which loadNetResult either fills in or turns into a
 * toast and finish. Every edit or picker choice calls isClick, which enables the next button only
 * when all five fields are filled. Taps arrive in onViewClicked, which opens the gender dialog or
 * a picker, clears an input, or submits.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Databean;
import com.meldalin.bean.FindChildrenInfo;
import com.meldalin.bean.JsonFileReader;
import com.meldalin.bean.PictureTypeEntity;
import com.meldalin.bean.ProvinceBean;
import com.meldalin.global.Urls;
import com.meldalin.ui.PhoneEditText;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.StringUtil;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 完善孩子信息
 */
public class VBChildInfoActivity extends BaseActivity {

    /**
     * These view fields are package-private so VBChildInfoActivity$$ViewBinder can assign and
     * clear them.
     */
    ImageView back;
    TextView title;
    Toolbar toolBar;
    View view;
    TextView tv1;
    EditText etChildName;
    TextView tv2;
    TextView tvSex;
    RelativeLayout rlSelectSex;
    RelativeLayout rlMain;
    TextView tv3;
    TextView tvBirthday;
    RelativeLayout rlSelectBirthday;
    TextView tv4;
    PhoneEditText etPhone;
    ImageView ivPhoneDelete;
    TextView tv5;
    TextView tvAddress;
    RelativeLayout rlAddress;
    Button btnNext;
    ImageView ivUsernameDelete;
    View view1;
    RelativeLayout rlUsername;
    TextView tvNameTip;
    TextView tvTip;
    private OptionsPickerView pvOptions;
    /**
     * Holds the two gender entries shown by the dialog; it is rebuilt on each tap of
     * rl_select_sex.
     */
    List<PictureTypeEntity> select_Project_List = new ArrayList<>();

    private TimePickerView pvTime;
    /**
     * Raw province tree from Gson, read only inside parseJson.
     */
    ArrayList<Databean> list;
    ArrayList<ProvinceBean> provinceBeanList;
    /**
     * cities, districts and district are scratch lists that parseJson points at fresh lists while
     * it fills one province or city.
     */
    ArrayList<String> cities;
    /**
     * cityList and districtList line up with provinceBeanList by index: cityList.get(p).get(c)
     * names city c of province p, and districtList.get(p).get(c).get(d) names district d of that
     * city.
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<String>> districts;
    ArrayList<String> district;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * The *id lists mirror the name lists index for index, so the picker positions for a name also
     * select its id.
     */
    ArrayList<String> provinceBeanListid;
    ArrayList<String> citiesid;
    ArrayList<List<String>> districtsid;
    ArrayList<String> districtid;
    ArrayList<List<List<String>>> districtListid = new ArrayList<>();
    ArrayList<List<String>> cityListid = new ArrayList<>();
    /**
     * Region names sent by addChildrenInfo. They are filled either by the region picker or by a
     * loaded record.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Region ids are set only by the region picker callback.
     */
    private String provinceid;
    private String cityid;
    private String areaid;
    private String userid;
    private String token = "";


    @Override
    public void init() {
        super.init();
        // SPUtils returns the given "" default when no value is stored. The id and token are sent
        // with both requests.
        userid=(String) SPUtils.get(VBChildInfoActivity.this,"id","");
        token=(String)SPUtils.get(VBChildInfoActivity.this, "token", "");
    }

    @Override
    public void initView() {
        // Binding must run before anything below touches the view fields.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "孩子信息");
        // The region lists must exist before showcitylist hands them to the picker.
        String json = JsonFileReader.getJson(VBChildInfoActivity.this, "province_data.json");
        parseJson(json);
        //姓名只允许输入字母和汉字
        InputFilter filter = new InputFilter() {
            // Returning "" drops the whole inserted chunk, and null keeps it. For example, pasting
            // "Li3" inserts nothing because the 3 breaks the match. A deletion passes an empty
            // source, which fails "+" and returns "", the same empty replacement, so deleting
            // still works.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[a-zA-Z\u4e00-\u9fa5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the whole filter array, so any filters set on this EditText in XML
        // no longer apply.
        etChildName.setFilters(new InputFilter[]{filter});
    }

    /***
     * 返回事件从写
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vbchildinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the lookup is started here; the form is filled when the response reaches
        // loadNetResult.
        findChildrenInfo();

    }

    @Override
    public void initListener() {
        //判断userName输入框的内容
        etChildName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    ivUsernameDelete.setVisibility(View.VISIBLE);
                } else {
                    ivUsernameDelete.setVisibility(View.GONE);
                    tvNameTip.setVisibility(View.GONE);
                }
                // Skipped for an empty field, so the tip hidden in the empty branch above stays
                // hidden; isNumeric also treats "" as numeric.
                if (s.length() > 0 && (s.length() > 10 || s.length() < 2 || isNumeric(etChildName.getText().toString()) || isCharacter(etChildName.getText().toString()))) {
                    tvNameTip.setVisibility(View.VISIBLE);
                } else {
                    tvNameTip.setVisibility(View.GONE);
                }
                // Every name edit re-checks whether the next button may be enabled.
                isClick();

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone clear icon appears only while the field has text; the phone field has
                // no length or format tip.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    ivPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneDelete.setVisibility(View.GONE);
                }
                // isClick runs after each phone edit so the button state follows the field.
                isClick();

            }
        });
    }


    //判断数字
    public boolean isNumeric(String str) {
        // "*" also accepts the empty string, so isNumeric("") is true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    //判断特殊字符
    public boolean isCharacter(String str) {
        // matches() needs the whole string to be one character from this class, so "@" returns
        // true while "a@" returns false.
        final String REGEX_STRING = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(REGEX_STRING);
        Matcher m = pattern.matcher(str);
        if (!m.matches()) {
            return false;
        } else {
            return true;
        }
    }

    public void onViewClicked(View view) {
        // The ids are those wired by the ViewBinder. Both clear-icon cases empty their field and
        // re-run isClick.
        switch (view.getId()) {
            case R.id.iv_phone_delete:
                //手机号删除按钮
                etPhone.setText("");
                isClick();
                break;
            case R.id.rl_address:
                showcitylist();
                break;
            case R.id.rl_select_birthday:
                //展示出生日期
                showBirthday();
                break;
            case R.id.rl_select_sex:
                //选择性别
                select_Project_List.clear();
                select_Project_List.add(new PictureTypeEntity(1, "男"));
                select_Project_List.add(new PictureTypeEntity(2, "女"));
                com.mylhyl.circledialog.callback.ConfigItems configItems = params -> {
                    params.textColor = Color.parseColor("#FF1DBFB3");
                    params.textSize = 20;
                    params.itemHeight = 177;
                };
                com.mylhyl.circledialog.callback.ConfigButton configButton = params -> {
                    params.textColor = Color.parseColor("#FF1DBFB3");
                    params.textSize = 20;
                    params.styleText = Typeface.BOLD;//加粗
                    params.height = 177;//按钮高度
                };
                // The dialog is capped at 0.7 of the available height. Its cancel button has no
                // listener, and a tap outside also closes it.
                new CircleDialog.Builder()
                        .setMaxHeight(0.7f)
                        .setRadius(32)
                        .configItems(configItems)
                        .setItems(select_Project_List, (view1, position) -> {

                            // The label comes from the entity's string form, and addChildrenInfo
                            // later compares this text with "男".
                            tvSex.setText(""+select_Project_List.get(position));
                            isClick();
                            return true;
                        })
                        .setNegative("取消", null)
                        .configNegative(configButton)
                        .setTextColor(Color.parseColor("#FF1DBFB3"))
                        .setCanceledOnTouchOutside(true)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btn_next:
                //完成按钮
               addChildrenInfo();
                break;
            case R.id.iv_username_delete:
                //用户名删除按钮
                etChildName.setText("");
                isClick();
                break;
        }
    }

    /**
     * Builds a new three-level picker on each call. The callback indexes all six nested lists with
     * the same three positions, so (0, 1, 2) picks province 0, its city 1 and that city's district
     * 2. The names are joined without separators for tvAddress.
     */
    private void showcitylist() {
        //选择地区
        pvOptions = new OptionsPickerBuilder(this, (options1Index, option2Index, options3Index, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = provinceBeanList.get(options1Index).getPickerViewText()
                    + cityList.get(options1Index).get(option2Index)
                    + districtList.get(options1Index).get(option2Index).get(options3Index);
            tvAddress.setText(tx);
            isClick();
            province=provinceBeanList.get(options1Index).getPickerViewText();
            city=cityList.get(options1Index).get(option2Index);
            area=districtList.get(options1Index).get(option2Index).get(options3Index);

            provinceid = provinceBeanListid.get(options1Index);
            cityid = cityListid.get(options1Index).get(option2Index);
             areaid = districtListid.get(options1Index).get(option2Index).get(options3Index);


        })
                .setSubmitColor(0xFF1dbfb3)
                .setCancelColor(0xFFADA9A9)
                .setTitleText("请选择地区")
                .setTitleColor(0xFF2B2F39)
                .setTextColorCenter(0xFF1dbfb3)
                .setDividerColor(0xFF1dbfb3)
                .setTitleSize(18)
                .build();

        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        // This replaces the binder's listener on rlAddress, so later taps reopen this same picker
        // directly and no longer reach onViewClicked.
        rlAddress.setOnClickListener(v -> {

            pvOptions.show();

        });
        pvOptions.show();
    }


    /**
     * 解析数据
     *
     * @param result
     */
    public void parseJson(String result) {
        //使用Gson解析成实体对象列表
        Gson gson = new Gson();
        list = gson.fromJson(result, new TypeToken<List<Databean>>() {
        }.getType());
        provinceBeanList = new ArrayList<>();
        provinceBeanListid = new ArrayList<>();
        /**
         * 添加省数据
         */
        for (int i = 0; i < list.size(); i++) {//遍历省份
            String name = list.get(i).getName();
            provinceBeanList.add(new ProvinceBean(name));
            provinceBeanListid.add(list.get(i).getId());//省份id
            // New lists are assigned here rather than cleared, because the previous ones are
            // already stored in cityList and districtList and clearing them would empty those
            // entries.
            cities = new ArrayList<>();
            districts = new ArrayList<>();
            citiesid = new ArrayList<>();
            districtsid = new ArrayList<>();
            for (int j = 0; j < list.get(i).getChild().size(); j++) {//遍历该省份的所有城市
                String cityName = list.get(i).getChild().get(j).getName();
                cities.add(cityName);//添加城市
                citiesid.add(list.get(i).getChild().get(j).getId());
                district = new ArrayList<>();//该城市的所有地区列表
                districtid = new ArrayList<>();
                for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {//该城市对应地区所有数据
                    String cityName1 = list.get(i).getChild().get(j).getChild().get(k).getName();
                    district.add(cityName1);//添加该城市所有地区数据
                    String cityId1 = list.get(i).getChild().get(j).getChild().get(k).getId();
                    districtid.add(cityId1);
                }
                /**
                 * 添加该城市的地区列表
                 */
                districts.add(district);
                districtsid.add(districtid);
            }
            /**
             * 添加该省份的城市和地区数据
             */
            districtList.add(districts);
            cityList.add(cities);
            districtListid.add(districtsid);
            cityListid.add(citiesid);
        }

    }

    /**
     * 展示出生日期选择器
     */
    public void showBirthday() {
        // The picker opens on the current date, limited to the range set on startDate and endDate.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 1, 1);
        // 时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // The chosen date is shown through getTime, whose format addChildrenInfo later depends
            // on.
            tvBirthday.setText(getTime(date));
            isClick();
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动
                .setTitleColor(0xFF2B2F39)//标题文字颜色
                .setSubmitColor(0xFF1dbfb3)//确定按钮文字颜色
                .setCancelColor(0xFFADA9A9)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题的背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setDividerColor(0xFF1dbfb3)
                .setTextColorCenter(0xFF1dbfb3)//设置选中项文字颜色
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(false)//是否显示为对话框样式
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    public static String getTime(Date date) {
        // This gives text such as "2015年03月08日", which addChildrenInfo turns back into
        // "2015-03-08".
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 验证是否可以触发
     *
     * @return
     */
    public boolean verification_Click() {
        // All five fields must be non-empty per StringUtil.isEmpty; the name tip and its length
        // rules do not affect this check.
        if (StringUtil.isEmpty(tvSex.getText().toString())
                || StringUtil.isEmpty(tvBirthday.getText().toString())
                || StringUtil.isEmpty(etPhone.getText().toString())
                || StringUtil.isEmpty(tvAddress.getText().toString())
                || StringUtil.isEmpty(etChildName.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置是否可以运行
     */

    public void isClick() {
        // Both clickable and enabled are switched together with the background, and tvTip's colour
        // follows the same state.
        if (verification_Click()) {
            Drawable btnDrawable = getResources().getDrawable(R.mipmap.but_pr);//根据ID获取资源图片
            btnNext.setBackground(btnDrawable);//设置给Button的背景
            btnNext.setClickable(true);
            btnNext.setEnabled(true);
            tvTip.setTextColor(Color.parseColor("#FF1DBFB3"));
        } else {
            Drawable btnDrawable = getResources().getDrawable(R.mipmap.but_un);//根据ID获取资源图片
            btnNext.setBackground(btnDrawable);//设置给Button的背景
            btnNext.setClickable(false);
            btnNext.setEnabled(false);
            tvTip.setTextColor(Color.parseColor("#FFB2B6BE"));
        }
    }

    /**
     * 查询孩子信息
     */
    public  void findChildrenInfo() {
        // params is cleared first so keys from an earlier request are not sent again.
        params.clear();
        params.put("token", token);
        params.put("userId", userid);
        // The tag "findChildrenInfo" sends the response to the matching case in loadNetResult.
        requestNetPost(Urls.findChildrenInfo, params, "findChildrenInfo", false, true);
    }
    /**
     * 添加孩子信息
     */
    public  void addChildrenInfo() {
        params.clear();
        params.put("userId", userid);
        params.put("token", token);

        // Any text other than "男", including an empty one, sends gender "2".
        if ("男".equals(tvSex.getText().toString())) {                      //性別
            params.put("gender", "1");
        } else {
            params.put("gender", "2");
        }
        params.put("homeProvinceDesc", province);                           //所在省
        params.put("homeCityDesc", city);                                   //所在市
        params.put("homeTownDesc", area);                                   //所在县
        params.put("matherPhone", etPhone.getPhoneText());                  //家长联系方式
        // Reverses getTime's format: "2015年03月08日" becomes "2015-03-08".
        String birthDay=tvBirthday.getText().toString()
                .replace("年","-")
                .replace("月","-")
                .replace("日","");
        params.put("birthDay",birthDay );     //生日
        params.put("name", etChildName.getText().toString());                  //儿童姓名
        // The tag "addChildrenInfo" sends the result to the second case in loadNetResult.
        requestNetPost(Urls.addChildrenInfo, params, "addChildrenInfo", false, true);
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base handling runs before the tag switch.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "findChildrenInfo":
                FindChildrenInfo findChildrenInfo = gson.fromJson(result, FindChildrenInfo.class);
                // Extension "1" means a record exists: the form is filled and isClick enables the
                // button. Only region names are restored, so the id fields stay unset until the
                // picker is used. Extension "2" shows an empty form, and any other value shows the
                // server message and closes the screen.
                if ("1".equals(findChildrenInfo.getExtension())){
                    rlMain.setVisibility(View.VISIBLE);
                    FindChildrenInfo.DataBean data = findChildrenInfo.getData();
                    etChildName.setText(data.getName());
                    etPhone.setText(data.getMatherPhone());
                    // A gender of 1 maps to "男", and any other number maps to "女".
                    tvSex.setText(data.getGender() == 1 ? "男" : "女");

                    String birthDayInfo = data.getBirthDayInfo();
                    tvBirthday.setText(birthDayInfo);
                   province=data.getHomeProvinceDesc();
                    city=data.getHomeCityDesc();
                    area=data.getHomeTownDesc();
                    tvAddress.setText(province+city+area);
                    isClick();
                }else if ("2".equals(findChildrenInfo.getExtension())){
                    rlMain.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.show(this, findChildrenInfo.getMessage());
                    finish();
                }
                break;

            case "addChildrenInfo":
                // Only a save with extension "1" moves on to VBIndexActivity and closes this screen.
                if (!"1".equals(JsonHelper.getStateCode(result, "extension"))) {
                    // On failure the screen stays open with its inputs intact, so the user can
                    // retry.
                    ToastUtil.show(this, "保存失败");
                    break;
                }
                ActivityUtils.jumpToActivity(VBChildInfoActivity.this, VBIndexActivity.class,null);
                finish();
                break;
        }
    }
}
