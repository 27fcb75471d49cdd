/*
 * Shows payment records as a list in which month header rows (type 0) separate order rows (type
 * 1), each item choosing its layout through its MultiItemEntity type. Order rows load a header
 * image with Glide by joining a fixed host prefix with the item's relative path, round its corners
 * and fall back to a placeholder on error. They then fill in the order name, paid fee, order code
 * and a coupon tag.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.GlideRoundTransform;
import com.meldalin.R;
import com.meldalin.bean.myBuyPay;

import java.util.List;

/**
 * 支付记录
 */

public class IngClassMyOrderRecordAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder> {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    private Context mContext;
    public IngClassMyOrderRecordAdapter(Context context ,List<T> datas) {
        super(datas);
        this.mContext=context;
        addItemType(TYPE_0, R.layout.activity_ingclass_myorder_record_item0);
        addItemType(TYPE_1, R.layout.activity_ingclass_myorder_record_item1);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // The view type decides the cast: type 0 items must be month beans and type 1 items order
        // beans.
        final int type=holder.getItemViewType();
        switch (type){
            case TYPE_0:
                myBuyPay.DataBean.YearMonthBean yearMonthBean=(myBuyPay.DataBean.YearMonthBean)item;
                holder.setText(R.id.tv_yearMonth,String.valueOf(yearMonthBean.getYearMonth()));
                break;
            case TYPE_1:
                myBuyPay.DataBean.OrderArrBean orderArrBean=(myBuyPay.DataBean.OrderArrBean) item;
                ImageView iv_Picture=(ImageView)holder.getView(R.id.iv_Picture);
                // The constructor's context is handed to Glide, so the image request is tied to
                // that context.
                Glide.with(mContext)
                        .load(String.valueOf("http://www.courses.example"+orderArrBean.getHeaderImage()))
                        .error(R.mipmap.img_220x130)
                        .transform(new GlideRoundTransform(mContext))
                        .into(iv_Picture);
                holder.setText(R.id.tv_Title,String.valueOf(orderArrBean.getOrderName()));
                holder.setText(R.id.tv_Money,String.valueOf(orderArrBean.getRealFee()));
                holder.setText(R.id.tv_OrderNumber,String.valueOf(orderArrBean.getOrderCode()));
                // The coupon tag shows only when the use-coupon value reads "1"; a null value
                // becomes "null" and hides it.
                holder.setVisible(R.id.tv_isCoupon,String.valueOf(orderArrBean.getUseCoupon()).equals("1")?true:false);
                break;
        }
    }
}
