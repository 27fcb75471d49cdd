/*
 * Lists the logged-in user's system notices. initData checks the stored token and posts the user
 * id and token once. loadNetResult then replaces mData with the returned notices and refreshes the
 * inner adapter. The adapter reads mData directly, so the list has to be changed before
 * notifyDataSetChanged is called. An empty result shows the empty-data view, extension 11 opens
 * the login dialog, and any other value shows the server message.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.MyNotificationBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推送：收到的系统推送消息列表
 */
public class MyNotificationActivity extends BaseActivity {

    private Toolbar toolBar;
    private RecyclerView mRecyclerView;
    private TextView nullData;

    /**
     * One list shared by the response handler and the adapter. It is never reassigned, only
     * cleared and refilled.
     */
    private List<MyNotificationBean.DataBean> mData = new ArrayList<>();
    private NotificationAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_notification;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_notification_recyclerView);
        nullData = (TextView) findViewById(R.id.my_notification_null);
        initToolBar(toolBar, true, "推送");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String id = String.valueOf(SPUtils.get(this, "id", ""));
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        // With no token nothing is requested, and the list stays empty.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
            return;
        }
        params.clear();
        params.put("id", id);
        params.put("token", token);
        requestNetPost(Urls.SystemNotice, params, "SystemNotice", false, true);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "SystemNotice":
                try {
                    MyNotificationBean bean = gson.fromJson(result, MyNotificationBean.class);
                    // Gson returns null for an empty body, and that case shows the system message.
                    if (bean == null) {
                        ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    } else if (String.valueOf(bean.getExtension()).equals("11")) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals("1")) {
                        // Clearing before adding makes a repeated reply replace the list rather
                        // than append to it. Null data gives an empty list, which shows the empty
                        // view.
                        mData.clear();
                        if (bean.getData() != null) {
                            mData.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        nullData.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtils2.makeText(this, String.valueOf(bean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        finish();
    }

    /**
     * An inner class, so it can read the activity's mData. The row count follows the size of that
     * list.
     */
    private class NotificationAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_notification, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MyNotificationBean.DataBean item = mData.get(position);
            // The title goes through String.valueOf, so a null title appears as the text "null". A
            // null content or time shows empty.
            holder.title.setText(String.valueOf(item.getTitle()));
            holder.content.setText(item.getContent() == null ? "" : item.getContent());
            holder.time.setText(item.getTimeInfo() == null ? "" : item.getTimeInfo());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Holds the three text views of one row so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, content, time;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.notification_title);
            content = (TextView) itemView.findViewById(R.id.notification_content);
            time = (TextView) itemView.findViewById(R.id.notification_time);
        }
    }
}
