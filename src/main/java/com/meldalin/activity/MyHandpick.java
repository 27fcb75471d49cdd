/*
 * Lists the featured posts of the signed-in user or, when a target id is passed in, of another
 * user, with pull-to-refresh and paged loading. Refresh and load-more post to one of two endpoints
 * chosen by targetId, and loadNetResult fills postedList or LoadMorePostedList, sets code and
 * keeps lastTime as the paging cursor. After every reply a closing block hands the adapter the
 * buffer that code selects. onResume rereads the credentials and starts a refresh, so the list
 * reloads each time the screen returns.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MyHandPickAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.EssencePosted;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的精选
 */

public class MyHandpick extends BaseActivity {
    Toolbar toolBar;
    ImageView go;
    XRecyclerView mRecyclerView;
    /**
     * hintImage is a dismissible hint whose dismissal is saved to preferences; noHandpick is the
     * empty-state layout shown in place of the list.
     */
    LinearLayout hintImage;
    LinearLayout noHandpick;
    TextView is_empty_prompt;


    /**
     * Set to 1 after a non-empty refresh and 0 after a successful load-more; an empty refresh
     * leaves it unchanged, so the adapter step then reuses the earlier value.
     */
    private int code;

    private MyHandPickAdapter adapterMyHandPick;
    private List<EssencePosted.DataBean> postedList;
    private List<EssencePosted.DataBean> LoadMorePostedList;

    private String id;
    private String token;
    /**
     * Publication date of the last post received, sent as "time" to fetch the following page.
     */
    private String lastTime;
    private String targetId;
    private String sex;
    private String isShowHied;

    @Override
    public void init() {
        super.init();
        Bundle bu = getIntent().getExtras();
        if (bu != null) {
            targetId = bu.getString("targetId");
            // String.valueOf turns a missing extra into the text "null", so the sex.equals calls
            // never see null while targetId is set; any value but "1" picks the feminine labels.
            sex = String.valueOf(bu.getString("sex"));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_handpick;
    }

    @Override
    public void initView() {
        postedList = new ArrayList<>();
        LoadMorePostedList = new ArrayList<>();
        mRecyclerView = (XRecyclerView) findViewById(R.id.rvHandpick);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Another user's list comes from one endpoint keyed by targetId and one's
                        // own from another keyed by the signed-in id; both use the same tag, so
                        // one case handles either reply.
                        if(targetId!=null){
                            params.clear();
                            params.put("userId", targetId);
                            requestNetPost("http://topic.service.example/wap/common/essence/findEssenceListByMy.do", params, "findEssenceListByMy", false, false);
                        }else{
                            params.clear();
                            params.put("userId", id);
                            requestNetPost("http://topic.service.example/wap/common/essence/findEssenceListByMyMy.do", params, "findEssenceListByMy", false, false);
                        }

                        mRecyclerView.refreshComplete();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(targetId!=null){
                            params.clear();
                            params.put("userId", targetId);
                            // If no refresh has yet returned posts, lastTime is still null here.
                            params.put("time", lastTime);
                            requestNetPost("http://topic.service.example/wap/common/essence/findEssenceListByMy.do", params, "LoadMoreEssenceListByMy", false, true);
                        }else{
                            params.clear();
                            params.put("userId", id);
                            params.put("time", lastTime);
                            requestNetPost("http://topic.service.example/wap/common/essence/findEssenceListByMyMy.do", params, "LoadMoreEssenceListByMy", false, true);
                        }
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // toolBar, go and is_empty_prompt are used only after this bind.
        ButterKnife.bind(this);
        if (targetId == null) {
            initToolBar(toolBar, true, "我的精选");
            is_empty_prompt.setText("你还没有文章入选");
        } else {
            initToolBar(toolBar, true, sex.equals("1") ? "他的精选" : "她的精选");
            is_empty_prompt.setText(sex.equals("1") ? "他还没有文章入选" : "她还没有文章入选");
        }
        // go is hidden on this screen whoever's list it shows.
        go.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // id is read before the refresh because the delayed onRefresh uses it when targetId is
        // null.
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
        mRecyclerView.refresh();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            //刷新
            case "findEssenceListByMy":
                try {
                    postedList.clear();
                    // An empty stored token opens the login dialog without parsing the reply, even
                    // when another user's list is shown.
                    if (TextUtils.isEmpty(token)) {
                        DialogUtils.showDialogToLogin(this);
                    } else {
                        EssencePosted posted = gson.fromJson(result, EssencePosted.class);
                        if (String.valueOf(posted.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(posted.getExtension()).equals(String.valueOf(1))) {
                            if(posted.getData().size()>0){
                                noHandpick.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < posted.getData().size(); i++) {
                                    postedList.add(posted.getData().get(i));
                                }
                                code = 1;
                                // Example: three posts whose last has pubdate T leave postedList
                                // with three rows, code at 1 and lastTime at T.
                                lastTime = String.valueOf(posted.getData().get(posted.getData().size() - 1).getForumEssencePubdate());
                            }else{
                                noHandpick.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "LoadMoreEssenceListByMy":
                try {
                    LoadMorePostedList.clear();
                    if (TextUtils.isEmpty(token)) {
                        DialogUtils.showDialogToLogin(this);
                    } else {
                        EssencePosted posted = gson.fromJson(result, EssencePosted.class);
                        if (String.valueOf(posted.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(posted.getExtension()).equals(String.valueOf(1))) {
                            for (int i = 0; i < posted.getData().size(); i++) {
                                LoadMorePostedList.add(posted.getData().get(i));
                            }
                            // an empty page keeps the previous paging time
                            if (posted.getData().size() > 0) {
                                lastTime = String.valueOf(posted.getData().get(posted.getData().size() - 1).getForumEssencePubdate());
                            }
                            code = 0;
                        } else if (postedList.isEmpty()) {
                            noHandpick.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
        // Runs after every reply, including login prompts and parse errors; the first run builds
        // the adapter from postedList whatever code is. Example: a refresh of 3 posts, then a
        // load-more of 2, gives the adapter postedList with code 1, then the 2 new posts with code
        // 0.
        if (adapterMyHandPick == null) {
            adapterMyHandPick = new MyHandPickAdapter(this);
            adapterMyHandPick.setDatas(postedList, code);
            mRecyclerView.setAdapter(adapterMyHandPick);
        } else {
            if (code == 0) {
                adapterMyHandPick.setDatas(LoadMorePostedList, code);
                adapterMyHandPick.notifyDataSetChanged();
            } else {
                adapterMyHandPick.setDatas(postedList, code);
                adapterMyHandPick.notifyDataSetChanged();
            }
            // The load-more buffer is emptied after each adapter update, whichever buffer code
            // chose.
            LoadMorePostedList.clear();
        }
    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Only hintImage is handled: it hides the hint and stores false under "isShowHied"; a click on
     * go matches no case and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hintImage:
                hintImage.setVisibility(View.GONE);
                SPUtils.put(this, "isShowHied", false);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields the binder set.
        ButterKnife.unbind(this);
    }
}
