/*
 * Lists the orders that can be invoiced, grouped for display, and lets the user tick orders before
 * moving on to MakebillActivity. Each onResume posts the saved "ingClassId" and loadNetResult
 * fills list_group, either building the adapter or showing the empty layout. Child clicks and the
 * toolbar's right action change each order's isChecked flag, then Settext recomputes num and price
 * and the toolbar switches between "select all" and "deselect all". onViewClicked collects the
 * checked ids and passes the ids, the total price and the parsed Billdetail to the next screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.Expandablelistview_billlist;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.BillOrderListbean;
import com.meldalin.bean.Billdetail;
import com.meldalin.callback.Billlistcallback;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//开票的订单界面
public class Bill_OrderListActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, Billlistcallback {


    /**
     * These view fields are package-private because the generated ViewBinder in the same package
     * assigns them directly.
     */
    ImageView back;
    TextView title;
    TextView right;
    Toolbar toolBar;
    ExpandableListView expandablelistview;
    TextView textNext;
    TextView textConutClass;
    TextView textConutPrice;
    LinearLayout linear;
    LinearLayout linear_no;
    private List<String> list_time;
    private List<BillOrderListbean.DataBean> list_group;
    private Expandablelistview_billlist expandablelistview_billlist;
    /**
     * True while the toolbar's right action reads "deselect all", so the next tap on it clears
     * every order.
     */
    private boolean isSelectAll = false;
    private boolean isAllSelect = false;
    /**
     * num and price are running totals of the checked orders, and Settext rebuilds both from
     * scratch on every call.
     */
    public int num = 0;
    public double price = 0.0;
    private boolean isSelectOrder = false;
    /**
     * Holds the checked order ids and is rebuilt by getOrderId just before navigating.
     */
    private ArrayList<Integer> list_id;
    private BillOrderListbean billOrderListbean;
    private Billdetail billdetail;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bill__order_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "开票", "", 0, 0);

    }


    @Override
    protected void onResume() {
        // The list is fetched here rather than in initData, so it reloads every time the screen
        // returns to the foreground.
        super.onResume();
        String ingClassId = (String) SPUtils.get(Bill_OrderListActivity.this, "ingClassId", "0000");
        // params is a shared map from the base class, so it is cleared first to avoid sending keys
        // left over from an earlier request.
        params.clear();
        params.put("uuId", ingClassId);
        requestNetPost("https://www.training.example/app/train/user/center/makeInvoiceList.do", params, "GetBillList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "GetBillList":
                if (result != null) {
                    Log.e("=======", result);
                    billOrderListbean = gson.fromJson(result, BillOrderListbean.class);
                    // The id field holds a nested JSON string; replaceAll removes each run of four
                    // slashes (slash has no special meaning in a regex) before the string is
                    // parsed as Billdetail.
                    String orderjson = billOrderListbean.getId().replaceAll("////", "");
                    billdetail = gson.fromJson(orderjson, Billdetail.class);
                    // With no groups, the list and totals bar are hidden, the empty layout is
                    // shown, and the toolbar gets no right-hand text, so there is no select-all
                    // action.
                    if (billOrderListbean.getData().size() == 0) {
                        linear.setVisibility(View.GONE);
                        linear_no.setVisibility(View.VISIBLE);
                        expandablelistview.setVisibility(View.GONE);
                        textConutClass.setText("");
                        textConutPrice.setText("");
                        initToolBar(toolBar, true, "开票", "", 0, 0);
                    } else {
                        initToolBar(toolBar, true, "开票", "全选", 0, 0);
                        // A fresh list comes back unselected, so the toolbar label and isSelectAll
                        // are reset to "select all" to match it.
                        isSelectAll = false;
                        linear.setVisibility(View.VISIBLE);
                        linear_no.setVisibility(View.GONE);
                        expandablelistview.setVisibility(View.VISIBLE);
                        list_group = billOrderListbean.getData();
                        setAdaAdapter();
                        Settext();

                    }

                } else {
                    ToastUtil.show(this, "数据未获取搭到,请返回重试");
                }
                break;
        }
    }


    /**
     * A new adapter is created on every reload, and every group is expanded because group clicks
     * are consumed and the user cannot expand them.
     */
    public void setAdaAdapter() {

        expandablelistview_billlist = new Expandablelistview_billlist(list_group, this);
        expandablelistview.setAdapter(expandablelistview_billlist);

        for (int i = 0; i < list_group.size(); i++) {
            expandablelistview.expandGroup(i);
        }
        expandablelistview.setOnGroupClickListener(this);
        expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int gropPostion, int childPosition, long l) {
                if (list_group.get(gropPostion).getOrderArr().get(childPosition).getisChecked()) {
                    list_group.get(gropPostion).getOrderArr().get(childPosition).setisChecked(false);
                    Settext();
                } else {
                    list_group.get(gropPostion).getOrderArr().get(childPosition).setisChecked(true);
                    Settext();
                }
                isAllSelect = true;
                for (int i = 0; i < list_group.size(); i++) {
                    for (int j = 0; j < list_group.get(i).getOrderArr().size(); j++) {
                        if (!list_group.get(i).getOrderArr().get(j).getisChecked()) {
                            isAllSelect = false;
                            // break only leaves the inner loop; the outer loop keeps going, but
                            // isAllSelect stays false once any order is unticked. A group with no
                            // orders never blocks it.
                            break;

                        }
                    }
                }
                //判断是否item全部选择
                if (isAllSelect) {
                    initToolBar(toolBar, true, "开票", "全不选", 0, 0);
                    isSelectAll = true;
                } else {
                    initToolBar(toolBar, true, "开票", "全选", 0, 0);
                    isSelectAll = false;
                }
                // Redraws the rows so their check state matches the flags changed above.
                expandablelistview_billlist.notifyDataSetChanged();

                return true;
            }
        });

    }


    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

        return true;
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
    public void onToolExecute() {
        if (billOrderListbean.getData().size() != 0) {
            if (isSelectAll) {
                isSelectAll = false;
                initToolBar(toolBar, true, "开票", "全选", 0, 0);
                for (int i = 0; i < list_group.size(); i++) {
                    for (int j = 0; j < list_group.get(i).getOrderArr().size(); j++) {
                        list_group.get(i).getOrderArr().get(j).setisChecked(isSelectAll);
                    }
                }
                expandablelistview_billlist.notifyDataSetChanged();
            } else {
                isSelectAll = true;
                initToolBar(toolBar, true, "开票", "全不选", 0, 0);
                for (int i = 0; i < list_group.size(); i++) {
                    for (int j = 0; j < list_group.get(i).getOrderArr().size(); j++) {
                        list_group.get(i).getOrderArr().get(j).setisChecked(isSelectAll);
                    }
                }
                expandablelistview_billlist.notifyDataSetChanged();
            }
        }
        // Settext runs after either branch so the totals bar follows the new selection.
        Settext();
        super.onToolExecute();

    }


    /**
     * Only proceeds if at least one order is ticked. The price sent is the value from the last
     * Settext run, and every selection path calls Settext.
     */
    public void onViewClicked() {
        isSelectOrder = false;
        for (int i = 0; i < list_group.size(); i++) {
            for (int j = 0; j < list_group.get(i).getOrderArr().size(); j++) {
                if (list_group.get(i).getOrderArr().get(j).getisChecked()) {
                    isSelectOrder = true;
                }
            }
        }
        if (isSelectOrder) {
            getOrderId();
            Bundle bundle = new Bundle();
            bundle.putDouble("price", price);
            bundle.putIntegerArrayList("orderID", list_id);
            bundle.putSerializable("billdetail", billdetail);
            ActivityUtils.jumpToActivity(Bill_OrderListActivity.this, MakebillActivity.class, bundle);

        } else {
            // Shows "please select at least one order" and stays on this screen.
            ToastUtil.show(this, "请至少选择一个订单");
        }
    }

    /**
     * Implements Billlistcallback by recomputing the totals. The adapter receives this activity as
     * its second constructor argument.
     */
    @Override
    public void change() {
        Settext();
    }

    //计算价格问题
    public void Settext() {
        num = 0;
        price = 0.0;
        for (int i = 0; i < list_group.size(); i++) {
            for (int j = 0; j < list_group.get(i).getOrderArr().size(); j++) {
                if (list_group.get(i).getOrderArr().get(j).getisChecked()) {
                    num = num + 1;
                    price = price + list_group.get(i).getOrderArr().get(j).getPrice();
                }
            }
        }
        if (num == 0) {
            textConutClass.setText("");
            textConutPrice.setText("");
        } else {
            textConutClass.setText(num + "个课程");
            textConutPrice.setText("¥" + price);
        }

    }

    /**
     * Builds a new list every call, with ids in group order and then child order, so any earlier
     * selection is discarded.
     */
    public void getOrderId() {
        list_id = new ArrayList<>();
        for (int i = 0; i < list_group.size(); i++) {
            for (int j = 0; j < list_group.get(i).getOrderArr().size(); j++) {
                if (list_group.get(i).getOrderArr().get(j).getisChecked()) {
                    list_id.add(list_group.get(i).getOrderArr().get(j).getId());
                }
            }
        }
    }

}
