/*
 * Runs a keyword search screen. Banner items are fetched on start and shown in one list until a
 * search is made; the keyboard's search key then posts the keywords and shows forum and user hits
 * in a second, load-more list. Each request goes through the inherited requestNetPost with a tag,
 * and its reply is handled in loadNetResult, which switches on that tag, parses the JSON with gson
 * and updates the matching adapter. All requests share the inherited params map, so each sender
 * clears and refills it just before posting. The search type comes from a popup as a FirstEvent
 * over EventBus and is kept in searchCode, while currentPage tracks which page load-more asks for
 * next.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.HomePageSearcNoResulthAdapter;
import com.meldalin.adapter.HomePageSearcResulthAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.SearchBannerBean;
import com.meldalin.bean.SearchResultBean;
import com.meldalin.ui.PopupWindowSearchType;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageSearch extends BaseActivity {
    EditText searchContent;
    ImageView clear;
    ImageView moredown;
    TextView finish;
    RelativeLayout relativeLayout2;
    LinearLayout noResult;
    /**
     * mRecyclerView holds the banner items shown when there are no hits; mRecyclerViewResult holds
     * search hits and supports load-more.
     */
    private XRecyclerView mRecyclerView, mRecyclerViewResult;
    private HomePageSearcNoResulthAdapter noResulthAdapter;
    private HomePageSearcResulthAdapter resulthAdapter;
    private PopupWindowSearchType popupWindowSearchType;

    /**
     * Read in init from SPUtils, falling back to the empty string when nothing is stored; id goes
     * into search and follow requests, token only into follow requests.
     */
    private String id = null, token = null;
    /**
     * Next page for load-more. A new search sends page 1 and resets this to 2. Each load-more
     * sends it and then adds one. An empty or unparsable page reply can subtract one again, so the
     * next scroll asks for the same page.
     */
    private int currentPage = 2;
    private List<SearchBannerBean.DataBean.BannerBean> bannerImgList;
    private List<SearchResultBean.DataBean.ForumBean> searchResultForumBeanList;

    private SearchBannerBean banner;
    /**
     * Set to 1 for a fresh search and to 0 for load-more, and handed to the adapter together with
     * each list.
     */
    private int isDataRefreshCode = 1, isUserRefreshCode = 1;
    private List<SearchResultBean.DataBean.UserBean> searchResultUserBeanList;
    /**
     * Row index of the last follow or unfollow tap, read back when that request's reply arrives; a
     * second tap before the first reply replaces it.
     */
    private int pos;
    /**
     * Attributes sent with the analytics search event; holds the intent's hint under
     * searchcontent.
     */
    Map<String, String> map_value = new HashMap<>();
    /**
     * Search type, 8 by default and set to 7 or 0 by onEventMainThread; it is sent as type with a
     * new search and passed to the adapter.
     */
    private int searchCode = 8;
    /**
     * Keywords captured when the search key is pressed, so later edits to the box do not change
     * what load-more requests.
     */
    private String strSearchContent;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_homepage_search;
    }

    @Override
    public void init() {
        super.init();
        getIntent().getExtras();
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public void initView() {
        // Binding must come first, since the injected views stay null until it runs; the EventBus
        // registration pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The three lists are created once here; loadNetResult clears and refills them rather than
        // replacing them.
        bannerImgList = new ArrayList<>();
        searchResultForumBeanList = new ArrayList<>();
        searchResultUserBeanList = new ArrayList<>();

        // Created once and reused by every moredown tap.
        if (popupWindowSearchType == null) {
            popupWindowSearchType = new PopupWindowSearchType(this);
        }
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerViewResult = (XRecyclerView) findViewById(R.id.mRecyclerViewResult);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);
        // The banner list shows one fixed set, with neither load-more nor pull refresh.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewResult.setLayoutManager(manager1);
        //设置头部加载样式
        mRecyclerViewResult.setRefreshProgressStyle(22);
        //设置底部加载样式
        mRecyclerViewResult.setLoadingMoreProgressStyle(7);
        mRecyclerViewResult.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerViewResult.setPullRefreshEnabled(false);
        mRecyclerViewResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mRecyclerViewResult.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // After 1000 ms, asks for page currentPage with the last search's keywords. type
                // is 7 when searchCode is 8 or 7, and 0 when it is 0. For example, searchCode 8
                // with currentPage 2 sends type 7 and page 2, and currentPage becomes 3. The
                // increment happens before the reply arrives, which may undo it, and
                // loadMoreComplete is called at once rather than when data arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isDataRefreshCode = 0;
                        isUserRefreshCode = 0;
                        params.clear();
                        params.put("keywords", strSearchContent);
                        params.put("type", String.valueOf(searchCode != 0 ? 7 : 0));
                        params.put("currentPage", currentPage + "");
                        params.put("id", id);
                        requestNetPost("https://app.searchhost.example/common/solr/query.do", params, "loadMoverQueryAll", false, false);
                        currentPage++;
                        mRecyclerViewResult.loadMoreComplete();
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBanner();
        if (getIntent().getExtras() != null) {
            String hint = getIntent().getExtras().getString("hint", "");
            map_value.put("searchcontent", hint);
            if (!TextUtils.isEmpty(hint)) {
                searchContent.setText(hint);
            }
        }
    }

    /**
     * Sends no parameters; the reply is handled under the bannerList tag.
     */
    private void getBanner() {
        requestNetPost("https://app.searchhost.example/common/ab/bannerList.do", null, "bannerList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "bannerList":  //获取轮播图
                try {
                    // Cleared before parsing so a repeated reply replaces rather than appends; a
                    // null banner array leaves the list empty and the adapter untouched.
                    bannerImgList.clear();
                    banner = gson.fromJson(result, SearchBannerBean.class);
                    if (banner.getData().getBanner() != null) {
                        for (int i = 0; i < banner.getData().getBanner().size(); i++) {
                            bannerImgList.add(banner.getData().getBanner().get(i));
                        }
                        // The first reply creates and attaches the adapter; later replies reuse it
                        // and only notify it.
                        if (noResulthAdapter == null) {
                            noResulthAdapter = new HomePageSearcNoResulthAdapter(this, id);
                            noResulthAdapter.setBannerImgList(bannerImgList);
                            mRecyclerView.setAdapter(noResulthAdapter);
                        } else {
                            noResulthAdapter.setBannerImgList(bannerImgList);
                            noResulthAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    // Malformed JSON is logged and reported with the generic sysMessage toast.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "query":  //检索数据
                try {
                    // A fresh search replaces both result lists rather than appending, and marks
                    // both with code 1.
                    isDataRefreshCode = 1;
                    isUserRefreshCode = 1;
                    searchResultForumBeanList.clear();
                    searchResultUserBeanList.clear();
                    SearchResultBean bean = gson.fromJson(result, SearchResultBean.class);
                    // These three lines share one test. With both the user and forum arrays empty,
                    // the banner list and noResult are shown and the result list is hidden; with
                    // any hit, only the result list is shown. For example, 0 users and 3 posts
                    // shows results.
                    mRecyclerView.setVisibility(bean.getData().getUser().size() <= 0 && bean.getData().getForum().size() <= 0 ? View.VISIBLE : View.GONE);
                    mRecyclerViewResult.setVisibility(bean.getData().getUser().size() <= 0 && bean.getData().getForum().size() <= 0 ? View.GONE : View.VISIBLE);
                    noResult.setVisibility(bean.getData().getUser().size() <= 0 && bean.getData().getForum().size() <= 0 ? View.VISIBLE : View.GONE);
                    if (bean != null) {
                        for (int i = 0; i < bean.getData().getForum().size(); i++) {
                            searchResultForumBeanList.add(bean.getData().getForum().get(i));
                        }
                        for (int i = 0; i < bean.getData().getUser().size(); i++) {
                            searchResultUserBeanList.add(bean.getData().getUser().get(i));
                        }
                        // The first search creates and attaches the adapter. Later searches pass
                        // the new lists, keywords and searchCode to the existing adapter and
                        // notify it.
                        if (resulthAdapter == null) {
                            resulthAdapter = new HomePageSearcResulthAdapter(this, id);
                            resulthAdapter.setSearchResultForumBeanList(searchResultForumBeanList, isDataRefreshCode);
                            resulthAdapter.setSearchResultUserBeanList(searchResultUserBeanList, isUserRefreshCode);
                            resulthAdapter.setStrSearchContent(strSearchContent);
                            resulthAdapter.setCode(searchCode);
                            mRecyclerViewResult.setAdapter(resulthAdapter);
                        } else {
                            resulthAdapter.setSearchResultForumBeanList(searchResultForumBeanList, isDataRefreshCode);
                            resulthAdapter.setSearchResultUserBeanList(searchResultUserBeanList, isUserRefreshCode);
                            resulthAdapter.setStrSearchContent(strSearchContent);
                            resulthAdapter.setCode(searchCode);
                            resulthAdapter.notifyDataSetChanged();
                        }
                        //关注/取消关注
                        resulthAdapter.setOnItemClickListener(new HomePageSearcResulthAdapter.OnItemClickListener() {
                            // Set again on every search reply. A tapped user row with isAttention
                            // "2" sends a follow request and one with "1" sends an unfollow; any
                            // other value does nothing.
                            @Override
                            public void onItemClick(View view, int position) {
                                // Saved so the reply updates this same row.
                                pos = position;
                                String targetId = String.valueOf(resulthAdapter.getSearchResultUserBeanList().get(position).getId());
                                if (String.valueOf(resulthAdapter.getSearchResultUserBeanList().get(position).getIsAttention()).equals("2")) {
                                    addAttention(targetId);
                                } else if (String.valueOf(resulthAdapter.getSearchResultUserBeanList().get(position).getIsAttention()).equals("1")) {
                                    delAttention(targetId);
                                }
                            }
                        });
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "loadMoverQueryAll": //检索数据
                try {
                    // A load-more reply replaces the forum list contents with just the new page
                    // and uses refresh code 0, so the adapter is given only that page.
                    isDataRefreshCode = 0;
                    isUserRefreshCode = 0;
                    searchResultForumBeanList.clear();
                    SearchResultBean bean = gson.fromJson(result, SearchResultBean.class);
                    if (bean != null) {
                        // searchCode 0 reads only the user array, and any other code reads only
                        // the forum array. An empty user page steps currentPage back. An empty
                        // forum page steps it back only when searchCode is not 8; for example,
                        // searchCode 7 with currentPage 3 returns to 2.
                        if (searchCode == 0) {
                            searchResultUserBeanList.clear();
                            for (int i = 0; i < bean.getData().getUser().size(); i++) {
                                searchResultUserBeanList.add(bean.getData().getUser().get(i));
                            }
                            if (searchResultUserBeanList.size() > 0) {
                                if (resulthAdapter == null) {
                                    resulthAdapter = new HomePageSearcResulthAdapter(this, id);
                                    resulthAdapter.setSearchResultUserBeanList(searchResultUserBeanList, isUserRefreshCode);
                                    mRecyclerViewResult.setAdapter(resulthAdapter);
                                } else {
                                    resulthAdapter.setSearchResultUserBeanList(searchResultUserBeanList, isUserRefreshCode);
                                    resulthAdapter.notifyDataSetChanged();
                                }
                            } else {
                                currentPage--;
                            }
                        } else if (bean.getData().getForum().size() > 0) {
                            for (int i = 0; i < bean.getData().getForum().size(); i++) {
                                searchResultForumBeanList.add(bean.getData().getForum().get(i));
                            }

                            if (resulthAdapter == null) {
                                resulthAdapter = new HomePageSearcResulthAdapter(this, id);
                                resulthAdapter.setSearchResultForumBeanList(searchResultForumBeanList, isDataRefreshCode);
                                mRecyclerViewResult.setAdapter(resulthAdapter);
                            } else {
                                resulthAdapter.setSearchResultForumBeanList(searchResultForumBeanList, isUserRefreshCode);
                                resulthAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (searchCode != 8) {
                                currentPage--;
                            }
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    // Undoes the increment made in onLoadMore, so the same page can be fetched
                    // again.
                    currentPage--;
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "myaddAttention":  //关注
                try {
                    // Extension 11 opens the login dialog. Extension 1 shows a toast and sets row
                    // pos to "1", so the next tap on that row unfollows. Other values show
                    // nothing.
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, "已关注", Toast.LENGTH_SHORT);
                            resulthAdapter.getSearchResultUserBeanList().get(pos).setIsAttention("1");
                            resulthAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    // Any exception while parsing the reply or updating the row ends in the
                    // generic toast.
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
            case "mydelAttention":  //取消关注
                try {
                    // Mirrors the follow reply: 11 opens the login dialog, and 1 sets row pos back
                    // to "2", so the next tap follows again.
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, "取消关注", Toast.LENGTH_SHORT);
                            resulthAdapter.getSearchResultUserBeanList().get(pos).setIsAttention("2");
                            resulthAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
        }
    }

    private void delAttention(String targetId) {
        // Sends the stored id and token with the target user's id; the reply is handled under
        // mydelAttention.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", targetId);
        requestNetPost("https://app.searchhost.example/wapstage/user/attention/delAttention.do", params, "mydelAttention", false, false);
    }

    private void addAttention(String targetId) {
        // Same parameters as delAttention; the reply is handled under myaddAttention.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", targetId);
        requestNetPost("https://app.searchhost.example/wapstage/user/attention/addAttention.do", params, "myaddAttention", false, false);
    }

    @Override
    public void initListener() {
        // Only onTextChanged acts: the clear button is shown while the box holds text and hidden
        // when it is empty.
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the search action starts a query. The analytics event is logged first,
                    // and returning true consumes the action, while other actions return false and
                    // are left to the editor.
                    MobclickAgent.onEventValue(HomePageSearch.this, "Enter_search", map_value, 0);
                    isDataRefreshCode = 1;
                    isUserRefreshCode = 1;
                    // Captured here so load-more keeps using these keywords.
                    strSearchContent = String.valueOf(searchContent.getText());
                    params.clear();
                    params.put("keywords", strSearchContent);
                    params.put("type", String.valueOf(searchCode));
                    // A new search always asks for page 1, and load-more continues from page 2.
                    params.put("currentPage", "1");
                    currentPage = 2;
                    params.put("id", id);
                    requestNetPost("https://app.searchhost.example/common/solr/query.do", params, "query", false, true);
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Reached from the ViewBinder's listeners. clear empties the box, which also hides the clear
     * button through the TextWatcher; moredown opens the type popup at an offset below that view;
     * finish closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                searchContent.setText("");
                break;
            case R.id.moredown:
                popupWindowSearchType.showAsDropDown(findViewById(R.id.moredown), -24, 60);
                break;
            case R.id.finish:
                finish();
                break;
        }
    }

    /**
     * Takes the type picked in the popup, and ignores an event whose msg is null. arg2 "全部" sets
     * searchCode 8, "帖子" sets 7, and any other label sets 0, each with its own hint. The new code
     * is read by the next search and by later load-more requests.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg() != null) {
            String arg2 = event.getArg2();
            if (arg2.equals("全部")) {
                searchCode = 8;
                searchContent.setHint("搜索");
            } else if (arg2.equals("帖子")) {
                searchContent.setHint("搜索帖子");
                searchCode = 7;
            } else {
                searchContent.setHint("搜索用户");
                searchCode = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
