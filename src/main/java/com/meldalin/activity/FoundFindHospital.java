/*
 * Screens hospitals by keyword, province and level, and pages through the results in an
 * XRecyclerView. Province choices are parsed from XML into the first drop-down popup, and level
 * choices come from a string array in the second. Picking either, or pressing search, sets code to
 * 1 and calls getData, which resets to page 1. Load-more sets code to 0 and asks for the next
 * page. getData rebuilds the params map from the tab text, search text and beanLev and posts it
 * tagged "hosscreen"; loadNetResult parses the reply into list and passes it, with code, to the
 * adapter.
 */
package com.meldalin.activity;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.adapter.FoundFindHospitalAdapter;
import com.meldalin.adapter.PopAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.HosScreen;
import com.meldalin.ui.cityPop.FirstClassAdapter;
import com.meldalin.ui.cityPop.FirstClassItem;
import com.meldalin.ui.cityPop.ScreenUtils;
import com.meldalin.utils.PullParserUtils;
import com.meldalin.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FoundFindHospital extends BaseActivity implements View.OnClickListener {
    /**
     * editText, toolBar and isnull are package-visible so FoundFindHospital$$ViewBinder can assign
     * them; isnull is shown in place of the list when a new query returns no rows.
     */
    EditText editText;
    Toolbar toolBar;
    TextView isnull;
    private TextView main_tab1_text;
    private TextView main_tab2_text;
    private ImageView main_tab1_img;
    private ImageView main_tab2_img;

    private LinearLayout mainTab1;
    private LinearLayout mainTab2;
    private View darkView;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private ListView leftLV;
    private List<FirstClassItem> firstList;
    private Animation animIn, animOut;
    private FoundFindHospitalAdapter adapter;
    private List<HosScreen.DataBean> list;
    private String keyword = null;
    /**
     * 1-based page number sent as currentPage. Load-more raises it, an empty page lowers it again,
     * and a new query starts again at 1.
     */
    private int currentPage = 1;
    /**
     * Query mode read by getData and loadNetResult and passed to the adapter: 1 for a new query
     * (page reset, empty view toggled), 0 for a load-more page.
     */
    private int code = 0;
    XRecyclerView mRecyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_find_hospital;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
        main_tab1_text = (TextView) findViewById(R.id.main_tab1_text);
        main_tab2_text = (TextView) findViewById(R.id.main_tab2_text);
        main_tab1_img = (ImageView) findViewById(R.id.main_tab1_img);
        main_tab2_img = (ImageView) findViewById(R.id.main_tab2_img);
        mainTab1 = (LinearLayout) findViewById(R.id.main_tab1);
        mainTab2 = (LinearLayout) findViewById(R.id.main_tab2);

        darkView = findViewById(R.id.main_darkview);
        popupWindow = new PopupWindow(FoundFindHospital.this);
        popupWindow2 = new PopupWindow(FoundFindHospital.this);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setFocusable(true);

        popupWindow2.setBackgroundDrawable(new PaintDrawable());
        popupWindow2.setFocusable(true);

        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more drives paging.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // After a one-second delay the page is advanced and requested in load-more mode;
                // loadMoreComplete is called as soon as the request is issued, not when its reply
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage += 1;
                        code = 0;
                        getData();
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "");
        list = new ArrayList<>();
        firstList = new ArrayList<>();
        List<FirstClassItem> orList = new ArrayList<>();
        // Province items come from an XML file via a pull parser; if parsing throws, firstList
        // stays empty and the province popup shows no rows.
        try {
            orList = PullParserUtils.parserXmlByPull(this);
            firstList.addAll(orList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // firstList is filled before initPopup builds its adapter over it; getData runs last and
        // reads the tab text and search box as the layout set them, and with code still 0 this
        // first load does not toggle the empty view.
        initPopup();
        initPopup2();
        getData();
    }

    @Override
    public void initListener() {
        mainTab1.setOnClickListener(this);
        mainTab2.setOnClickListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new query; returning true consumes it,
                // and other actions fall through to default handling.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab1: {
                tab1OnClick();
                break;
            }
            case R.id.main_tab2: {
                tab2OnClick();
                break;
            }
            default: {
                break;
            }
        }
    }

    private void tab1OnClick() {
        // Each tab toggles its popup: a second tap dismisses it, while opening it highlights the
        // tab, flips the arrow up and fades in darkView; the dismiss listener set in initPopup
        // undoes the highlight.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            main_tab1_img.setBackgroundResource(R.mipmap.buttom_arrow);
        } else {
            main_tab1_text.setTextColor(getResources().getColor(R.color.color_1dbfb3));
            main_tab1_img.setBackgroundResource(R.mipmap.top_arrow);
            popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
            popupWindow.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }
    }

    private ListView listView;


    private void tab2OnClick() {
        // Same toggle as tab1OnClick, for the level popup whose dismiss listener is set in
        // initPopup2.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
        } else {
            main_tab2_text.setTextColor(getResources().getColor(R.color.color_1dbfb3));
            main_tab2_img.setBackgroundResource(R.mipmap.top_arrow);
            popupWindow2.showAsDropDown(findViewById(R.id.main_div_line));
            popupWindow2.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * provinceDesc and beanLev are the province and level filters; beanLev holds the chosen
     * level's list position as text and stays null until a level is picked.
     */
    private String provinceDesc = null;
    private String beanLev = null;

    private void initPopup2() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout4, null);
        listView = (ListView) view.findViewById(R.id.listview);
        popupWindow2.setContentView(view);

        String[] lev = getResources().getStringArray(R.array.lev);
        List<Map<String, String>> item = new ArrayList<Map<String, String>>();
        // Row i of the array becomes a map with levid i and lev set to its label; the click
        // handler reads the label back by position, and the position itself becomes the level
        // filter.
        for (int i = 0; i < lev.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("levid", String.valueOf(i));
            map.put("lev", String.valueOf(lev[i]));
            item.add(map);
        }

        String[] key = new String[]{"lev"};
        adapterPop = new PopAdapter(FoundFindHospital.this);
        adapterPop.setList(item);
        listView.setAdapter(adapterPop);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The popup is dismissed first, so even a repeat tap closes it; tapping the
                // already-selected level then returns without reloading.
                popupWindow2.dismiss();
                String lev = String.valueOf(item.get(pos).get("lev"));
                PopAdapter adapter = (PopAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() == pos) {
                    return;
                }
                adapter.setSelectedPosition(pos);
                adapter.notifyDataSetChanged();
                main_tab2_text.setText(lev);
                // The list position is sent as queryBean.lev, and getData treats position 0 as no
                // level filter.
                beanLev = pos + "";
                code = 1;
                getData();
            }
        });

        // Heights use integer arithmetic on the screen size: on a 1920-pixel-tall screen this
        // popup is 1920*2/7 = 548 pixels and the province popup 1920*2/6 = 640.
        popupWindow2.setHeight(ScreenUtils.getScreenH(FoundFindHospital.this) * 2 / 7);
        popupWindow2.setWidth(ScreenUtils.getScreenW(FoundFindHospital.this));
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Hides darkView and restores the tab's arrow and text colour however the popup
                // closes, whether by a selection, a second tab tap or an outside touch.
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
                main_tab2_text.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    private PopAdapter adapterPop;

    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ScreenUtils.getScreenH(FoundFindHospital.this) * 2 / 6);
        popupWindow.setWidth(ScreenUtils.getScreenW(FoundFindHospital.this));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                // Scrolls the province list back to the top for the next opening.
                leftLV.setSelection(0);
                main_tab1_img.setBackgroundResource(R.mipmap.buttom_arrow);
                main_tab1_text.setTextColor(getResources().getColor(R.color.black));
            }
        });
        FirstClassAdapter adapter = new FirstClassAdapter(
                FoundFindHospital.this, firstList);
        leftLV.setAdapter(adapter);
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long arg3) {
                popupWindow.dismiss();
                main_tab1_img.setBackgroundResource(R.mipmap.buttom_arrow);
                // handleResult runs before the same-position check, so re-picking the current
                // province still reloads page 1; only the adapter's highlight update is skipped.
                int firstId = firstList.get(pos).getId();
                String firstName = firstList.get(pos).getName();
                handleResult(firstId, -1, firstName);
                FirstClassAdapter adapter = (FirstClassAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() == pos) {
                    return;
                }
                adapter.setSelectedPosition(pos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only secondName is used: it becomes the tab text, which getData then reads as the province
     * filter; firstId and secondId are not read.
     */
    private void handleResult(int firstId, int secondId, String secondName) {
        main_tab1_text.setText(secondName);
        code = 1;
        getData();
    }

    private void getData() {
        // A new query (code 1) restarts at page 1; load-more keeps the page onLoadMore already
        // advanced.
        if (code == 1) {
            currentPage = 1;
        }
        provinceDesc = String.valueOf(main_tab1_text.getText());
        keyword = String.valueOf(editText.getText());
        // params is cleared on each call so filters from an earlier query are not resent; an empty
        // keyword is left out entirely.
        params.clear();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("queryBean.keyword", keyword);
        }
        // The province filter is omitted when the tab shows the literal compared here, and the
        // level filter when beanLev is null or "0"; for example, an empty keyword, that label,
        // level 2 and page 3 send only queryBean.lev=2, currentPage=3 and pageSize=20.
        if (!provinceDesc.equals("全国")) {
            params.put("queryBean.provinceDesc", provinceDesc);
        }
        if (beanLev != null && !beanLev.equals("0")) {
            params.put("queryBean.lev", beanLev);
        }
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "20");
        // The tag "hosscreen" routes the reply to the matching case in loadNetResult.
        requestNetPost("http://app.service-host.example/wap/common/discover/hospital/screen.do", params, "hosscreen",
                false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "hosscreen":
                try {
                    // list only ever holds the rows of the latest reply; it is cleared before
                    // parsing.
                    list.clear();
                    HosScreen hs = gson.fromJson(result, HosScreen.class);
                    // Rows are handled only when extension reads as "1" in string form; otherwise
                    // the adapter is not updated.
                    if (String.valueOf(hs.getExtension()).equals(String.valueOf(1))) {
                        if (hs.getData().size() > 0) {
                            // The empty view is switched only for new queries, so an empty
                            // load-more page leaves the visible views as they are.
                            if (this.code == 1) {
                                isnull.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < hs.getData().size(); i++) {
                                list.add(hs.getData().get(i));
                            }
                        } else {
                            if (this.code == 1) {
                                isnull.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            // An empty page undoes the increment from onLoadMore: an empty page 3
                            // sets currentPage back to 2, so the next load-more asks for page 3
                            // again; after an empty new query it drops to 0 until the next new
                            // query resets it.
                            currentPage--;
                        }
                        // The adapter is created on the first handled reply and reused afterward,
                        // with code passed along with the rows each time.
                        if (adapter == null) {
                            adapter = new FoundFindHospitalAdapter(FoundFindHospital.this);
                            adapter.setDatas(list, this.code);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(list, this.code);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
