/*
 * Shows a paged list of forum replies, either the logged-in user's own or, when targetId is set,
 * that user's, and lets the owner delete their own replies. Each onResume reads the token and user
 * id from preferences and refreshes the list, whose listener fetches the first page; load-more
 * asks for the next page using the last shown item's comment time. Every server answer arrives in
 * loadNetResult, which switches on the request tag, checks the extension code (11 opens the login
 * dialog, 1 means success) and updates the adapter or the empty view. Deletion runs from
 * long-press to popup, an EventBus message, the delete request and removal at the remembered pos.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MyReplyHandpickAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.MyReplyHandpickBean;
import com.meldalin.bean.UpdateCommentInfo;
import com.meldalin.ui.PopupWindowDeletePost;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyReplyHandpick extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private MyReplyHandpickAdapter adapter;
    /**
     * Holds the first page; cleared and refilled by each refresh response.
     */
    private List<MyReplyHandpickBean.DataBean> mData;
    /**
     * Holds only the page from the latest load-more response, not the whole list.
     */
    private List<MyReplyHandpickBean.DataBean> loadMormData;
    private TextView is_empty_prompt;
    /**
     * Null means the list shows the current user's replies. This decides the empty text, the
     * userId sent, and whether long-press delete is wired up.
     */
    private String targetId;
    /**
     * "1" selects the male pronoun in the empty prompt and anything else the female one; it is
     * only read when targetId is set.
     */
    private String sex;
    private String id;
    private String token;
    private View view;

    /**
     * Paging cursor: the last shown item's comment time in milliseconds, as a string.
     */
    private String lastTime;
    /**
     * Set to 1 by a refresh response and to 0 by a load-more response; setAdapter uses it to pick
     * which list to hand over and passes it on to the adapter.
     */
    private int code = 0;

    /**
     * Index of the long-pressed row. The event handler and the delete response both read it, so it
     * must still point at the same row until the delete answer arrives.
     */
    private int pos;
    private LinearLayout un_content;
    private PopupWindowDeletePost popupWindow;
    private String title = "此回复与其中所有回复将被删除";
    /**
     * Must match the message checked in onEventMainThread for the delete to run.
     */
    private String tag = "delete2";

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached, so later calls return the same view instead of inflating
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.my_reply_handpick, null);
        }
        return view;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initView(View view) {
        //注册EventBus
        EventBus.getDefault().register(this);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (loadMormData == null) {
            loadMormData = new ArrayList<>();
        }

        if (popupWindow == null) {
            popupWindow = new PopupWindowDeletePost(getActivity());
        }

        is_empty_prompt = (TextView) view.findViewById(R.id.is_empty_prompt);
        if (targetId == null) {
            is_empty_prompt.setText("你还没发过言");
        } else {
            is_empty_prompt.setText(sex.equals("1") ? "他还没发过言" : "她还没发过言");
        }
        un_content = (LinearLayout) view.findViewById(R.id.un_content);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置箭头图标
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then requests the first page. refreshComplete runs right after the
                // request is issued, not when its answer comes back.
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
                        // For example, if the last shown reply's date has getTime() 5000, the next
                        // request sends time "5000".
                        lastTime = String.valueOf(adapter.getmData().get(adapter.getmData().size() - 1).getForumCommentDate().getTime());
                        if (lastTime != null) {
                            params.clear();
                            // Another user's replies are fetched by targetId, the user's own by
                            // the id read in onResume.
                            params.put("userId", targetId == null ? id : targetId);
                            params.put("time", lastTime);
                            requestNetPost("http://forum.example/wap/common/essence/findAllCommentInfoByMy.do", params, "LoadMoreMyReplyHandpick", false, false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg != null && msg.equals("delete2")) {
            // Both ids come from the adapter row at pos, the row last long-pressed.
            String essenceId = String.valueOf(adapter.getmData().get(pos).getEssenceId());
            String commentId = String.valueOf(adapter.getmData().get(pos).getId());
            params.clear();
            params.put("userId", targetId == null ? id : targetId);
            params.put("token", token);
            params.put("essenceId", essenceId);
            params.put("commId", commentId);
            requestNetPost("http://forum.example/wap/push/essence/updateCommentInfo.do", params, "updateCommentInfo", false, false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "myReplyHandpick":
                try {
                    // The first-page list is emptied and code set to 1 before parsing, so
                    // setAdapter below passes the full list.
                    mData.clear();
                    code = 1;
                    MyReplyHandpickBean bean = gson.fromJson(result, MyReplyHandpickBean.class);
                    if (bean != null) {
                        // Comparing as strings gives the same result whether the extension is a
                        // number or text.
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(getActivity());
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            // An empty page hides the list and shows the empty-content layout.
                            if (bean.getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                un_content.setVisibility(View.GONE);
                                for (int index = 0; index < bean.getData().size(); index++) {
                                    mData.add(bean.getData().get(index));
                                }
                                setAdapter();
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                un_content.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any extension code other than 1 or 11 also shows the empty layout.
                            mRecyclerView.setVisibility(View.GONE);
                            un_content.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "LoadMoreMyReplyHandpick":
                try {
                    loadMormData.clear();
                    code = 0;
                    MyReplyHandpickBean bean = gson.fromJson(result, MyReplyHandpickBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(getActivity());
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            // The new page is passed to setAdapter with code 0, even when it has
                            // no items.
                            for (int index = 0; index < bean.getData().size(); index++) {
                                loadMormData.add(bean.getData().get(index));
                            }
                            setAdapter();
                        }
                    }
                    // Called on the success path and in the catch, so the load-more footer stops
                    // in both cases.
                    mRecyclerView.loadMoreComplete();
                } catch (JsonSyntaxException e1) {
                    mRecyclerView.loadMoreComplete();
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "updateCommentInfo":
                try {
                    UpdateCommentInfo updateCommentInfo = gson.fromJson(result, UpdateCommentInfo.class);
                    if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(getActivity());
                    } else if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(mContext, "删除成功", Toast.LENGTH_SHORT);
                        popupWindow.dismiss();
                        // Example: with three rows and pos 1, the second row is removed and two
                        // remain, so the list stays visible; removing the only row shows the empty
                        // layout.
                        adapter.getmData().remove(pos);
                        adapter.notifyDataSetChanged();
                        if (adapter.getmData().size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            un_content.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            un_content.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure the popup stays open and the list is unchanged.
                        ToastUtils2.makeText(mContext, "删除失败", Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Creates the adapter on first use with the first-page list. Later calls hand it the load-more
     * page when code is 0 and the full first page otherwise, then refresh it. The long-press
     * delete listener is set again on every call, but only when viewing the user's own replies.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MyReplyHandpickAdapter(getActivity());
            adapter.setmData(mData, code);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (code == 0) {
                adapter.setmData(loadMormData, code);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setmData(mData, code);
                adapter.notifyDataSetChanged();
            }
        }
        if (targetId == null) {
            adapter.setmOnItemLongListener(new MyReplyHandpickAdapter.OnItemLongListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    pos = position;
                    // The popup is given the confirmation text and the "delete2" tag that the
                    // event handler expects.
                    popupWindow.setTitle(title,tag);
                    // Centred over a view looked up in the hosting activity, not in this
                    // fragment's layout.
                    popupWindow.showAtLocation((View) getActivity().findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }

    /**
     * Requests the first page with no time cursor; its answer is handled under the
     * "myReplyHandpick" tag.
     */
    private void getData() {
        params.clear();
        params.put("userId", targetId == null ? id : targetId);
        requestNetPost("http://forum.example/wap/common/essence/findAllCommentInfoByMy.do", params, "myReplyHandpick", false, false);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, defaulting to an empty string, so requests use the current
        // login.
        token = (String) SPUtils.get(getActivity(), "token", "");
        id = (String) SPUtils.get(getActivity(), "id", "");
        // Runs the listener's onRefresh, which loads the first page after its delay.
        mRecyclerView.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops this fragment.
        EventBus.getDefault().unregister(this);
    }
}
