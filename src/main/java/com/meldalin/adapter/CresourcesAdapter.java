/*
 * Binds resource goods to cards that show an image, a title, a claim count and a struck-through
 * market price. A tap opens ResourcesDetailsActivity when a token is present and otherwise shows a
 * login dialog. The token is fixed by the constructor, so the click path stays the same for the
 * adapter's lifetime. isPlay stores a flag that each bind reads to show or hide the play icon.
 * Items that are not GoodsListBean get no content but still get that play-icon state.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.ResourcesDetailsActivity;
import com.meldalin.bean.ElectroniCresourcesBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CresourcesAdapter extends RecyclerView.Adapter<CresourcesAdapter.myViewHolder> {
    private Context mContext;
    /**
     * Raw list, so any type can be stored; only GoodsListBean entries are filled in.
     */
    private List datas;
    /**
     * 1 shows the play icon on every row; any other value hides it, and 0 is the default.
     */
    private int mIsplay=0;
    private String token;
    /**
     * Holds whichever holder was last created or bound; each call overwrites it.
     */
    private myViewHolder myViewHolder;

    public CresourcesAdapter(Context mContext,String token) {
        this.mContext = mContext;
        datas = new ArrayList();
        this.token=token;
    }



    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resources, parent, false);
        myViewHolder = new myViewHolder(view);

        return myViewHolder;
    }

    /**
     * A null list is ignored and the current items stay; a non-null list replaces them.
     */
    public void setDatas(List datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Only stores the flag; rows already on screen change only when they are bound again.
     */
    public void isPlay(int mIsplay) {
        this.mIsplay = mIsplay;

    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        myViewHolder=holder;
        // setFlags replaces all paint flags with strike-through, so other flags on that paint are
        // cleared; it runs on every bind because holders are recycled.
        holder.resources_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //设置价格的删除线
        if (datas.get(position) instanceof ElectroniCresourcesBean.DataBean.GoodsListBean) {
            final ElectroniCresourcesBean.DataBean.GoodsListBean goodsListBean = (ElectroniCresourcesBean.DataBean.GoodsListBean) datas.get(position);
            // The image URL is the Urls.ip94 prefix joined directly to the item's header image
            // path.
            Glide.with(mContext).load(Urls.ip94 + goodsListBean.getHeaderImage()).into(holder.resources_img);
            holder.resources_title.setText(goodsListBean.getName());
            holder.resources_num.setText("已有"+goodsListBean.getSuccessQuantity()+"人领取");
            // The fee is parsed with Double.valueOf and formatted to two decimals in the default
            // locale; for example, a fee of 12.5 is shown as 12.50 after the market-price prefix.
            holder.resources_price.setText("市场价"+String.format("%.2f",Double.valueOf(goodsListBean.getCourseFee())));
            holder.cv_itemall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null or empty token sends the tap to the login dialog instead of the
                    // detail screen.
                    if(!TextUtils.isEmpty(token))
                    {
                        Bundle bundle = new Bundle();
                        // The same id goes under both "resourcesid" and "goodsId".
                        bundle.putString("resourcesid",goodsListBean.getId()+"");
                        bundle.putString("goodsId",goodsListBean.getId()+"");
                        bundle.putString("goodname",goodsListBean.getName());
                        // The cast requires the adapter to be built with an Activity context.
                        ActivityUtils.jumpToActivity((Activity) mContext, ResourcesDetailsActivity.class, bundle);
                    }else
                    {
                        DialogUtils.showDialogToLogin((Activity) mContext);
                    }


                }
            });

        }
                // Only the icon's visibility depends on mIsplay; the mask gets the same alpha in
                // both branches.
                if (mIsplay == 1) {
                    holder.view_mask.setAlpha(200f);
                    holder.iv_isplay.setVisibility(View.VISIBLE);
                } else {
                    holder.view_mask.setAlpha(200f);
                    holder.iv_isplay.setVisibility(View.GONE);
                }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        public ImageView resources_img;
        public TextView resources_title;
        public TextView resources_num;
        public TextView resources_receive;
        public TextView resources_price;
        public ImageView iv_isplay;
        public View view_mask;
        public CardView cv_itemall;

        public myViewHolder(View itemView) {
            super(itemView);
            resources_img = (ImageView) itemView.findViewById(R.id.resources_img);
            resources_title = (TextView) itemView.findViewById(R.id.resources_title);
            resources_num = (TextView) itemView.findViewById(R.id.resources_num);
            resources_receive = (TextView) itemView.findViewById(R.id.resources_receive);
            resources_price = (TextView) itemView.findViewById(R.id.resources_price);
            iv_isplay = (ImageView) itemView.findViewById(R.id.iv_isplay);
            view_mask = itemView.findViewById(R.id.view_mask);
            cv_itemall=itemView.findViewById(R.id.cv_itemall);
        }
    }
}
