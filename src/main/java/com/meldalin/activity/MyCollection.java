/*
 * Lists the signed-in user's collected items and lets a long press remove one. On each onResume
 * the token and id are reloaded and the myCollection request is posted; its reply fills mData and
 * the adapter, or shows the empty view. A long press stores the row index in pos and shows the
 * delete popup. A FirstEvent whose msg is deleteCollection then posts updateCollection for the row
 * at pos, and a successful reply removes that row. The EventBus registration in initView is paired
 * with unregistering in onDestroy.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MyCollectionAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.MyCollectionBean;
import com.meldalin.bean.UpdateCollection;
import com.meldalin.ui.PopupWindowDelete2;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollection extends BaseActivity{
    private String id,token;
    private XRecyclerView mRecyclerView;
    private List<MyCollectionBean.DataBean> mData;
    private MyCollectionAdapter adapter;
    private LinearLayout un_content;
    private PopupWindowDelete2 popupWindow;
    /**
     * Index of the last long-pressed row, shared by the long-press listener, the delete event and
     * the updateCollection reply; all three read it as the same adapter position.
     */
    private int pos;
    /**
     * Set by MyCollection$$ViewBinder when initView calls ButterKnife.bind.
     */
    Toolbar toolBar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        //初始化标题
        initToolBar(toolBar,true,"我的收藏");

        //注册事件
        EventBus.getDefault().register(this);

        mRecyclerView= (XRecyclerView) findViewById(R.id.mRecyclerView);
        un_content = (LinearLayout) findViewById(R.id.un_content);

        mData=new ArrayList<>();
        // The popup is built once per activity and reused for every long press.
        if (popupWindow == null){
            popupWindow=new PopupWindowDelete2(this);
        }

        LinearLayoutManager llm=new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        //刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        //不可加载更多
        mRecyclerView.setLoadingMoreEnabled(false);
        //不可下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListener() {

    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Any other msg value, or null, is ignored.
        String msg=event.getMsg();

        if (msg!=null&&msg.equals("deleteCollection")){
            // Reads the row at pos from the adapter's data, so a long press must already have
            // created the adapter and set pos.
            String essenceId = String.valueOf(adapter.getmData().get(pos).getEssenceId());
            String topicId = String.valueOf(adapter.getmData().get(pos).getTopicId());
            String type = String.valueOf(adapter.getmData().get(pos).getType());

            // Type "0" is an essence and sends essenceId with collectionType "1"; any other type
            // is a topic and sends topicId with collectionType "2". Example: type "1" with topicId
            // 42 sends topicId=42 and collectionType=2.
            String spell = type.equals("0") ? "essenceId" : "topicId";

            params.clear();
            params.put("token",token);
            params.put("userId",id);
            //0是精华，1是帖子
            params.put("collectionType",type.equals("0") ? "1" : "2");
            params.put(spell,type.equals("0") ? essenceId : topicId);

            requestNetPost("https://topic.sample-host.example/wap/push/essence/updateCollection.do",params,"updateCollection",false,true);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag){
            case "myCollection":
                try {
                    // Cleared before parsing, so rows from an earlier load never remain.
                    mData.clear();

                    MyCollectionBean myCollectionBean=gson.fromJson(result,MyCollectionBean.class);
                    if (myCollectionBean!=null){
                        // 11 opens the login dialog, 1 shows the data or the empty view, and other
                        // values leave the screen as it was.
                        if (String.valueOf(myCollectionBean.getExtension()).equals(String.valueOf(11))){

                            DialogUtils.showDialogToLogin(MyCollection.this);

                        }else if (String.valueOf(myCollectionBean.getExtension()).equals(String.valueOf(1))){

                            if (myCollectionBean.getData().size()>0){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                un_content.setVisibility(View.GONE);

                                for (int i=0;i<myCollectionBean.getData().size();i++){
                                    mData.add(myCollectionBean.getData().get(i));
                                }

                                setAdapter();
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                un_content.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                }catch (JsonSyntaxException e1){
                    // A parse error only logs and shows the sysMessage toast.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext,String.valueOf(getResources().getString(R.string.sysMessage)),Toast.LENGTH_SHORT);
                }
                break;
            case "updateCollection":
                try {
                    UpdateCollection updateCollection=gson.fromJson(result,UpdateCollection.class);
                    if (String.valueOf(updateCollection.getExtension()).equals(String.valueOf(11))){
                        DialogUtils.showDialogToLogin(MyCollection.this);
                    }else if (String.valueOf(updateCollection.getExtension()).equals(String.valueOf(1))){

                        // Removes index pos from the adapter's list, redraws, then hides the
                        // popup; the remaining count decides whether the empty view shows.
                        adapter.getmData().remove(pos);
                        adapter.notifyDataSetChanged();

                        popupWindow.dismiss();

                        if (adapter.getmData().size()>0){
                            mRecyclerView.setVisibility(View.VISIBLE);
                            un_content.setVisibility(View.GONE);
                        }else {
                            mRecyclerView.setVisibility(View.GONE);
                            un_content.setVisibility(View.VISIBLE);
                        }

                    }else {
                        // Any extension other than 1 or 11 counts as a failed removal, and the row
                        // stays.
                        ToastUtils2.makeText(mContext,"取消收藏失败",Toast.LENGTH_SHORT);
                    }

                }catch (JsonSyntaxException e1){
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext,String.valueOf(getResources().getString(R.string.sysMessage)),Toast.LENGTH_SHORT);
                }
        }
    }

    /**
     * The adapter is built once; later loads pass mData again and notify it. The long-press
     * listener is set again on every call.
     */
    private void setAdapter(){
        if (null==adapter){
            adapter=new MyCollectionAdapter(this);
            adapter.setmData(mData);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.setmData(mData);
            //刷新
            adapter.notifyDataSetChanged();
        }

        //长按监听
        adapter.setmOnItemLongListener(new MyCollectionAdapter.OnItemLongListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                pos=position;

                // The popup is placed relative to the article_details_main view and centered
                // horizontally.
                popupWindow.showAtLocation((View) findViewById(R.id.article_details_main),
                        Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Credentials are read again on every resume before getData, so each reload uses the
        // current token and id.
        token= (String) SPUtils.get(this,"token","");
        id= (String) SPUtils.get(this, "id", "");

        getData();
    }

    private void getData(){
        params.clear();
        // params is shared with the delete request and is cleared first so no keys carry over.
        params.put("userId",id);
        params.put("token",token);

        requestNetPost("https://topic.sample-host.example/wap/common/essence/myCollection.do",params,"myCollection",false,false);
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the activity stops receiving FirstEvent once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
