/*
 * Shows a community ranking list loaded by POST requests keyed on the stored user id. Every
 * response returns through loadNetResult with a tag that picks the handling. The first load
 * appends to the list and animates it in. Pull-to-refresh replaces the list. Load-more appends a
 * page requested with a cursor taken from the last row. Share fetches a link and opens a share
 * popup. The shared params map is cleared before each request.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.RankListAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Ranklistbean;
import com.meldalin.bean.ShareForValuebean;
import com.meldalin.ui.PopupWindowShare;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 排行榜
 */
public class RankingListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    ImageView imageBack;
    ImageView imageShare;
    XRecyclerView recyclerview;
    TextView textmy_rank;
    private RankListAdapter rankListAdapter;
    /**
     * Backing rows for the adapter. The same list object is handed to it after every change.
     */
    List<Ranklistbean.DataBean.RankingListBean> list = new ArrayList<>();
    private String id;

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to "000" when no id is stored. That value is then sent as userIdOne.
        id = (String) SPUtils.get(this, "id", "000");
        // params is shared with every request, so it is cleared first to drop keys such as
        // "ranking" left over from a load-more call.
        params.clear();
        params.put("userIdOne", id);

        requestNetPost("http://topic.carehub.example/wap/common/answerGame/findRankingList.do", params, "Ranklist", false, false);


        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        rankListAdapter = new RankListAdapter(this);
        recyclerview.setAdapter(rankListAdapter);
        // Makes this activity receive pull-to-refresh and load-more events.
        recyclerview.setLoadingListener(this);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "Ranklist":
                // A null result leaves the list and the rank text untouched.
                if (result != null) {
                    // The list slides down from one of its own heights above into place over 500
                    // ms. The rank text grows from nothing to full size around its centre.
                    // fillAfter keeps both at their end state.
                    TranslateAnimation translate = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
                    translate.setDuration(500);
                    translate.setFillAfter(true);
                    ScaleAnimation scale = new ScaleAnimation(
                            0, 1, 0, 1,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    scale.setDuration(500);
                    scale.setFillAfter(true);

                    Ranklistbean ranklistbean = gson.fromJson(result, Ranklistbean.class);
                    List<Ranklistbean.DataBean.RankingListBean> rankingList = ranklistbean.getData().getRankingList();
                    list.addAll(rankingList);
                    rankListAdapter.setDate(list);
                    rankListAdapter.notifyDataSetChanged();
                    // Shows a fixed label followed by the user's rank from the same response.
                    textmy_rank.setText("当前我的社区排名" + ranklistbean.getData().getIndexRanking());
                    recyclerview.startAnimation(translate);
                    textmy_rank.startAnimation(scale);
                }
                break;
            case "RanklistUp":
                // The refresh spinner is stopped before the null check, so it ends even when the
                // result is null.
                recyclerview.refreshComplete();
                if (result != null) {
                    List<Ranklistbean.DataBean.RankingListBean> rankingList = gson.fromJson(result, Ranklistbean.class).getData().getRankingList();
                    // A refresh replaces the rows rather than appending, which avoids duplicates
                    // of the first page.
                    list.clear();
                    list.addAll(rankingList);
                    rankListAdapter.setDate(list);
                    rankListAdapter.notifyDataSetChanged();
                }
                break;
            case "RanklistDown":
                // The footer is stopped before the null check, so it ends even when no page
                // arrives.
                recyclerview.loadMoreComplete();
                if (result != null) {
                    List<Ranklistbean.DataBean.RankingListBean> rankingList = gson.fromJson(result, Ranklistbean.class).getData().getRankingList();
                    list.addAll(rankingList);
                    rankListAdapter.setDate(list);
                    rankListAdapter.notifyDataSetChanged();
                }
                break;
            case "ShareRank":
                // The response's data string is used as the share link in a new popup anchored at
                // the bottom of the rank view.
                ShareForValuebean shareForValuebean = gson.fromJson(result, ShareForValuebean.class);
                String data = shareForValuebean.getData();
                PopupWindowShare popupWindowShare = new PopupWindowShare(this);
                popupWindowShare.setShare("", "知识金榜", "就问你,能赢我吗?", "", "", data);
                popupWindowShare.showAtLocation((View) findViewById(R.id.rank), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void initListener() {

    }


    /**
     * Handles both images bound in the ViewBinder: back closes the activity, and share requests a
     * link that the "ShareRank" case turns into a popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_share:
                params.clear();
                params.put("userIdOne", id);
                requestNetPost("http://topic.carehub.example/wap/common/answerGame/clickPrakRankingList.do", params, "ShareRank", false, false);

                break;
        }
    }

    @Override
    public void onRefresh() {
        params.clear();
        params.put("userIdOne", id);
        requestNetPost("http://topic.carehub.example/wap/common/answerGame/findRankingList.do", params, "RanklistUp", false, false);

    }

    @Override
    public void onLoadMore() {
        params.clear();
        params.put("userIdOne", id);
        // The cursor is the last row's extension3. For example, if the last row holds 20, the
        // request sends ranking=20. This assumes at least one row is loaded.
        params.put("ranking", "" + list.get(list.size() - 1).getExtension3());
        requestNetPost("http://topic.carehub.example/wap/common/answerGame/findRankingList.do", params, "RanklistDown", false, false);

    }
}
