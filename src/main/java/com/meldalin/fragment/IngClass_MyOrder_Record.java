/*
 * Shows the user's purchase history as one list grouped by month. After initView has set up the
 * list and read the stored "ingClassId", loadData posts that id as uuId, and the base class hands
 * the reply to loadNetResult under the tag "myBuyPay". Each month in the reply becomes a header
 * object followed by that month's orders, all in one flat list, and a new adapter is built over
 * it. About one second after a successful parse or any exception, an empty-state view is handed to
 * the adapter, but only if an adapter exists by then.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.IngClassMyOrderRecordAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.myBuyPay;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @描述: 云课堂界面--订单--交易记录
 */

public class IngClass_MyOrder_Record extends BaseFragment {

    private RecyclerView mRecyclerView;
    private View view;
    /**
     * Untyped list that mixes YearMonthBean headers with order objects, so the adapter has to tell
     * rows apart by their type; it is created in initView, so loadNetResult depends on initView
     * having run first.
     */
    private List mData;
    private IngClassMyOrderRecordAdapter adapter;
    private String ingClassId;

    @Override
    protected View initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated tree is cached in the field, so a later call returns the same view instead
        // of inflating a new one.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_ingclass_myorder_record, null);
        }
        return view;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void initView(View view) {
        // Falls back to an empty string, so the request is still sent, with an empty uuId, when
        // nothing was stored.
        ingClassId = (String) SPUtils.get(getActivity(), "ingClassId", "");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mData = new ArrayList();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "myBuyPay":
                try {
                    myBuyPay myBuyPay = gson.fromJson(result, myBuyPay.class);
                    // Both sides go through String.valueOf, so only an extension that prints as
                    // "1" counts as success; any other value leaves the list and the adapter
                    // untouched.
                    if (String.valueOf(myBuyPay.getExtension()).equals(String.valueOf(1))) {

                        // Example: two months holding 3 and 0 orders flatten to five rows: header
                        // A, three orders, header B.
                        for (int i = 0; i < myBuyPay.getData().size(); i++) {
                            myBuyPay.DataBean.YearMonthBean yearMonthBean = new myBuyPay.DataBean.YearMonthBean();
                            yearMonthBean.setYearMonth(String.valueOf(myBuyPay.getData().get(i).getYearMonth()));
                            mData.add(yearMonthBean);

                            for (int j = 0; j < myBuyPay.getData().get(i).getOrderArr().size(); j++) {
                                mData.add(myBuyPay.getData().get(i).getOrderArr().get(j));
                            }
                        }

                        // A fresh adapter is built over mData on every successful reply, and the
                        // click listener is then attached to that new instance.
                        adapter = new IngClassMyOrderRecordAdapter(getActivity(), mData);
                        mRecyclerView.setAdapter(adapter);
                        setEmptyView();
                        adapter.openLoadAnimation();
                        setAdapterItemClickListener();
                    }
                } catch (Exception e) {
                    // Any exception, including a null month or order list, ends up here; the empty
                    // view is still scheduled, and the delayed null check covers the case where no
                    // adapter was ever made.
                    e.printStackTrace();
                    setEmptyView();
                }
                break;
        }

    }

    private void setEmptyView() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets matching
        // layout params without being added to that parent.
        final View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView img_icon = (ImageView) emptyView.findViewById(R.id.img_icon);
        TextView conetnt = (TextView) emptyView.findViewById(R.id.conetnt);
        img_icon.setBackgroundResource(R.mipmap.icon_ingclass_pay);
        conetnt.setText("你还没有购买任何商品");
        // The Handler posts the attach one second later; the adapter is read when the Runnable
        // runs, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setEmptyView(emptyView);
                }
            }
        }, 1000);
    }

    private void setAdapterItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void getData() {
        // params is shared with the base class, so it is cleared first to keep keys from earlier
        // requests out of this one.
        params.clear();
        params.put("uuId", ingClassId);
        requestNetPost("http://www.course-platform.example/app/train/user/center/myBuyPay.do", params,
                "myBuyPay", false, false);
    }

    @Override
    public void initListener() {

    }

}
