/*
 * Collects a trainee's profile for a training record and posts it to the server. init takes
 * userTrainId from the intent. initView binds views, flattens the bundled province_data.json into
 * parallel name and id lists, and builds the birthdate dialog. initData turns those lists into the
 * region picker and asks the server which fields this record needs. loadNetResult shows only the
 * rows the reply lists, onClick checks the fields in a fixed order before save posts them, and a
 * reply of 1 opens TrainListActivity. The picker, radio group and date dialog write the chosen
 * region, sex and birthdate into fields that save reads later.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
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
import com.meldalin.bean.OptionItemBean;
import com.meldalin.bean.ProvinceBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Validator;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles clicks for the region label, the birthdate label and the save button itself, and
 * receives the picked date as the TimePickerDialog's OnDateSetListener.
 */
public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener {

    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.info_nick)
    EditText infoNick;
    @Bind(R.id.txt_idcard)
    TextView txtIdcard;
    @Bind(R.id.info_idcard)
    EditText infoIdcard;
    @Bind(R.id.txt_region)
    TextView txtRegion;
    @Bind(R.id.info_region)
    TextView infoRegion;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.info_address)
    EditText infoAddress;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.info_phone)
    EditText infoPhone;
    @Bind(R.id.txt_email)
    TextView txtEmail;
    @Bind(R.id.info_email)
    EditText infoEmail;
    @Bind(R.id.txt_institutions)
    TextView txtInstitutions;
    @Bind(R.id.info_institutions)
    EditText infoInstitutions;
    @Bind(R.id.txt_noteinfo)
    TextView txtNoteinfo;
    @Bind(R.id.info_noteinfo)
    EditText infoNoteinfo;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.info_main)
    LinearLayout infoMain;
    /**
     * Each rl_ row wraps one field group. loadNetResult only ever sets these rows VISIBLE, and the
     * optional checks in onClick test that visibility.
     */
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.rl_idnum)
    RelativeLayout rlIdnum;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.rl_detailaddress)
    RelativeLayout rlDetailaddress;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.rl_mali)
    RelativeLayout rlMali;
    @Bind(R.id.rl_organization)
    RelativeLayout rlOrganization;
    @Bind(R.id.rl_remark)
    RelativeLayout rlRemark;
    @Bind(R.id.rl_wx)
    RelativeLayout rlWx;
    @Bind(R.id.rl_birthdate)
    RelativeLayout rlBirthdate;
    @Bind(R.id.info_rbirthdate)
    TextView infoRbirthdate;
    @Bind(R.id.info_wx)
    EditText infoWx;
    @Bind(R.id.rb_sex_man)
    RadioButton rbSexMan;
    @Bind(R.id.rb_sex_woman)
    RadioButton rbSexWoman;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;

    /**
     * Read from SPUtils in initData and sent with both requests.
     */
    private String userId;
    private String token;
    /**
     * Taken from the intent extras in init. It stays null when the intent has no extras, and is
     * then sent as null in both requests.
     */
    private String userTrainId;


    /**
     * Built by showcitylist. onClick calls show on it, so showcitylist must have run before the
     * region label is tapped.
     */
    private OptionsPickerView pvOptions;
    /**
     * cityList[i] holds the city names of province i, and districtList[i][j] holds the district
     * names of city j in province i, the nesting the three picker wheels are indexed by.
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * Same shape as cityList and districtList but holding ids, so the picker's three indices reach
     * the chosen item's id directly.
     */
    ArrayList<List<String>> cityListid = new ArrayList<>();
    ArrayList<List<List<String>>> districtListid = new ArrayList<>();

    /**
     * The province tree parsed from province_data.json. Each Databean has a name, an id and a
     * child list for the next level.
     */
    ArrayList<Databean> list;
    ArrayList<ProvinceBean> provinceBeanList;
    ArrayList<String> provinceBeanListid;
    /**
     * Working lists that parseJson replaces with new instances for each province or city before
     * storing them in the nested lists, so no stored list is shared between entries.
     */
    ArrayList<String> cities;
    ArrayList<String> citiesid;
    ArrayList<String> district;
    ArrayList<String> districtid;
    ArrayList<List<String>> districts;
    ArrayList<List<String>> districtsid;
    /**
     * Formatter behind getDateToString, which sets the text of the birthdate value.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Concatenated province, city and district names from the picker. It stays empty until a
     * choice is made, and onClick treats empty as no region chosen.
     */
    private String daaress = "";

    /**
     * Names of the picked region, which save sends. They are null if the picker was never used.
     */
    private String province;
    private String city;
    private String area;

    /**
     * Ids of the picked region, taken from the id lists at the same indices as the names.
     */
    private String provinceid;
    private String cityid;
    private String areaid;
    private TimePickerDialog mDialogAll;

    /**
     * 1 for the man button and 2 for the woman button, set by the group listener. It is 1 if the
     * user never touches the group.
     */
    private String sex="1";
    /**
     * Formatted birthdate written by onDateSet. Empty means no date was chosen, which onClick
     * rejects while the birthdate row is visible.
     */
    private String babyTime="";

    @Override
    public void initView() {
        // Views must be bound before the listener calls below, because those calls dereference the
        // bound fields.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "完善个人信息");
        ActivityUtils.add(this);
        btnSave.setOnClickListener(this);
        infoRegion.setOnClickListener(this);
        infoRbirthdate.setOnClickListener(this);

        // The province tree is read from the bundled asset and flattened here, so the picker built
        // later in showcitylist has data.
        String json = JsonFileReader.getJson(this, "province_data.json");
        parseJson(json);
        // The dialog's range runs from 631126861 ms after the epoch to the current time plus
        // 315360000000 ms, which is 3650 days ahead. Its wheels show year, month and day only.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确认")
                .setTitleStringId("宝宝出生日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(631126861L)
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setThemeColor(getResources().getColor(R.color.c11))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.c12))
                .setWheelItemTextSize(12)
                .build();
        // Keeps sex in step with the checked radio button. Any other checked id leaves sex
        // unchanged.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sex_man:
                        sex = "1";
                        break;
                    case R.id.rb_sex_woman:
                        sex = "2";
                        break;
                }
            }
        });

    }

    /**
     * Builds the three-level region picker from the lists parseJson filled, so parseJson has to
     * have run first.
     */
    private void showcitylist() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three indices select down the nested lists. For options1=0, options2=1 and
            // options3=2, the text is province 0's name, then cityList[0][1], then
            // districtList[0][1][2], joined with no separator.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                daaress = provinceBeanList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3);
                // Shows the joined names on the region label. Making daaress non-empty is also
                // what satisfies the address check in onClick.
                infoRegion.setText(daaress);

                province = provinceBeanList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(options2);
                area = districtList.get(options1).get(options2).get(options3);

                // Ids come from the parallel id lists at the same indices, so they match the names
                // stored just above.
                provinceid = provinceBeanListid.get(options1);
                cityid = cityListid.get(options1).get(options2);
                areaid = districtListid.get(options1).get(options2).get(options3);


            }
        }).setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK).build();

        // The city and district lists are indexed by the first wheel and then the second, matching
        // the nesting parseJson built.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);

    }

    /**
     * Deserializes the province tree with Gson, then walks provinces, cities and districts,
     * appending names and ids to parallel lists so one index path reaches both. For example, a
     * province with two cities, the first with three districts, adds one entry to
     * provinceBeanList, [c0, c1] to cityList and [[d0, d1, d2], [...]] to districtList, with the
     * ids laid out the same way.
     */
    public void parseJson(String json) {
        //json串解析（第三方GSON解析）
        list = new Gson().fromJson(json, new TypeToken<List<Databean>>() {
        }.getType());

        provinceBeanList = new ArrayList<>();
        provinceBeanListid = new ArrayList<>();
        // Index i here becomes index i in every top-level list, which lets the picker's first
        // index address names and ids alike.
        for (int i = 0; i < list.size(); i++) {//遍历省份
            String provinceName = list.get(i).getName();

            provinceBeanList.add(new ProvinceBean(provinceName));
            provinceBeanListid.add(list.get(i).getId());
            // New lists are made for each province, because the previous ones are already stored
            // in the nested lists.
            cities = new ArrayList<String>();
            districts = new ArrayList<List<String>>();
            citiesid = new ArrayList<String>();
            districtsid = new ArrayList<List<String>>();
            for (int j = 0; j < list.get(i).getChild().size(); j++) {//遍历该省份的所有城市
                String cityName = list.get(i).getChild().get(j).getName();
                cities.add(cityName);
                citiesid.add(list.get(i).getChild().get(j).getId());
                // New lists are made for each city for the same reason. A city with no districts
                // still adds an empty list, which keeps the indices aligned.
                district = new ArrayList<String>();
                districtid = new ArrayList<String>();
                for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {//遍历该城市的所有地区
                    String districtName = list.get(i).getChild().get(j).getChild().get(k).getName();
                    district.add(districtName);
                    districtid.add(list.get(i).getChild().get(j).getChild().get(k).getId());
                }
                //省-市-县，三级
                districts.add(district);
                districtsid.add(districtid);
            }
            //省-市-县，三级
            districtList.add(districts);
            cityList.add(cities);

            districtListid.add(districtsid);
            cityListid.add(citiesid);
        }
    }

    /**
     * Builds the picker, then asks the server which fields this training record needs. The reply
     * comes back to loadNetResult under the tag PostPerfectInfo.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        showcitylist();
        userId = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
        // params is shared with save, so it is cleared first to drop any earlier entries.
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("userTrainId",userTrainId);
        requestNetPost(Urls.PostPerfectInfo, params, "PostPerfectInfo", false, false);
    }


    /**
     * Dispatches on the tag given to requestNetPost. PostPerfectInfo decides which rows to show
     * and PostupdateTrainInfo handles the save reply. Any other tag gets only the base handling.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);

        switch (tag) {
            case "PostPerfectInfo":
                // The field list sits in data.extension3 as a JSON array of objects, read with
                // fastjson. The local list here is separate from the field of the same name.
                String data = JsonHelper.getStateCode(result, "data");
                String extension3 = JsonHelper.getStateCode(data, "extension3");
                //解析Json
                List<Map<String, Object>> list = (List) JSONArray.parse(extension3);
                List<OptionItemBean> resultList = new ArrayList<>();
                // Every key/value pair of every object becomes one item, with the key as its id
                // and the value as its name. For example, [{"1":"x","5":"y"}] yields items with
                // ids 1 and 5.
                for (Map<String, Object> map : list) {
                    Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        OptionItemBean item = new OptionItemBean();
                        item.setItemId(entry.getKey() + "");
                        item.setItmeName(entry.getValue() + "");
                        resultList.add(item);
                    }

                }
                //按服务器返回的选项显示对应的填写项
                for(int i=0;i<resultList.size();i++){
                    // Ids 1 to 9 each map to one row, and 5 maps to both the region row and the
                    // detail address row. Other ids are ignored, and rows are only ever made
                    // visible, never hidden. With ids 1 and 5, rlName, rlAddress and
                    // rlDetailaddress appear.
                    if(resultList.get(i).getItemId().equals("1")){
                        rlName.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("2")){
                        rlSex.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("3")){
                        rlPhone.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("4")){
                        rlIdnum.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("5")){
                        rlAddress.setVisibility(View.VISIBLE);
                        rlDetailaddress.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("6")){
                        rlMali.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("7")){
                        rlBirthdate.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("8")){
                        rlOrganization.setVisibility(View.VISIBLE);
                    }else if(resultList.get(i).getItemId().equals("9")){
                        rlWx.setVisibility(View.VISIBLE);
                    }
                }
              break;
            case "PostupdateTrainInfo":
                // Only an extension of 1 leads anywhere: it opens TrainListActivity and then calls
                // ActivityUtils.exitAll. Any other value leaves this screen as it is.
                if("1".equals(JsonHelper.getStateCode(result,"extension"))){
                    ActivityUtils.jumpToActivity(PerfectInfoActivity.this,TrainListActivity.class,null);
                    ActivityUtils.exitAll();
                }
               break;

        }
    }

    /**
     * Reads userTrainId from the intent extras. initData and save both send it.
     */
    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userTrainId = bundle.getString("userTrainId");
        }


    }

    /**
     * Clears the bound view fields once the base teardown has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void initListener() {

    }

    /**
     * The toolbar back action closes this screen after the base handling.
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Dispatches clicks on the three views initView registered. The region label opens the picker,
     * the birthdate label opens the date dialog, and the save button validates the form before
     * saving.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_region:
                pvOptions.show();
                break;
            case R.id.btn_save:
                // Checks run in order, and the first failure returns without saving. Name and
                // phone are checked whatever the visibility of their rows, and every other check
                // applies only while its row is visible. For example, with rlIdnum hidden, an
                // empty ID field passes both ID checks.
                if (infoNick.getText().toString().equals("")) {
                    ToastUtil.show(PerfectInfoActivity.this, "姓名不可为空");
                    return;
                } else if (infoIdcard.getText().toString().equals("")&&rlIdnum.getVisibility()==View.VISIBLE) {
                    infoIdcard.setHint("请填写18位身份证号");
                    infoIdcard.setHintTextColor(ContextCompat.getColor(PerfectInfoActivity.this, R.color.c12));
                    return;
                } else if (!Validator.isIDCard(infoIdcard.getText().toString())&&rlIdnum.getVisibility()==View.VISIBLE) {
                    // An invalid ID is cleared so the hint shows in its place.
                    infoIdcard.setText("");
                    infoIdcard.setHint("请填写18位身份证号");
                    infoIdcard.setHintTextColor(ContextCompat.getColor(PerfectInfoActivity.this, R.color.c12));
                    return;
                } else if (infoPhone.getText().toString().equals("")){
                    infoPhone.setHint("请优先填写购买过VB线上课程的账号");
                    infoPhone.setHintTextColor(ContextCompat.getColor(PerfectInfoActivity.this, R.color.c12));
                    return;
                } else if(!Validator.isMobile(infoPhone.getText().toString())){
                    // The phone follows the same pattern: the text is cleared so the hint with the
                    // new message shows.
                    infoPhone.setText("");
                    infoPhone.setHint("请输入正确的手机号码");
                    infoPhone.setHintTextColor(ContextCompat.getColor(PerfectInfoActivity.this, R.color.c12));
                    return;
                }else if (daaress.equals("")&&rlAddress.getVisibility()==View.VISIBLE) {
                    // daaress is filled only by the picker, so typing cannot satisfy this check.
                    ToastUtil.show(PerfectInfoActivity.this, "地址不可为空");
                    return;
                } else if (infoAddress.getText().toString().equals("")&&rlDetailaddress.getVisibility()==View.VISIBLE) {
                    ToastUtil.show(PerfectInfoActivity.this, "详细地址不可为空");
                    return;
                } else if (infoEmail.getText().toString().equals("")&&rlMali.getVisibility()==View.VISIBLE) {
                    ToastUtil.show(PerfectInfoActivity.this, "邮箱不能为空");
                    return;
                } else if (!Validator.isEmail(infoEmail.getText().toString())&&rlMali.getVisibility()==View.VISIBLE) {
                    // Reached only for a non-empty email, since the empty case returned above.
                    ToastUtil.show(PerfectInfoActivity.this, "请输入正确的邮箱");
                    return;
                } else if (infoInstitutions.getText().toString().equals("")&&rlOrganization.getVisibility()==View.VISIBLE) {
                    ToastUtil.show(PerfectInfoActivity.this, "所属机构不能为空");
                    return;
                } else if (infoWx.getText().toString().equals("")&&rlWx.getVisibility()==View.VISIBLE) {
                    ToastUtil.show(PerfectInfoActivity.this, "微信不能为空");
                    return;
                }else if (babyTime.equals("")&&rlBirthdate.getVisibility()==View.VISIBLE) {
                    // babyTime is set only in onDateSet.
                    ToastUtil.show(PerfectInfoActivity.this, "宝宝出生日期不能为空");
                    return;
                } else {
                    save();
                }
                break;
            case R.id.info_rbirthdate:
                // The tag rbirthdate is what onDateSet checks to know the date came from this
                // dialog.
                mDialogAll.show(getSupportFragmentManager(), "rbirthdate");
                break;
        }
    }

    /**
     * Posts every field's current text, whether its row is hidden or not. The region names are
     * null if the picker was never used. The birthdate goes as userTrain.extension3 and the WeChat
     * field as userTrain.extension4, and the reply reaches loadNetResult under the tag
     * PostupdateTrainInfo.
     */
    public void save() {
        // Drops the entries left from the field-list request before the form is added.
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("userTrain.id", userTrainId);

        params.put("userTrain.name", infoNick.getText().toString());
        params.put("userTrain.sex", sex);
        params.put("userTrain.phone", infoPhone.getText().toString());
        params.put("userTrain.identityCard", infoIdcard.getText().toString());
        params.put("userTrain.email", infoEmail.getText().toString());
        params.put("userTrain.orgName", infoInstitutions.getText().toString());
        params.put("userTrain.extension3", babyTime);
        params.put("userTrain.extension4", infoWx.getText().toString());

        params.put("userTrain.provinceDesc", province);
        params.put("userTrain.cityDesc", city);
        params.put("userTrain.townshipDesc", area);
        params.put("userTrain.detailAddress", infoAddress.getText().toString());

        params.put("userTrain.mark", infoNoteinfo.getText().toString());
        requestNetPost(Urls.PostSaveUserInfo, params, "PostupdateTrainInfo", false, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Formats a millisecond time in the device's default time zone as yyyy-MM-dd HH:mm:ss. For
     * example, 0 gives 1970-01-01 00:00:00 when that zone is UTC.
     */
    public String getDateToString(long time) {
        return sf.format(new Date(time));
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Only the dialog shown with tag rbirthdate is handled. The same formatted string goes to
        // babyTime for save and to the label.
        String tag = timePickerView.getTag();
        if ("rbirthdate".equals(tag)) {
            babyTime=getDateToString(millseconds);
            infoRbirthdate.setText(getDateToString(millseconds));
        }
    }
}
