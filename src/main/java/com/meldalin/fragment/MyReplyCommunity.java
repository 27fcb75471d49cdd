/*
 * Lists forum replies posted by the signed-in user or, when a target ID is set, by another user,
 * in a pull-to-refresh list with an empty-state layout. Requests go through the inherited
 * requestNetPost with a tag, and loadNetResult routes each reply by that tag. A reload fills
 * mData, a load-more fills loadMoremData, and a delete reply removes one row. setAdapter hands the
 * list chosen by code to the adapter. Deleting starts with a long press that records the row and
 * opens a popup; an EventBus message matching tag then sends the delete request.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.meldalin.adapter.MyReplyCommunityAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.MyReplyCommunityBean;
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

public class MyReplyCommunity extends BaseFragment{
    private View view;
    private XRecyclerView mRecyclerView;
    private LinearLayout un_content;
    private String id;
    private String token;
    private MyReplyCommunityAdapter adapter;
    private List<MyReplyCommunityBean.DataBean> mData;
    private List<MyReplyCommunityBean.DataBean> loadMoremData;
    private String lastTime;
    private TextView is_empty_prompt;
    /**
     * When null, the fragment shows the signed-in user's own replies and allows deleting them;
     * otherwise it shows this user's replies without the delete action.
     */
    private String targetId;
    /**
     * Read only when targetId is set, to pick the pronoun in the empty prompt: "1" selects the
     * male form and anything else the female form.
     */
    private String sex;

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 标识加载刷新列表还是加载更多列表
     * code=1:传入  mData  进行适配器setData更新
     * code=0:传入 loadMoremData 进行适配器setData更新
     */
    private int code=0;

    /**
     * Adapter position of the row last long-pressed. Both the delete request and its success
     * handling index the adapter's list with it, so it must still point at the same row when the
     * reply arrives.
     */
    private int pos;
    private PopupWindowDeletePost popupWindow;
    private String title="此回复与其中所有回复将被删除";

    /**
     * Handed to the popup together with the title and expected back as the EventBus message; this
     * is how onEventMainThread recognises a delete confirmation meant for this fragment.
     */
    private String tag="delete3";


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and reused when the view is recreated.
        if(view==null){
            view= inflater.inflate(R.layout.my_reply_community,  null);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so events arrive for the whole span
        // between the two.
        EventBus.getDefault().register(this);
        // Calling onResume directly reads the credentials and sends the first reload as soon as
        // the view is set up.
        onResume();
        //获取用户ID
        token = (String)SPUtils.get(getActivity(),"token","");
        id = (String)SPUtils.get(getActivity(),"id","");

        // The lists and popup are created only once, so they persist when initView runs again for
        // a recreated view.
        if (mData==null){
            mData=new ArrayList<>();
        }
        if (loadMoremData==null){
            loadMoremData=new ArrayList<>();
        }
        if(popupWindow==null){
            popupWindow=new PopupWindowDeletePost(getActivity());
        }
        is_empty_prompt = (TextView) view.findViewById(R.id.is_empty_prompt);
        if (targetId==null){
            is_empty_prompt.setText("你还没发过言");

        }else{
            // sex must be non-null whenever targetId is set, or equals throws a
            // NullPointerException.
            is_empty_prompt.setText(sex.equals("1")? "他还没发过言" : "她还没发过言");

        }
        un_content = (LinearLayout) view.findViewById(R.id.un_content);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        //加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        //下拉图片
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        //设置刷新监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // getData only sends the request, so refreshComplete closes the header about half
                // a second after the pull, before the reply arrives; the list itself changes later
                // in loadNetResult.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                //获取数据
                                getData();
                                mRecyclerView.refreshComplete();
                            }
                        }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                //加载更多数据
                                lastTime = String.valueOf(adapter.getmData().get(adapter.getmData().size() - 1).getForumCommentDate().getTime());
                                if (lastTime!=null){
                                    params.clear();
                                    // Another user's ID takes priority over the signed-in user's.
                                    // The load-more tag routes the reply to its own branch.
                                    params.put("userId",targetId==null?id:targetId);
                                    params.put("time",lastTime);
                                    requestNetPost("http://forum.sample-host.example/wap/common/topic/findAllCommentInfoByMy.do",params,"LoadMoreMyReplyCommunity",false,false);
                                }
                            }
                        }, 1000);
            }
        });
    }
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg!=null&&msg.equals(tag)){
            String topicId=String.valueOf(adapter.getmData().get(pos).getTopicId());
            String commId=String.valueOf(adapter.getmData().get(pos).getId());
            params.clear();
            params.put("userId", targetId==null?id:targetId);
            params.put("token",token);
            params.put("topicId", topicId);
            params.put("commId", commId);
            requestNetPost("http://forum.sample-host.example/wap/push/topic/updateCommentInfo.do", params,"topicUpdateCommentInfo",false,false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag){
            case "myReplyCommunity":
                try {
                    code=1;
                    // code is set to 1 before setAdapter so the adapter receives mData, which is
                    // emptied and then refilled with the whole first batch.
                    mData.clear();
                    MyReplyCommunityBean bean = gson.fromJson(result, MyReplyCommunityBean.class);
                    if(bean!=null) {
                        // Comparing through String.valueOf works whether the extension is a number
                        // or a string. 11 opens the login dialog, 1 means success, and any other
                        // value shows the empty layout.
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))){
                            DialogUtils.showDialogToLogin(getActivity());
                        }else if(String.valueOf(bean.getExtension()).equals(String.valueOf(1))){
                            if (bean.getData().size()>0){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                un_content.setVisibility(View.GONE);
                                for(int i=0;i<bean.getData().size();i++){
                                    mData.add(bean.getData().get(i));
                                }
                                setAdapter();
                            }else{
                                mRecyclerView.setVisibility(View.GONE);
                                un_content.setVisibility(View.VISIBLE);
                            }
                        }else{
                            mRecyclerView.setVisibility(View.GONE);
                            un_content.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    // A malformed reply leaves mData cleared and shows the generic system message
                    // from resources.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "LoadMoreMyReplyCommunity":
                try {
                    // code 0 makes setAdapter hand only the new page in loadMoremData to the
                    // adapter. An empty page or a code other than 1 leaves the list unchanged.
                    code=0;
                    loadMoremData.clear();
                    MyReplyCommunityBean bean = gson.fromJson(result, MyReplyCommunityBean.class);
                    if(bean!=null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))){
                            DialogUtils.showDialogToLogin(getActivity());
                        }else if(String.valueOf(bean.getExtension()).equals(String.valueOf(1))){
                            if (bean.getData().size()>0){

                                mRecyclerView.setVisibility(View.VISIBLE);
                                un_content.setVisibility(View.GONE);

                                for(int i=0;i<bean.getData().size();i++){
                                    loadMoremData.add(bean.getData().get(i));
                                }
                                setAdapter();
                            }
                        }
                    }
                    // loadMoreComplete runs after both a parsed reply and a parse failure, so the
                    // load-more footer closes in either case.
                    mRecyclerView.loadMoreComplete();
                } catch (JsonSyntaxException e1) {
                    mRecyclerView.loadMoreComplete();
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "topicUpdateCommentInfo":
                try {
                    UpdateCommentInfo updateCommentInfo = gson.fromJson(result, UpdateCommentInfo.class);
                    if(updateCommentInfo!=null) {
                        if(String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(11))){
                            DialogUtils.showDialogToLogin(getActivity());
                        }else if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(1))){
                            ToastUtils2.makeText(mContext, "删除成功", Toast.LENGTH_SHORT);
                            popupWindow.dismiss();
                            // The row is removed only after the server confirms, using the
                            // position stored at long press. The empty layout appears again once
                            // the last row is gone.
                            adapter.getmData().remove(pos);
                            adapter.notifyDataSetChanged();

                            if (adapter.getmData().size()>0){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                un_content.setVisibility(View.GONE);
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                un_content.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any code other than 1 or 11, and a reply that parses to null, is
                            // reported as a failed delete and leaves the popup open.
                            ToastUtils2.makeText(mContext, "删除失败", Toast.LENGTH_SHORT);
                        }
                    }else{
                        ToastUtils2.makeText(mContext, "删除失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    private void setAdapter() {
        // The first call creates the adapter with mData regardless of code. Later calls pass
        // loadMoremData when code is 0 and mData otherwise.
        if(adapter==null){
            adapter=new MyReplyCommunityAdapter(getActivity());//绑定适配器
            adapter.setmData(mData,code);
            mRecyclerView.setAdapter(adapter);
        }else {
            if (code==0){
                adapter.setmData(loadMoremData,code);
                adapter.notifyDataSetChanged();
            }else {
                adapter.setmData(mData,code);
                adapter.notifyDataSetChanged();
            }
        }

        // The long-press listener is attached only for the user's own replies and is set again on
        // every call. It stores the row position and centres the delete popup on the activity view
        // with ID article_details_main, which the host layout must contain.
        if (targetId==null){
            adapter.setmOnItemLongListener(new MyReplyCommunityAdapter.OnItemLongListener() {
                @Override
                public void onItemLongClick(View v, int position) {
                    pos = position;
                    popupWindow.setTitle(title, tag);
                    popupWindow.showAtLocation((View) getActivity().findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }


    /**
     * Requests the full reply list for the shown user without a time cursor; the tag sends the
     * result to the reload branch.
     */
    private void getData() {
        params.clear();
        params.put("userId",targetId==null?id:targetId);
        requestNetPost("http://forum.sample-host.example/wap/common/topic/findAllCommentInfoByMy.do",params,"myReplyCommunity",false,false);
    }


    @Override
    public void onResume() {
        // Each resume rereads the token and ID from preferences and reloads the list, so a change
        // of login is picked up on return.
        super.onResume();
        token = (String)SPUtils.get(getActivity(),"token","");
        id = (String)SPUtils.get(getActivity(),"id","");
        getData();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {

    }
    @Override
    protected void lazyLoadData() {
        // Starts the list's pull-to-refresh, which leads to the onRefresh callback set in initView
        // and from there to getData.
        mRecyclerView.refresh();
    }



    @Override
    public void initListener() {

    }
}
