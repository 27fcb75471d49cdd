/*
 * Shows a pull-to-refresh list of forum topics, either the signed-in user's own or another user's
 * when the intent carries a targetId. A pull-down calls getData for the first page. Load-more
 * sends the publish time of the last listed topic to fetch the next page. Every reply comes back
 * through loadNetResult, which switches on the request tag, fills allData or LoadMoreAllData, sets
 * code and calls setAdapter. For the user's own list, a long press opens a delete popup and stores
 * pos. The confirmation arrives as a FirstEvent on EventBus, which sends the delete request. A
 * successful reply removes the row at pos.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.adapter.MyPostAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.MyPostBean;
import com.meldalin.bean.PublicBean;
import com.meldalin.ui.PopupWindowDeletePost;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPost extends BaseActivity {
    Toolbar toolBar;
    XRecyclerView mRecyclerView;
    LinearLayout un_content;
    TextView is_empty_prompt;
    TextView toCommunity;

    private PopupWindowDeletePost popupWindow;
    /**
     * targetId null means the signed-in user's own posts. id and token are reloaded from SPUtils
     * in onResume. lastTime is recomputed before each load-more request.
     */
    private String targetId, id, token, lastTime, sex;
    private MyPostAdapter adapter;
    /**
     * allData holds the result of the latest refresh. LoadMoreAllData holds only the page from the
     * latest load-more, not the accumulated list.
     */
    private List<MyPostBean.DataBean> allData,LoadMoreAllData;
    /**
     * pos is the adapter index of the last long-pressed item; both the delete request and the
     * removal after success read it. code is set by loadNetResult just before setAdapter and
     * decides which list setAdapter hands to the adapter.
     */
    private int pos, code = 0;// code表示刷新或者加载更多，刷新表示1  加载更多表示0
    private String title = "\u5e16\u5b50\u53ca\u5176\u4e2d\u6240\u6709\u56de\u590d\u5c06\u88ab\u5220\u9664";
    /**
     * tag goes to the popup together with title and equals the message onEventMainThread checks
     * before deleting.
     */
    private String tag = "delete1";


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_post;
    }

    @Override
    public void init() {
        super.init();
        Bundle b = getIntent().getExtras();
        // With no extras, targetId stays null and the screen works in own-posts mode.
        if (b != null) {
            targetId = b.getString("targetId");
            // String.valueOf turns a missing extra into the text "null", so sex is never null once
            // extras exist, and any value other than "1" takes the second wording below.
            sex= String.valueOf(b.getString("sex"));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册EventBus
        // Only the own-posts mode shows the button that leads to the community page.
        if (targetId == null){
            initToolBar(toolBar, true, "\u6211\u7684\u5e16\u5b50");
            is_empty_prompt.setText("\u4f60\u6ca1\u6709\u53d1\u8868\u8fc7\u5e16\u5b50");
            toCommunity.setVisibility(View.VISIBLE);
        }else {
            initToolBar(toolBar, true,sex.equals("1")?"\u4ed6\u7684\u5e16\u5b50":"\u5979\u7684\u5e16\u5b50");
            is_empty_prompt.setText(sex.equals("1")?"\u4ed6\u6ca1\u6709\u53d1\u8868\u8fc7\u5e16\u5b50":"\u5979\u6ca1\u6709\u53d1\u8868\u8fc7\u5e16\u5b50");
            toCommunity.setVisibility(View.GONE);
        }

        allData = new ArrayList<>();
        LoadMoreAllData = new ArrayList<>();
        if (popupWindow == null) {
            popupWindow = new PopupWindowDeletePost(this);
        }
        // Looked up by hand because the generated binder does not bind this view.
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        //设置加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingListener(
                new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        // getData only sends the request, so refreshComplete runs 500 ms after the
                        // pull, before the reply has arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                                mRecyclerView.refreshComplete();
                            }
                        }, 500);
                    }

                    @Override
                    public void onLoadMore() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Example: if the adapter's last topic has publish date 1700,
                                // lastTime becomes "1700" and the server is asked for topics after
                                // that point. With no adapter or an empty list, lastTime is null
                                // and no request is sent.
                                lastTime = (adapter == null || adapter.getmData().isEmpty()) ? null
                                        : String.valueOf(adapter.getmData().get(adapter.getmData().size()-1).getForumTopicPubdate());
                                if (lastTime != null) {
                                    params.clear();
                                    // Falls back to the signed-in user's id when no other user was
                                    // requested.
                                    params.put("userId", targetId == null ? id : targetId);
                                    params.put("time", lastTime);
                                    requestNetPost("http://topic.example/wap/common/topic/findTopicListByMy.do", params, "LoadMorefindTopicListByMy", false, false);
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                            }
                        }, 1000);
                    }
                });
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Dispatches on the tag given to requestNetPost, so each request string must match a case
        // here.
        switch (tag) {
            case "findTopicListByMy":
                try {
                    allData.clear();
                    // Must be set before setAdapter so an existing adapter receives allData rather
                    // than the load-more page.
                    code = 1;
                    MyPostBean myPostBean = gson.fromJson(result, MyPostBean.class);
                    if (myPostBean != null) {
                        // The extension is compared as text: 11 asks the user to log in, 1 means
                        // success, and any other value leaves the list untouched.
                        if (String.valueOf(myPostBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(MyPost.this);
                        } else if (String.valueOf(myPostBean.getExtension()).equals(String.valueOf(1))) {
                            // An empty first page hides the list and shows the un_content
                            // placeholder instead.
                            if (myPostBean.getData().size() > 0) {
                                un_content.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < myPostBean.getData().size(); i++) {
                                    allData.add(myPostBean.getData().get(i));
                                }
                                setAdapter();
                            } else {
                                un_content.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "LoadMorefindTopicListByMy":
                try {
                    LoadMoreAllData.clear();
                    // code 0 makes setAdapter pass only this new page along with code 0; how it
                    // joins the rows already shown is left to MyPostAdapter.setmData.
                    code=0;
                    MyPostBean myPostBean = gson.fromJson(result, MyPostBean.class);
                    if (myPostBean != null) {
                        if (String.valueOf(myPostBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(MyPost.this);
                        } else if (String.valueOf(myPostBean.getExtension()).equals(String.valueOf(1))) {
                                // Unlike the refresh case there is no empty check, so an empty
                                // page still calls setAdapter with an empty list.
                                for (int i = 0; i < myPostBean.getData().size(); i++) {
                                    LoadMoreAllData.add(myPostBean.getData().get(i));
                                }
                                setAdapter();
                        }
                    }
                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "delTopicInfo"://删除
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(MyPost.this);
                        } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT);
                            // pos was stored by the long press, so the row removed is the one the
                            // popup was opened for.
                            adapter.getmData().remove(pos);
                            adapter.notifyDataSetChanged();
                            popupWindow.dismiss();
                        } else {
                            ToastUtils2.makeText(mContext, "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils2.makeText(mContext, "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * The first call creates the adapter with allData whatever code holds. Later calls pass
     * allData or LoadMoreAllData according to code and redraw the list.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MyPostAdapter(MyPost.this);
            adapter.setmData(allData,code);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (code==0){
                adapter.setmData(LoadMoreAllData,code);

                adapter.notifyDataSetChanged();
            }else {

                adapter.setmData(allData,code);
                adapter.notifyDataSetChanged();
            }
        }
         // The long-press delete listener is attached only when viewing one's own posts, and it is
         // set again on every call.
         if (targetId == null){
             adapter.setmOnItemLongListener(new MyPostAdapter.OnItemLongListener() {
                 @Override
                 public void onItemLongClick(View v, int position) {
                     pos = position;
                     popupWindow.setTitle(title, tag);
                     // The popup is shown centred horizontally over the view with id
                     // article_details_main.
                     popupWindow.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
                 }
             });
        }
    }

    /**
     * Requests the first page for the chosen user; the reply is handled under the tag
     * findTopicListByMy.
     */
    private void getData() {
        params.clear();
        params.put("userId", targetId == null ? id : targetId);
        requestNetPost("http://topic.example/wap/common/topic/findTopicListByMy.do", params, "findTopicListByMy", false, false);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg != null) {
            if (msg.equals("delete1")) {
                String topicId = String.valueOf(adapter.getmData().get(pos).getForumCountTopicid());
                params.clear();
                params.put("token", token);
                params.put("userId", targetId == null ? id : targetId);
                params.put("topicId", topicId);
                requestNetPost("http://topic.example/wap/push/topic/delTopicInfo.do", params, "delTopicInfo", false, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume with an empty string as the default, so a login made elsewhere
        // is picked up before the list reloads.
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");
        // Starts a pull-down refresh, which leads to getData, so the list is fetched again every
        // time the screen returns to the foreground.
        mRecyclerView.refresh();
    }
    @Override
    public void initListener() {
        // Opens MainActivity with flag "1" and closes this screen.
        toCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("flag","1");
                ActivityUtils.jumpToActivity(MyPost.this, MainActivity.class,bundle);
                finish();
            }
        });
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and removes the EventBus registration made in initView, so
        // later events are not delivered here.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
