/*
 * Fills each video row with a cover image loaded from its URL, a duration label, and the video
 * name passed to setTtf with the font file FZY3JW.TTF.
 */
package com.meldalin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldalin.R;
import com.meldalin.adapter.holder.BaseViewHolderHelper;
import com.meldalin.bean.VedioListBean;

import java.util.ArrayList;
import java.util.List;

public class VbVedioListAdapter extends BaseQuickAdapter<VedioListBean.DataBean, BaseViewHolderHelper> {
    List<VedioListBean.DataBean> data = new ArrayList<>();

    public VbVedioListAdapter(List<VedioListBean.DataBean> data) {
        super(R.layout.item_vb_vedio_list, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolderHelper helper, VedioListBean.DataBean item) {
        // Integer division and remainder split the duration into minutes and seconds: an integer
        // value of 125 shows 时长：2分5秒.
        helper
                .setImgUrl(R.id.iv, item.getVideoImg())
                .setText(R.id.tv_time, "时长：" + item.getVideoTime() / 60 + "分" + item.getVideoTime() % 60 + "秒");
        helper.setTtf(R.id.tv_name ,item.getVideoName(),"FZY3JW.TTF");
    }
}
