/*
 * Fills each report row with one title, built from the child's name, the text 评估报告 (assessment
 * report) and the date, and passes it to setTtf with the font file FZY3JW.TTF.
 */
package com.meldalin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldalin.R;
import com.meldalin.adapter.holder.BaseViewHolderHelper;
import com.meldalin.bean.ReportListBean;

import java.util.ArrayList;
import java.util.List;

public class VbReportListAdapter extends BaseQuickAdapter<ReportListBean.DataBean, BaseViewHolderHelper> {
    List<ReportListBean.DataBean> data = new ArrayList<>();

    public VbReportListAdapter(List<ReportListBean.DataBean> data) {
        super(R.layout.item_vb_report_list, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, ReportListBean.DataBean item) {

        helper.setTtf(R.id.tv_name, item.getChildrenName() + "评估报告" + item.getDate(),"FZY3JW.TTF");

    }
}
