/*
 * Shows a paged list of downloadable resources and lets a logged-in user claim one by entering an
 * email address. The saved user id, token and phone are read in init, pages are requested through
 * the shared params map and requestNetPost, and every reply comes back through loadNetResult,
 * which branches on the tag given at request time. The dates list mirrors every loaded item in
 * order, so the position saved by the receive callback later picks the item's id for the claim
 * request and its name for the success screen. The first load, each refresh and each resume start
 * over at page 1 with dates cleared.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.DownloadResourcesAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.DownloadResourcesBean;
import com.meldalin.callback.ReceivePopupCallback;
import com.meldalin.callback.ResourcesReceiveCallback;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupAlready;
import com.meldalin.ui.PopupResourcesEmail;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Validator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadResourcesActivity extends BaseActivity implements View.OnClickListener {


    ImageView go;
    Toolbar toolBar;
    XRecyclerView resourcesList;

    /**
     * Id of the item being claimed, taken from dates when the email is submitted and sent as
     * activeBean.goodsId.
     */
    private int goodsId = 0;
    private String token, userId, email;
    private String phone, goodname;
    /**
     * Position from the last receive click; it indexes dates both when the claim is sent and when
     * its success reply arrives, so dates must keep the same order as the adapter's rows.
     */
    private int canposition;
    private LinearLayoutManager manager;
    private DownloadResourcesAdapter downloadResourcesAdapter;
    DownloadResourcesBean bean;
    private PopupResourcesEmail popupResourcesEmail;
    private PopupWindowShare popupWindowShare;
    private int currentPage = 1;
    /**
     * Every item loaded since the last reset, appended page by page; cleared on refresh and on
     * resume.
     */
    private List<DownloadResourcesBean.DataBean.GoodsListBean> dates;
    private int alreadyposition;
    private PopupAlready popupAlready;
    /**
     * Passed to the adapter's setDatas with each page: 1 after a refresh or resume, 0 for a
     * load-more page.
     */
    private int clearcode=0;
    @Override
    public void init() {
        super.init();
        // Missing values fall back to an empty string, and an empty token is what the receive
        // click treats as not logged in.
        userId = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
        phone = (String) SPUtils.get(this, "phone", "");
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // popupWindowShare is created in initView, so this call needs initView to have run before
        // initData.
        popupWindowShare.setShare("", "还在为找不到资源犯愁吗？", "来恩启社区，获取更多更全资源!", "", "", Urls.Post_rView);
    }

    @Override
    public void initView() {
        // Binding must come first because the lines below use toolBar, go and resourcesList, which
        // stay null until the view binder fills them.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "资源下载");
        go.setOnClickListener(this);
        go.setImageResource(R.mipmap.btn_share_normal);
        manager = new LinearLayoutManager(this);
        downloadResourcesAdapter = new DownloadResourcesAdapter(this);
        popupWindowShare = new PopupWindowShare(this);
        resourcesList.setLayoutManager(manager);
        resourcesList.setRefreshProgressStyle(22);
        resourcesList.setLoadingMoreProgressStyle(7);
        resourcesList.setArrowImageView(R.drawable.iconfont_downgrey);
        resourcesList.setAdapter(downloadResourcesAdapter);
        popupResourcesEmail = new PopupResourcesEmail(this);
        dates = new ArrayList<>();

        downloadResourcesAdapter.setCallback(new ResourcesReceiveCallback() {
            @Override
            public void OnReceiveClick(int position) {
                // The position is saved even when the login dialog is shown instead, so each click
                // overwrites it.
                canposition = position;
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(DownloadResourcesActivity.this);
                } else {
                    //领取
                    popupResourcesEmail.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void OnAlreadyClick(int position, List<DownloadResourcesBean.DataBean.GoodsListBean> goodsList) {
                // Items with an associated course name show that name in a PopupAlready; items
                // without one only get a toast saying the resource can still be claimed.
                if(goodsList.get(position).getAssociateCourseName()!=null) {
                    String paikan = goodsList.get(position).getAssociateCourseName();
                    popupAlready=new PopupAlready(DownloadResourcesActivity.this,paikan);
                    popupAlready.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);

                }else {
                    ToastUtil.show(DownloadResourcesActivity.this, "您可以领取该资源哦");
                }

            }
        });

        popupResourcesEmail.setCallback(new ReceivePopupCallback() {
            @Override
            public void PostReceivePopup(String email) {
                // Checks run in order, first for an empty email and then for its format via
                // Validator.isEmail; the request is sent only when both pass, and the popup stays
                // open after a failed check.
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.show(DownloadResourcesActivity.this, "邮箱不可为空");
                } else {
                    if (!Validator.isEmail(email)) {
                        ToastUtil.show(DownloadResourcesActivity.this, "邮箱格式不正确");
                    } else {
                        // The email is kept so the success screen can be given it once the claim
                        // reply arrives.
                        DownloadResourcesActivity.this.email = email;
                        // params is shared by every request, so it is cleared first to keep keys
                        // from an earlier request out of this one.
                        params.clear();
                        goodsId = dates.get(canposition).getId();
                        params.put("userId", userId);
                        params.put("token", token);
                        params.put("activeBean.email", email);
                        params.put("activeBean.goodsId", String.valueOf(goodsId));
                        params.put("activeBean.phone", phone);
                        requestNetPost(Urls.Post_rBuy,params,"Post_rBuy",false,false);
                    }


                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again on every resume, from the first page as a refresh does.
        currentPage = 1; clearcode = 1; dates.clear();
        getDate();
    }

    public void getDate() {
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("currentPage", String.valueOf(currentPage));
        requestNetPost(Urls.Post_rList, params, "Post_rList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "Post_rList":
                // The "Post_rList" tag comes from getDate, which serves the first load, each
                // resume and each refresh.
                bean = gson.fromJson(result, DownloadResourcesBean.class);
                // Both indicators are stopped whichever one started the request, since this branch
                // handles refresh and resume replies alike.
                resourcesList.loadMoreComplete();
                resourcesList.refreshComplete();
                // An extension of "1" marks success; any other value shows the server's message
                // and leaves the list unchanged.
                if (bean.getExtension().equals("1")) {
                    dates.addAll(bean.getData().getGoodsList());
                    downloadResourcesAdapter.setDatas(bean.getData().getGoodsList(),clearcode);
                    downloadResourcesAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(DownloadResourcesActivity.this, bean.getMessage());
                }
                break;

            case "Post_rBuy":
                String extension = JsonHelper.getStateCode(result, "extension");
                String message = JsonHelper.getStateCode(result, "message");
                // On success the popup closes and ReceiveSuccessfulActivity opens with the item
                // name and email; on failure the popup also closes after the message, so the user
                // must click receive again to retry.
                if ("1".equals(extension)) {
                    popupResourcesEmail.dismiss();
                    //领取资源
                    goodname = dates.get(canposition).getName();

                    Bundle bundle = new Bundle();
                    bundle.putString("goodname", goodname);
                    bundle.putString("email", email);
                    ActivityUtils.jumpToActivity(DownloadResourcesActivity.this, ReceiveSuccessfulActivity.class, bundle);
                } else {
                    ToastUtil.show(DownloadResourcesActivity.this, message);
                    popupResourcesEmail.dismiss();
                }
                break;

            // Load-more replies carry their own tag so only they run the last-page check below.
            case "Post_rList_More":
                bean = gson.fromJson(result, DownloadResourcesBean.class);
                resourcesList.loadMoreComplete();
                resourcesList.refreshComplete();
                // currentPage was raised before the request, so exceeding the total means there
                // was no further page: with totalPage 3, the load after page 3 asks for page 4,
                // and 4 > 3 shows the toast and adds nothing.
                if(bean.getExtension().equals("1") && currentPage>bean.getData().getTotalPage()){
                    ToastUtil.show(this,"已经是最后一页了!");
                }else {
                    if (bean.getExtension().equals("1")) {
                        downloadResourcesAdapter.setDatas(bean.getData().getGoodsList(),clearcode);
                        dates.addAll(bean.getData().getGoodsList());
                            downloadResourcesAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(DownloadResourcesActivity.this, bean.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void initListener() {
        resourcesList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                clearcode = 1;
                dates.clear();
                getDate();
            }

            @Override
            public void onLoadMore() {
                // currentPage is raised before the request is built so that it holds the page
                // being asked for.
                clearcode = 0;
                currentPage++;
                params.clear();
                params.put("userId", userId);
                params.put("token", token);
                params.put("currentPage", String.valueOf(currentPage));
                // Same request as getDate except for the tag, which routes the reply to the
                // load-more branch.
                requestNetPost(Urls.Post_rList, params, "Post_rList_More", false, false);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the view binder's unbind, which sets go, toolBar and resourcesList back to null.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_downloadresources;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                // The share popup is anchored at the bottom of ll_main; unlike the receive button,
                // this opens without a login check.
                popupWindowShare.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

}
