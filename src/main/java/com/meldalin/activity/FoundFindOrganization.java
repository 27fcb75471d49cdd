/*
 * Runs a paged search for organizations. A name box, a city list, a sort menu and a filter panel
 * feed one query, which is posted to a server and shown in a list that loads more pages on scroll.
 * Each control stores its choice in view text or int flags; getData reads them all back, and
 * NetJoint turns them into request parameters. The field code separates a fresh query (1, page
 * reset to 1) from a next-page load (0), and loadNetResult uses it to decide whether to swap the
 * list for the empty label.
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
import com.meldalin.adapter.FoundFindOrganizationAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Screen;
import com.meldalin.ui.cityPop.FirstClassAdapter;
import com.meldalin.ui.cityPop.FirstClassItem;
import com.meldalin.ui.cityPop.ScreenUtils;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.PullParserUtils;
import com.meldalin.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoundFindOrganization extends BaseActivity implements View.OnClickListener {
    /**
     * These five fields are filled by the binder when initView calls ButterKnife.bind, and are set
     * back to null through ButterKnife.unbind in onDestroy.
     */
    EditText editText;
    Toolbar toolBar;
    TextView isnull;
    TextView tv_review;
    LinearLayout ll_review;
    private LinearLayout mainTab1, mainTab2, mainTab3;
    private TextView main_tab1_text, main_tab2_text, main_tab3_text;
    private ImageView main_tab1_img, main_tab2_img, main_tab3_img;
    /**
     * popupWindow holds the city list, popupWindow2 the sort menu and popupWindow3 the filter
     * panel; each one drops down under its own tab.
     */
    private PopupWindow popupWindow, popupWindow2, popupWindow3;
    private ListView leftLV;
    private List<FirstClassItem> firstList;
    /**
     * darkView is the dimming layer shown behind an open popup; each popup's dismiss listener
     * hides it again.
     */
    private View darkView;
    private Animation animIn, animOut;
    private TextView item1, item2, item3, age1, age2, age3, age4, age5,
            more1, more2, more3, reset, complete;

    private boolean isShowHied1;
    /**
     * At most one of isAge1..isAge5 is 1 at a time, because each age tap and the reset button run
     * reset3 first. A flag only takes effect at the next getData.
     */
    private int isAge1 = 0;
    private int isAge2 = 0;
    private int isAge3 = 0;
    private int isAge4 = 0;
    private int isAge5 = 0;


    /**
     * Set just before each getData call; loadNetResult reads it again to tell a fresh result from
     * an extra page.
     */
    private int code = 0;//状态：0加载更多  1重置
    private String city = "";
    XRecyclerView mRecyclerView;
    private FoundFindOrganizationAdapter adapter;
    private List<Screen.DataBean> data;

    /**
     * ischeck1..ischeck3 are true while the matching extra filter is off. more1_code..more3_code
     * are their inverse (1 while on), and getData reads the codes.
     */
    private boolean ischeck1 = true;
    private boolean ischeck2 = true;
    private boolean ischeck3 = true;

    private int more1_code = 0;
    private int more2_code = 0;
    private int more3_code = 0;

    /**
     * A 1-based page number sent with each request. onLoadMore raises it, a fresh query resets it
     * to 1, and an empty reply lowers it by one.
     */
    private int currentPage = 1;
    private String pageSize;

    private String name;//名称
    private String provinceDesc;//城市
    private String aimedAge;//年龄
    private String orderType;//排序
    private String subsidyCdpf;//残联补贴
    private String boardAndLodging;//解决食宿
    private String reachings;//教学特色


    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        // Must run first, because it fills editText, toolBar, isnull, tv_review and ll_review, and
        // tv_review and ll_review get listeners a few lines down.
        ButterKnife.bind(this);

        mainTab1 = (LinearLayout) findViewById(R.id.main_tab1);
        mainTab2 = (LinearLayout) findViewById(R.id.main_tab2);
        mainTab3 = (LinearLayout) findViewById(R.id.main_tab3);

        main_tab1_text = (TextView) findViewById(R.id.main_tab1_text);
        main_tab2_text = (TextView) findViewById(R.id.main_tab2_text);
        main_tab3_text = (TextView) findViewById(R.id.main_tab3_text);

        main_tab1_img = (ImageView) findViewById(R.id.main_tab1_img);
        main_tab2_img = (ImageView) findViewById(R.id.main_tab2_img);
        main_tab3_img = (ImageView) findViewById(R.id.main_tab3_img);

        tv_review.setOnClickListener(this);
        ll_review.setOnClickListener(this);
        darkView = findViewById(R.id.main_darkview);
        popupWindow = new PopupWindow(this);
        popupWindow2 = new PopupWindow(this);
        popupWindow3 = new PopupWindow(this);
        // Giving each popup a background and making it focusable lets it take outside touches and
        // the back key. Either one then dismisses the popup and fires its dismiss listener.
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new PaintDrawable());
        popupWindow2.setFocusable(true);
        popupWindow3.setBackgroundDrawable(new PaintDrawable());
        popupWindow3.setFocusable(true);

        // 动画
        animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);

        //RecyclerView
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh is off, so only scrolling to the end loads data from the list itself;
        // other changes come from fresh queries.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // After a one-second delay, asks for the next page. code 0 keeps the counter,
                // currentPage++ moves it from 2 to 3 (for example), and getData sends the current
                // filters with page 3.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        code = 0;
                        currentPage++;
                        getData();
                        // Ends the footer's loading state once the next-page request has been
                        // issued.
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        initToolBar(toolBar, true, "");

        firstList = new ArrayList<>();
        data = new ArrayList<>();
        List<Screen.DataBean> dataNull = new ArrayList<>();

        // The city list is parsed from an XML source. If parsing throws, the error is only printed
        // and the city popup opens with no entries.
        try {
            List<FirstClassItem> firstList2 = PullParserUtils.parserXmlByPull(this);
            firstList.addAll(firstList2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Order matters. The popups create item1..item3, age1..age5 and more1..more3, which
        // getData reads, so they must exist before the first request. initPopup also needs
        // firstList to be filled above.
        initPopup();
        initPopup2();
        initPopup3();
        // The first request is a fresh query for page 1, using whatever the tabs and filters show
        // at start.
        this.code = 1;
        getData();

    }


    /**
     * Reads the current state of every control into the query fields, then sends page currentPage
     * with 20 rows per page. A fresh query (code 1) restarts at page 1.
     */
    private void getData() {
        if (code == 1) {
            currentPage = 1; // a new query starts at the first page
        }
        name = String.valueOf(editText.getText());
        provinceDesc = String.valueOf(main_tab1_text.getText());
        // Age starts from age1's label and is overridden by whichever of age2..age5 is flagged, so
        // age1's label goes out when none of those four is set. Example: isAge3 = 1 sends age3's
        // label, which NetJoint maps to 2.
        aimedAge = String.valueOf(age1.getText());
        if (isAge2 == 1) {
            aimedAge = String.valueOf(age2.getText());
        }
        if (isAge3 == 1) {
            aimedAge = String.valueOf(age3.getText());
        }
        if (isAge4 == 1) {
            aimedAge = String.valueOf(age4.getText());
        }
        if (isAge5 == 1) {
            aimedAge = String.valueOf(age5.getText());
        }
        // The sort tab's own text carries the sort choice; the sort menu items copy their label
        // into it.
        orderType = String.valueOf(main_tab2_text.getText());
        // An extra filter sends its label only while switched on. Otherwise null makes NetJoint
        // leave that key out.
        if (more1_code == 1) {
            subsidyCdpf = String.valueOf(more1.getText());
        } else {
            subsidyCdpf = null;
        }
        if (more2_code == 1) {
            boardAndLodging = String.valueOf(more2.getText());
        } else {
            boardAndLodging = null;
        }
        if (more3_code == 1) {
            reachings = String.valueOf(more3.getText());
        } else {
            reachings = null;
        }
        
        // Page size is fixed at 20, and the page number is passed as text.
        NetJoint(name, provinceDesc, aimedAge, orderType, subsidyCdpf, boardAndLodging, reachings, String.valueOf(currentPage), "20");
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "screen"://搜索机构
                try {
                    // data holds only the rows of the latest reply. It is emptied before parsing,
                    // whatever the outcome.
                    data.clear();
                    Screen screen = gson.fromJson(result, Screen.class);
                    // The extension value picks the branch: 11 asks the user to log in, 1 is a
                    // usable result, and any other value updates nothing further.
                    if (String.valueOf(screen.getExtension()).equals(String.valueOf(11))) {
                        //未登录
                        DialogUtils.showDialogToLogin(FoundFindOrganization.this);
                    } else if (String.valueOf(screen.getExtension()).equals(String.valueOf(1))) {

                        if (screen.getData().size() > 0) {
                            // Only a fresh query switches between the list and the empty label; an
                            // extra page with rows never changes visibility.
                            if (this.code == 1) {
                                isnull.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }


                            for (int i = 0; i < screen.getData().size(); i++) {
                                data.add(screen.getData().get(i));
                            }

                        } else {
                            if (this.code == 1) {
                                isnull.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            // An empty page undoes the increment, so the next scroll asks for the
                            // same page again. Example: page 4 comes back empty, currentPage drops
                            // to 3, and the next onLoadMore raises it to 4 again. A fresh query
                            // that comes back empty goes from 1 to 0, and the next load asks for
                            // page 1.
                            currentPage--;
                        }

                        // The adapter is created on the first usable reply and reused after that;
                        // code is handed to it together with the rows.
                        if (adapter == null) {
                            adapter = new FoundFindOrganizationAdapter(this);
                            adapter.setDatas(this.code, data);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(this.code, data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (JsonSyntaxException e1) {
                    // A malformed body is reported to the user with a generic system message.
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // A tab tap first updates the arrow, the text color and the dim layer, then drops that
            // tab's popup down under it.
            case R.id.main_tab1:
                tab1OnClick();
                popupWindow.showAsDropDown(findViewById(R.id.main_tab1));
                break;
            case R.id.main_tab2:
                tab2OnClick();
                popupWindow2.showAsDropDown(findViewById(R.id.main_tab2));
                break;
            case R.id.main_tab3:
                tab3OnClick();
                popupWindow3.showAsDropDown(findViewById(R.id.main_tab3));
                break;
            // A sort choice closes the sort menu through reset(), writes its label into the sort
            // tab (where getData reads it) and sends a fresh query at once.
            case R.id.item1://默认排序
                reset();
                main_tab2_text.setText(String.valueOf(item1.getText()));
                item1.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
                code = 1;
                getData();
                break;
            case R.id.item2://评分最高
                reset();
                main_tab2_text.setText(String.valueOf(item2.getText()));
                item2.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
                code = 1;
                getData();
                break;
            case R.id.item3://信息完善度高
                reset();
                main_tab2_text.setText(String.valueOf(item3.getText()));
                item3.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
                code = 1;
                getData();
                break;
            case R.id.age1://不限
                // Taps on any age option go through reset3(), which clears the previous age choice.
                reset3();
                age1.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                age1.setBackgroundResource(R.mipmap.green_bg);
                // An age tap only records the choice; nothing is sent until the complete button is
                // tapped.
                isAge1 = 1;
                break;
            case R.id.age2://6岁以下
                reset3();
                age2.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                age2.setBackgroundResource(R.mipmap.green_bg);
                isAge2 = 1;
                break;
            case R.id.age3://7-12岁
                reset3();
                age3.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                age3.setBackgroundResource(R.mipmap.green_bg);
                isAge3 = 1;
                break;
            case R.id.age4://13-18岁
                reset3();
                age4.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                age4.setBackgroundResource(R.mipmap.green_bg);
                isAge4 = 1;
                break;
            case R.id.age5://18岁以上
                reset3();
                age5.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                age5.setBackgroundResource(R.mipmap.green_bg);
                isAge5 = 1;
                break;
            case R.id.more1://残联补贴
                // Each tap flips the filter. Going from off to on sets the code to 1 and
                // highlights the filter; going from on to off does the reverse.
                if(ischeck1) {
                    more1_code = 1;
                    more1.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                    more1.setBackgroundResource(R.mipmap.green_bg);
                    ischeck1 = false;
                }else{
                    more1.setTextColor(getResources().getColor(R.color.black));
                    more1.setBackgroundResource(R.mipmap.gray_bg);
                    ischeck1 = true;
                    more1_code = 0;
                }
                break;
            case R.id.more2://解决食宿
                if(ischeck2) {
                    more2_code = 1;
                    more2.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                    more2.setBackgroundResource(R.mipmap.green_bg);
                    ischeck2 = false;
                }else{
                    more2.setTextColor(getResources().getColor(R.color.black));
                    more2.setBackgroundResource(R.mipmap.gray_bg);
                    ischeck2 = true;
                    more2_code = 0;

                }
                break;
            case R.id.more3://教学特色
                if(ischeck3) {
                    more3_code = 1;
                    more3.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                    more3.setBackgroundResource(R.mipmap.green_bg);
                    ischeck3 = false;
                }else{
                    more3.setTextColor(getResources().getColor(R.color.black));
                    more3.setBackgroundResource(R.mipmap.gray_bg);
                    ischeck3 = true;
                    more3_code = 0;
                }
                break;
            // Reset clears the age and extra filters in the panel but neither closes it nor sends
            // a query; the sort and city choices stay.
            case R.id.reset://重置
                reset3();
                reset3_2();
                break;
            // Closes the panel first, then sends a fresh query with the panel's current choices.
            case R.id.complete://完成
                popupWindow3.dismiss();
                code = 1;
                getData();
                break;
            // Both review views open the same screen with no extras.
            case R.id.tv_review:
                ActivityUtils.jumpToActivity(this, ReviewSearchActivity.class, null);
                break;
            case R.id.ll_review:
                ActivityUtils.jumpToActivity(this, ReviewSearchActivity.class, null);
                break;

        }
    }

    /**
     * Greys out all three sort items and closes the sort menu; the caller then highlights the
     * chosen one.
     */
    private void reset() {
        item1.setTextColor(getResources().getColor(R.color.black));
        item2.setTextColor(getResources().getColor(R.color.black));
        item3.setTextColor(getResources().getColor(R.color.black));
        main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
        popupWindow2.dismiss();
    }

    @Override
    public void initListener() {
        mainTab1.setOnClickListener(this);
        mainTab2.setOnClickListener(this);
        mainTab3.setOnClickListener(this);

        // The keyboard's search action sends a fresh query with the typed name. Returning true
        // marks the action as handled; other actions fall through.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    code = 1;
                    getData();
                    return true;
                }

                return false;
            }
        });

    }


    // 左边的选择
    private void initPopup() {

        View Layout = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) Layout.findViewById(R.id.pop_listview_left);
        popupWindow.setContentView(Layout);

        // The popup is a third of the screen height; for a 1920 px screen, 1920 * 2 / 6 = 640 px.
        // Integer math multiplies before it divides.
        popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 6);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));

        // However the city popup closes, the dim layer fades out, the list scrolls back to the top
        // and the tab returns to its idle look.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                leftLV.setSelection(0);

                main_tab1_img.setBackgroundResource(R.mipmap.buttom_arrow);
                main_tab1_text.setTextColor(getResources().getColor(R.color.black));

            }
        });

        //城市
        FirstClassAdapter firstAdapter = new FirstClassAdapter(this, firstList);

        leftLV.setAdapter(firstAdapter);
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                main_tab1_img.setBackgroundResource(R.mipmap.buttom_arrow);

                int firstId = firstList.get(position).getId();
                String firstName = firstList.get(position).getName();
                // Sets the city tab text and sends a fresh query even when the same city is picked
                // again. In that case only the highlight update below is skipped.
                handleResult(firstId, -1, firstName);
                FirstClassAdapter firstAdapter = (FirstClassAdapter) parent.getAdapter();
                if (firstAdapter.getSelectedPosition() == position) {
                    return;
                }
                firstAdapter.setSelectedPosition(position);
                firstAdapter.notifyDataSetChanged();
            }
        });
    }

    //综合排序
    private void initPopup2() {

        View Layout = LayoutInflater.from(this).inflate(R.layout.popup_layout2, null);
        item1 = (TextView) Layout.findViewById(R.id.item1);
        item2 = (TextView) Layout.findViewById(R.id.item2);
        item3 = (TextView) Layout.findViewById(R.id.item3);

        popupWindow2.setContentView(Layout);
        // A fixed height of 400 px, unlike the screen-based height of the city popup.
        popupWindow2.setHeight(400);
        popupWindow2.setWidth(ScreenUtils.getScreenW(this));

        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);
                main_tab2_text.setTextColor(getResources().getColor(R.color.black));

            }
        });

        // The sort items report to onClick, which tells them apart by view id.
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
    }

    //筛选
    private void initPopup3() {
        // The filter panel views are kept in fields so that getData and the reset helpers can read
        // and restyle them later.
        View Layout = LayoutInflater.from(this).inflate(R.layout.popup_layout3, null);

        popupWindow3.setContentView(Layout);

        age1 = (TextView) Layout.findViewById(R.id.age1);
        age2 = (TextView) Layout.findViewById(R.id.age2);
        age3 = (TextView) Layout.findViewById(R.id.age3);
        age4 = (TextView) Layout.findViewById(R.id.age4);
        age5 = (TextView) Layout.findViewById(R.id.age5);

        more1 = (TextView) Layout.findViewById(R.id.more1);
        more2 = (TextView) Layout.findViewById(R.id.more2);
        more3 = (TextView) Layout.findViewById(R.id.more3);

        reset = (TextView) Layout.findViewById(R.id.reset);
        complete = (TextView) Layout.findViewById(R.id.complete);

        age1.setOnClickListener(this);
        age2.setOnClickListener(this);
        age3.setOnClickListener(this);
        age4.setOnClickListener(this);
        age5.setOnClickListener(this);

        more1.setOnClickListener(this);
        more2.setOnClickListener(this);
        more3.setOnClickListener(this);

        reset.setOnClickListener(this);
        complete.setOnClickListener(this);

        // A fixed height of 650 px, at full screen width.
        popupWindow3.setHeight(650);
        popupWindow3.setWidth(ScreenUtils.getScreenW(this));
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);

                main_tab3_img.setBackgroundResource(R.mipmap.buttom_arrow);
                main_tab3_text.setTextColor(getResources().getColor(R.color.black));

            }
        });
    }

    /**
     * Resets the age highlights and age flags. The extra filters keep their choice.
     */
    private void reset3() {
        age1.setTextColor(getResources().getColor(R.color.black));
        age1.setBackgroundResource(R.mipmap.gray_bg);
        age2.setTextColor(getResources().getColor(R.color.black));
        age2.setBackgroundResource(R.mipmap.gray_bg);
        age3.setTextColor(getResources().getColor(R.color.black));
        age3.setBackgroundResource(R.mipmap.gray_bg);
        age4.setTextColor(getResources().getColor(R.color.black));
        age4.setBackgroundResource(R.mipmap.gray_bg);
        age5.setTextColor(getResources().getColor(R.color.black));
        age5.setBackgroundResource(R.mipmap.gray_bg);
        isAge1 = 0;
        isAge2 = 0;
        isAge3 = 0;
        isAge4 = 0;
        isAge5 = 0;
    }

    /**
     * Clears the three extra filters: their codes, their toggle flags and their look.
     */
    private void reset3_2() {
        more1_code = 0;
        more2_code = 0;
        more3_code = 0;
        ischeck1 = ischeck2 = ischeck3 = true;
        more1.setTextColor(getResources().getColor(R.color.black));
        more1.setBackgroundResource(R.mipmap.gray_bg);
        more2.setTextColor(getResources().getColor(R.color.black));
        more2.setBackgroundResource(R.mipmap.gray_bg);
        more3.setTextColor(getResources().getColor(R.color.black));
        more3.setBackgroundResource(R.mipmap.gray_bg);
    }

    /**
     * Prepares the city tab before onClick drops the popup down. If the popup is open, it is
     * closed; otherwise the tab is highlighted, the arrow flips up and the dim layer fades in. An
     * animation style of -1 selects the platform's default popup animation.
     */
    private void tab1OnClick() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();

            main_tab1_img.setBackgroundResource(R.mipmap.buttom_arrow);

        } else {
            main_tab1_text.setTextColor(getResources().getColor(R.color.color_1dbfb3));
            main_tab1_img.setBackgroundResource(R.mipmap.top_arrow);
            popupWindow.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }
    }

    private void tab2OnClick() {

        // Same steps as tab1OnClick, applied to the sort menu and its tab.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            main_tab2_img.setBackgroundResource(R.mipmap.buttom_arrow);

        } else {
            main_tab2_text.setTextColor(getResources().getColor(R.color.color_1dbfb3));
            main_tab2_img.setBackgroundResource(R.mipmap.top_arrow);
            popupWindow2.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }


    }

    private void tab3OnClick() {
        // Same steps as tab1OnClick, applied to the filter panel and its tab.
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            main_tab3_img.setBackgroundResource(R.mipmap.buttom_arrow);

        } else {
            main_tab3_text.setTextColor(getResources().getColor(R.color.color_1dbfb3));
            main_tab3_img.setBackgroundResource(R.mipmap.top_arrow);
            popupWindow3.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }


    }


    private void handleResult(int i, int j, String firstName) {
        // Writes the chosen city into the city tab, where getData reads it as provinceDesc, then
        // sends a fresh query.
        this.main_tab1_text.setText(firstName);
        this.code = 1;
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initView; the binder sets the five bound fields to null.
        ButterKnife.unbind(this);
    }

    //BackBtn
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes this screen after the base class has run its own back handling.
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_find_organization;
    }

    /**
     * 筛选
     *
     * @param name                 名称
     * @param provinceDesc         城市
     * @param aimedAge             年龄
     * @param subsidyCdpf          残联补贴
     * @param orderType            排序
     * @param boardAndLodging      解决食宿
     * @param reachings            教学特色
     * @param currentPage          第几页
     * @param requireCountPerPage  每页条数
     */
    private void NetJoint(String name, String provinceDesc, String aimedAge, String orderType, String subsidyCdpf, String boardAndLodging, String reachings, String currentPage, String requireCountPerPage) {
        // params is shared state from the base class. Clearing it first keeps keys from the
        // previous query out of this one, such as a subsidy flag that has since been switched off.
        params.clear();

        // An empty name is left out instead of being sent as an empty value.
        if (!TextUtils.isEmpty(name)) {
            params.put("condition.name", name);
        }
        // The nationwide label means no city filter, so in that case the city key is left out.
        if (!provinceDesc.equals("全国")) {
            params.put("condition.provinceDesc", provinceDesc);
        }

        // Each age label maps to a code from 0 to 4 in the order the panel lists them. Text that
        // matches none of them sends no age key.
        if (aimedAge.equals("不限")) {
            params.put("condition.aimedAge", String.valueOf(0));
        }
        if (aimedAge.equals("6岁以下")) {
            params.put("condition.aimedAge", String.valueOf(1));
        }
        if (aimedAge.equals("7-12岁")) {
            params.put("condition.aimedAge", String.valueOf(2));
        }
        if (aimedAge.equals("13-18岁")) {
            params.put("condition.aimedAge", String.valueOf(3));
        }
        if (aimedAge.equals("18岁以上")) {
            params.put("condition.aimedAge", String.valueOf(4));
        }

        // The sort labels map to 0, 1 and 2. A tab text that matches none of them sends no sort
        // key.
        if (orderType.equals("默认排序")) {//默认
            params.put("condition.orderType", String.valueOf(0));
        }
        if (orderType.equals("评分最高")) {//评分最高
            params.put("condition.orderType", String.valueOf(1));
        }
        if (orderType.equals("信息完善度高")) {//信息完善度高
            params.put("condition.orderType", String.valueOf(2));
        }

        // An extra filter is sent only as 1, and only when its label came through. A filter that
        // is off arrives as null and is left out.
        if (subsidyCdpf != null) {//残联补贴
            if (subsidyCdpf.equals("残联补贴")) {
                params.put("condition.subsidyCdpf", String.valueOf(1));
            }
        }

        if (boardAndLodging != null) {//解决食宿
            if (boardAndLodging.equals("解决食宿")) {
                params.put("condition.boardAndLodging", String.valueOf(1));
            }
        }
        if (reachings != null) {//教学特色
            if (reachings.equals("教学特色")) {
                params.put("condition.reachings", String.valueOf(1));
            }
        }

        // Both paging keys go into every request built here.
        params.put("currentPage", currentPage);
        params.put("pageSize", requireCountPerPage);
        // The "screen" tag routes the reply to the matching case in loadNetResult.
        requestNetPost("http://app.careapp-host.example/wap/common/discover/org/screen.do", params, "screen", false, false);
    }


}
