/*
 * Organization search screen. A query starts from the keyboard search action or the search button.
 * getData fixes the filters to no province, any age and default order, then passes them with the
 * page and a page size of 20 to NetJoint. NetJoint turns the labels into request codes in the
 * inherited params map and posts under the tag "screen". loadNetResult parses the Screen reply
 * into the shared data list and shows either the list or the empty panel. The code field travels
 * with each result into the adapter.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.adapter.FoundFindOrganizationAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Screen;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-visible so the ViewBinder can assign them; they stay null until
     * ButterKnife.bind runs.
     */
    ImageView back;
    EditText editText;
    TextView tvSearch;
    LinearLayout llTop;
    XRecyclerView mRecyclerView;
    TextView tvInstitutionsname;
    TextView tvCreate;
    LinearLayout llIsnull;
    private FoundFindOrganizationAdapter adapter;
    private List<Screen.DataBean> data;
    private String name;
    private String provinceDesc;
    private String aimedAge;
    private String orderType;
    /**
     * Passed to adapter.setDatas, and when 1 it lets a result toggle the empty panel and list;
     * every assignment in this class sets it to 1.
     */
    private int code = 1;
    /**
     * Sent as the page number; nothing here changes it, so each search asks for the first page.
     */
    private int currentPage = 1;

    @Override
    public void initView() {
        // Must run before the following lines, since the view fields are null until bound.
        ButterKnife.bind(this);
        tvSearch.setOnClickListener(this);
        back.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        // Created once and refilled on each result; the adapter receives this same list through
        // setDatas.
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        // 设置加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // 设置下拉箭头图标
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // 设置是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListener() {
        // 软键盘搜索键
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    code = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_review_search;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    private void getData() {
        // The whole text field content becomes the name filter; an empty field gives "" and
        // NetJoint then omits the name key.
        name = String.valueOf(editText.getText());
        provinceDesc = "全国";
        aimedAge = "不限";
        orderType = "默认排序";
        NetJoint(name, provinceDesc, aimedAge, orderType, currentPage + "", "20");
    }

    /**
     * number is the page to fetch and number1 the page size, both as strings; provinceDesc,
     * aimedAge and orderType must be non-null because equals is called on them.
     */
    private void NetJoint(String name, String provinceDesc, String aimedAge, String orderType,
                          String number, String number1) {
        // params is shared with other requests, so it is emptied first to stop keys from an
        // earlier call leaking in.
        params.clear();
        if (!TextUtils.isEmpty(name)) {
            params.put("condition.name", name);
        }
        // 全国 means no province filter, so the key is left out instead of being sent.
        if (!provinceDesc.equals("全国")) {
            params.put("condition.provinceDesc", provinceDesc);
        }


        // Each age label maps to one code, e.g. "7-12岁" gives "2" and 不限 gives "0"; a label
        // outside these five adds no aimedAge key.
        if (aimedAge.equals("不限")) {
            params.put("condition.aimedAge", "0");
        }
        if (aimedAge.equals("6岁以下")) {
            params.put("condition.aimedAge", "1");
        }
        if (aimedAge.equals("7-12岁")) {
            params.put("condition.aimedAge", "2");
        }
        if (aimedAge.equals("13-18岁")) {
            params.put("condition.aimedAge", "3");
        }
        if (aimedAge.equals("18岁以上")) {
            params.put("condition.aimedAge", "4");
        }



        // Order labels map the same way: 默认排序 to "0", 评分最高 to "1", 信息完善度高 to "2"; any other label
        // sends no orderType.
        if (orderType.equals("默认排序")) {
            params.put("condition.orderType", "0");
        }
        if (orderType.equals("评分最高")) {
            params.put("condition.orderType", "1");
        }
        if (orderType.equals("信息完善度高")) {
            params.put("condition.orderType", "2");
        }

        params.put("currentPage", number);
        params.put("pageSize", number1);
        // The "screen" tag is what loadNetResult switches on to handle this reply.
        requestNetPost("http://app.sample-service.example/wap/common/discover/org/screen.do", params, "screen",
                false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call,
                              Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result,call,response,e);
        switch (tag) {
            case "screen":
                try {
                    // The list is emptied before parsing, so the screen shows only the latest
                    // response's items.
                    data.clear();
                    Screen btRecord = gson.fromJson(result, Screen.class);
                    // Extension is compared through String.valueOf, so a numeric or text value
                    // both match; 11 opens the login dialog, 1 updates the list, and any other
                    // value changes nothing.
                    if (String.valueOf(btRecord.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(btRecord.getExtension()).equals(String.valueOf(1))) {
                        if (btRecord.getData().size() > 0) {
                            if (code == 1) {
                                llIsnull.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < btRecord.getData().size(); i++) {
                                data.add(btRecord.getData().get(i));
                            }
                        } else {
                            // With no matches, the empty panel shows the query in quotes, e.g.
                            // typing abc shows "abc".
                            if (code == 1) {
                                llIsnull.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                tvInstitutionsname.setText("\""+editText.getText().toString()+"\"");
                            }
                        }
                        // The adapter is built on the first successful reply and reused
                        // afterwards, with notifyDataSetChanged redrawing the rows.
                        if (adapter == null) {
                            adapter = new FoundFindOrganizationAdapter(this);
                            adapter.setDatas(code, data);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(code, data);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)),
                            Toast.LENGTH_SHORT);
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle=null;
        switch (view.getId()) {
            case R.id.tv_search:
                getData();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_create:
                // EnterInfoActivity opens with no extras, and this screen finishes so Back does
                // not return to it.
                ActivityUtils.jumpToActivity(this, EnterInfoActivity.class, bundle);
                finish();
                break;
        }
    }

}
