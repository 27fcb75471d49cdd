/*
 * Lists unpaid orders with a single row layout, each row showing the order's image, name, fee and
 * order code along with a pay button. Images load through Glide from a fixed host prefix plus the
 * item's relative path, with rounded corners and a placeholder on error. Taps on the pay button
 * are not handled here but passed on to the child-click listener that the adapter's user sets.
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
import com.meldalin.bean.myBuyNoPay;

import java.util.List;

/**
 * 未支付
 */

public class IngClassMyOrderUnPaidAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder> {

    public static final int TYPE_0 = 0;
    private Context mContext;
    public IngClassMyOrderUnPaidAdapter(Context context ,List<T> datas) {
        super(datas);
        this.mContext=context;
        addItemType(TYPE_0, R.layout.activity_ingclass_myorder_unpaid_item);
    }
    @Override
    protected void convert(BaseViewHolder holder, T item) {
        final int  type=holder.getItemViewType();
        switch (type){
            case TYPE_0:
                // Type 0 is the only registered type, so every item must be a myBuyNoPay.DataBean.
                myBuyNoPay.DataBean dataBean=(myBuyNoPay.DataBean)item;
                ImageView iv_Picture=(ImageView)holder.getView(R.id.iv_Picture);
                Glide.with(mContext)
                        .load(String.valueOf("http://www.courses.example"+dataBean.getHeaderImage()))
                        .error(R.mipmap.img_220x130)
                        .transform(new GlideRoundTransform(mContext))
                        .into(iv_Picture);
                holder.setText(R.id.tv_Title,String.valueOf(dataBean.getOrderName()));
                holder.setText(R.id.tv_Money,String.valueOf(dataBean.getRealFee()));
                holder.setText(R.id.tv_OrderNumber,String.valueOf(dataBean.getOrderCode()));
                // Registers the pay view for child clicks, so a tap on it reaches the adapter's
                // item-child click listener with this row's position rather than firing a row
                // click.
                holder.addOnClickListener(R.id.tv_pay);
                break;
        }

    }
}
