/*
 * Shows the user's invoice history as a fully expanded, non-collapsible grouped list. initData
 * posts the saved "ingClassId" once, and loadNetResult parses the reply into list_billhistory. It
 * then shows either the empty layout or the list through setAdapter. Unlike the order list, the
 * history is fetched only once when the activity is created, not on each resume.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.BillHistorybean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Bill_historyListActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {

    Toolbar toolBar;
    ExpandableListView expandableBillhistory;
    LinearLayout linear_no;
    /**
     * The adapter holds a reference to this list.
     */
    private List<BillHistorybean.DataBean> list_billhistory;
    private Expandableadapter_billhistory expandableadapter_billhistory;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bill_history_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "开票历史");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String ingClassId = (String) SPUtils.get(Bill_historyListActivity.this, "ingClassId", "0000");
        // params is not cleared here, so any keys the base class already holds are sent along with
        // uuId.
        params.put("uuId", ingClassId);
        requestNetPost("https://www.training.example/app/train/user/center/invoiceHistory.do", params, "BillHistory", false, false);

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "BillHistory":
                BillHistorybean billHistorybean = new Gson().fromJson(result, BillHistorybean.class);
                list_billhistory = billHistorybean.getData();
                // An empty data list shows the empty-state layout and never creates the adapter.
                if (list_billhistory.size() == 0) {
                    linear_no.setVisibility(View.VISIBLE);
                    expandableBillhistory.setVisibility(View.GONE);
                } else {
                    linear_no.setVisibility(View.GONE);
                    expandableBillhistory.setVisibility(View.VISIBLE);
                    setAdapter();
                }
                break;
        }
    }

    private void setAdapter() {
        // The adapter is created only on the first call, so a later call would leave the list
        // showing its first data.
        if (expandableadapter_billhistory == null) {
            expandableadapter_billhistory = new Expandableadapter_billhistory(this, list_billhistory);
            expandableBillhistory.setAdapter(expandableadapter_billhistory);
            // All groups are expanded at once because onGroupClick consumes group taps and the
            // user cannot open them.
            for (int i = 0; i < list_billhistory.size(); i++) {
                expandableBillhistory.expandGroup(i);
            }
            expandableBillhistory.setOnGroupClickListener(this);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

        return true;
    }
}
