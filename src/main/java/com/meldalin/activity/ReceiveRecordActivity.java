/*
 * Shows the user's receive records in a two-column grid filled by one POST that carries the stored
 * id and token. The result returns through loadNetResult and replaces the adapter data. Tapping a
 * record opens a centred popup built with that record's email.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.ReceiveRecordAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ReceiveRecordBean;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupAlready;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 领取记录
 */
public class ReceiveRecordActivity extends BaseActivity {
    Toolbar toolBar;
    XRecyclerView xvReceiverecord;

    private LinearLayoutManager manager;
    private ReceiveRecordAdapter receiveRecordAdapter;
    private String userId;
    private String token;
    private PopupAlready popupAlready;
    private String email;

    /**
     * Reads token and id before initView, whose getDate call sends them.
     */
    @Override
    public void init() {
        super.init();
        token = (String) SPUtils.get(this, "token", "");
        userId = (String) SPUtils.get(this, "id", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "领取记录");

        receiveRecordAdapter = new ReceiveRecordAdapter(this);
        // GridLayoutManager extends LinearLayoutManager, so it fits the field type; two items
        // share each row.
        manager = new GridLayoutManager(this, 2);
        // Both gestures are turned off, so the list changes only through the getDate response.
        xvReceiverecord.setPullRefreshEnabled(false);
        xvReceiverecord.setLoadingMoreEnabled(false);
        xvReceiverecord.setLayoutManager(manager);
        xvReceiverecord.setAdapter(receiveRecordAdapter);
        getDate();

        // The adapter passes the tapped position and its own list. A new popup is built for each
        // tap.
        receiveRecordAdapter.setCallback(new ReceiveRecordAdapter.recordnClickListener() {
            @Override
            public void setRecordnClickListener(int posi, List<ReceiveRecordBean.DataBean> datas) {
                email = datas.get(posi).getEmail();
                popupAlready = new PopupAlready(ReceiveRecordActivity.this,email);
                popupAlready.showAtLocation((android.view.View) findViewById(R.id.ll_main),Gravity.CENTER,0, 0);

            }
        });
    }


    public void getDate() {
        // Clears the shared params so keys from earlier requests are not sent.
        params.clear();
        params.put("userId",userId);
        params.put("token",token);
        // The tag passed here is the one loadNetResult switches on.
        requestNetPost(Urls.Post_rRecord,params,"Post_rRecord",false,false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }



    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Toolbar back always closes the screen; it has no inner history.
        finish();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag){
            case "Post_rRecord":
                ReceiveRecordBean receiveRecordBean=gson.fromJson(result,ReceiveRecordBean.class);
                // A response without data leaves the grid as it was.
                if (receiveRecordBean.getData() == null){
                    return;
                }else{
                    // Replaces the adapter's records with the received list, then redraws.
                    receiveRecordAdapter.setDatas(receiveRecordBean.getData());
                    receiveRecordAdapter.notifyDataSetChanged();
                }


                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receiverecord;
    }
}
