/*
 * Builds the home feed in one XRecyclerView. Its header holds a four-column circle menu grid and a
 * horizontal row of suggested-follow cards, and below it a list mixes posts and banners. Every
 * load goes through getData; the reply comes back to loadNetResult under the tag homePageList, and
 * showData lays it out. Following a card sends a second request, and its addAttention reply
 * removes the card at the saved attentionPosition. The login id and token are read from SPUtils in
 * initView and again on each resume.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meldalin.R;
import com.meldalin.activedialog.MyBapingDialog;
import com.meldalin.adapter.HomePageMenuAdapter;
import com.meldalin.adapter.HomePagesAdapter;
import com.meldalin.adapter.HomePagesCardAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.HomePageListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页：头部是圈子菜单和推荐关注卡片，下面是精选帖子（每三条帖子后夹一条广告）。
 * 首次显示（懒加载）时请求数据，下拉刷新、回到本页时重新请求；有体验课弹框时只弹一次。
 */
public class HomePages extends BaseFragment {

    /**
     * Kept across view re-creation: initContentView inflates it only once and then returns this
     * same view.
     */
    private View view;
    private XRecyclerView mRecyclerView;
    //圈子菜单
    private RecyclerView menuRecyclerView;
    //推荐关注
    private View cardTitle;
    private RecyclerView cardRecyclerView;
    private HomePageMenuAdapter menuAdapter;
    private HomePagesCardAdapter cardAdapter;
    private HomePagesAdapter pagesAdapter;
    private List<HomePageListBean.DataBean.CircleMenuBean.ListBean> menuList = new ArrayList<>();
    /**
     * An empty token means the user is not logged in. In that case getData sends no credentials
     * and addAttention asks for login instead.
     */
    private String id;
    private String token;
    //体验课弹框是否已弹过
    private boolean isShowBaping;
    //正在关注的卡片位置
    private int attentionPosition;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_homepages, container, false);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        // 第一次请求在 onResume 之前发出，这里先读一次登录信息
        id = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Everything arrives in one reply, so there is no next page to load.
        mRecyclerView.setLoadingMoreEnabled(false);

        // Inflated once and added as a header of the XRecyclerView, so the menu and cards scroll
        // with the posts. showData only swaps their adapters and data.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homepages_header, (ViewGroup) view.findViewById(android.R.id.content), false);
        menuRecyclerView = (RecyclerView) header.findViewById(R.id.home_menu);
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter = new HomePageMenuAdapter(getActivity());
        // menuList is handed over once, here. showData refills it and calls notifyDataSetChanged
        // rather than handing over a new list.
        menuAdapter.setmCircleMenuList(menuList);
        menuRecyclerView.setAdapter(menuAdapter);

        cardTitle = header.findViewById(R.id.home_card_title);
        cardRecyclerView = (RecyclerView) header.findViewById(R.id.home_cards);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addHeaderView(header);
    }

    @Override
    public void initListener() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void lazyLoadData() {
        // refresh shows the pull-down header and calls the listener's onRefresh, which runs
        // getData. This depends on initListener having set that listener.
        mRecyclerView.refresh();
    }

    /**
     * 首页数据，登录时带上 id 和 token（推荐关注不含自己和已关注的人）
     */
    private void getData() {
        // params is a shared field that addAttention also uses, so it is cleared before each
        // request to drop keys left from the previous one.
        params.clear();
        // A logged-out user sends no parameters at all, and id is never sent without a token.
        if (!TextUtils.isEmpty(token)) {
            params.put("id", id);
            params.put("token", token);
        }
        requestNetPost(Urls.banner, params, "homePageList", false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that a login or logout on another screen takes effect. The
        // menu adapter gets the new pair right away.
        id = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
        menuAdapter.setId_Token(id, token);
        // 从别的页面回来（如发帖、登录后）重新请求；还没加载过的交给懒加载
        if (pagesAdapter != null && !isHidden()) {
            // pagesAdapter is created only in showData, so it is non-null once a load has
            // succeeded. Until then, including after a failed first load, resume sends no request.
            getData();
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "homePageList":
                // Called before parsing so the refresh header stops in every case: success, bad
                // status or malformed JSON.
                mRecyclerView.refreshComplete();
                try {
                    HomePageListBean bean = gson.fromJson(result, HomePageListBean.class);
                    // Data is shown only when the status text is exactly "1" and data is present.
                    // Any other case, including a null result from parsing an empty body, shows
                    // the generic system message.
                    if (bean != null && "1".equals(bean.getExtension()) && bean.getData() != null) {
                        showData(bean.getData());
                    } else {
                        ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
            case "addAttention":
                String extension = JsonHelper.getStateCode(result, "extension");
                // On "1" the followed card is dropped locally rather than reloading the page. On
                // "11" the login dialog opens.
                if ("1".equals(extension)) {
                    ToastUtils2.makeText(mContext, "关注成功", Toast.LENGTH_SHORT);
                    // Uses the position saved when the follow was sent, then checks whether any
                    // cards are left to show.
                    cardAdapter.removeItem(attentionPosition);
                    setCardsVisibility();
                } else if ("11".equals(extension)) {
                    DialogUtils.showDialogToLogin(getActivity());
                } else {
                    ToastUtils2.makeText(mContext, "关注失败", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void showData(HomePageListBean.DataBean data) {
        //圈子菜单
        menuList.clear();
        // Any part of the reply may be missing; a missing part gives an empty menu, card row or
        // feed rather than an error.
        if (data.getCircleMenu() != null && data.getCircleMenu().getList() != null) {
            menuList.addAll(data.getCircleMenu().getList());
        }
        menuAdapter.setId_Token(id, token);
        menuAdapter.notifyDataSetChanged();

        //推荐关注（adapter 记住的是当时的登录 id，每次重建）
        cardAdapter = new HomePagesCardAdapter(getActivity(), id);
        // A missing attention list becomes an empty list, so setCardsVisibility below hides both
        // the title and the row.
        cardAdapter.setmAttentionList(data.getAttention() != null ? data.getAttention() : new ArrayList<HomePageListBean.DataBean.AttentionBean>());
        cardAdapter.setItemClickListener(new HomePagesCardAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String friendUid, int position) {
                addAttention(friendUid, position);
            }
        });
        cardRecyclerView.setAdapter(cardAdapter);
        setCardsVisibility();

        //帖子，每三条后夹一条广告
        List<HomePageListBean.DataBean.AdAndBannerBean.BannerBean> banners = new ArrayList<>();
        if (data.getAdAndBanner() != null && data.getAdAndBanner().getBanner() != null) {
            banners.addAll(data.getAdAndBanner().getBanner());
        }
        List list = new ArrayList();
        if (data.getTopic() != null) {
            int index = 0;
            for (int i = 0; i < data.getTopic().size(); i++) {
                list.add(data.getTopic().get(i));
                // A banner follows every third post while banners remain. With 7 posts and 1
                // banner the order is posts 1 to 3, the banner, then posts 4 to 7. Extra banners
                // are never shown.
                if ((i + 1) % 3 == 0 && index < banners.size()) {
                    list.add(banners.get(index++));
                }
            }
        }
        pagesAdapter = new HomePagesAdapter(getActivity(), id);
        pagesAdapter.setDatass(list);
        mRecyclerView.setAdapter(pagesAdapter);

        //体验课弹框
        if (!isShowBaping && data.getAdAndBanner() != null && data.getAdAndBanner().getAd() != null
                && data.getAdAndBanner().getAd().size() > 0) {
            // Set before the dialog shows, so later refreshes in this fragment instance skip it.
            // Only the first ad's picture is used.
            isShowBaping = true;
            new MyBapingDialog(getActivity()).showDialog(data.getAdAndBanner().getAd().get(0).getPicture());
        }
    }

    private void setCardsVisibility() {
        // The title and the row share one visibility, so both disappear after the last suggested
        // user is followed.
        int visibility = cardAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE;
        cardTitle.setVisibility(visibility);
        cardRecyclerView.setVisibility(visibility);
    }

    /**
     * 关注推荐的用户，未登录先去登录
     */
    private void addAttention(String friendUid, int position) {
        // Checked locally first so that no request goes out without a token. The server can still
        // answer 11.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(getActivity());
            return;
        }
        // Saved for the addAttention reply handler, which removes the card at this position.
        attentionPosition = position;
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", friendUid);
        requestNetPost(Urls.addAttention, params, "addAttention", false, true);
    }
}
