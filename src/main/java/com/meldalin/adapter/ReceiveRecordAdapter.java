/*
 * Shows claimed-resource records in a RecyclerView, one card per ReceiveRecordBean.DataBean with
 * image, name and claim count. setDatas fills the backing list, and onBindViewHolder fills each
 * card and wires its two taps. The email label passes the position and the whole list to the
 * listener registered through setCallback. The card opens ResourcesDetailsActivity with type "1"
 * and the goodsId.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.ResourcesDetailsActivity;
import com.meldalin.bean.ReceiveRecordBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRecordAdapter extends RecyclerView.Adapter<ReceiveRecordAdapter.myViewHolder>  {
    /**
     * Raw list, so any element type can be stored; only elements that are
     * ReceiveRecordBean.DataBean get their row filled, and other rows keep their inflated
     * defaults.
     */
    private List datas;
    private Context mContext;
    private myViewHolder myViewHolder;
    public ReceiveRecordAdapter(Context mContext){
        this.mContext = mContext;
        datas =new ArrayList();
    }

    /**
     * Copies the elements into the existing list instead of keeping the caller's reference, so
     * later changes to that list do not reach the rows. A null list keeps the old rows. No notify
     * call is made here, so the caller refreshes the RecyclerView.
     */
    public void setDatas(List list){
        if (list!=null){
            datas.clear();
            datas.addAll(list);
        }
    }

    @Override
    public ReceiveRecordAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receiverecord, parent, false);
        myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {
             myViewHolder=holder;

        if(datas.get(position) instanceof ReceiveRecordBean.DataBean) {
            final ReceiveRecordBean.DataBean receiveSuccessBean = (ReceiveRecordBean.DataBean) datas.get(position);

            // The bean holds a path relative to the Urls.ip94 prefix, which is joined in front to
            // form the load address.
            Glide.with(mContext).load(Urls.ip94+receiveSuccessBean.getGoodsHeaderImage()).into(holder.receive_img);
            holder.receive_title.setText(receiveSuccessBean.getGoodsName());
            // Reads "已有N人领取" (N people have claimed it), e.g. a quantity of 5 gives 已有5人领取.
            holder.receive_num.setText("已有"+receiveSuccessBean.getQuantity()+"人领取");
            holder.select_email.setOnClickListener(new View.OnClickListener() {
                @Override           //发送邮件
                public void onClick(View view) {
                    // Hands over the position captured at bind time together with the full list,
                    // so the callback picks the row itself.
                    recordnClickListener.setRecordnClickListener(position, datas);
                }
            });
            holder.cv_itemall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("type","1");
                    bundle.putString("goodsId",String.valueOf(receiveSuccessBean.getGoodsId()));
                    // mContext is cast to Activity here, so the adapter must be built with an
                    // Activity context for the card tap to work.
                    ActivityUtils.jumpToActivity((Activity) mContext, ResourcesDetailsActivity.class,bundle);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        public ImageView receive_img;
        public TextView receive_title,receive_num,select_email;
        public CardView cv_itemall;

        public myViewHolder(View itemView) {
            super(itemView);
            receive_img=(ImageView) itemView.findViewById(R.id.receive_img);
            receive_title=(TextView) itemView.findViewById(R.id.receive_title);
            receive_num=(TextView) itemView.findViewById(R.id.receive_num);
            select_email=(TextView) itemView.findViewById(R.id.select_email);
            cv_itemall = (CardView) itemView.findViewById(R.id.cv_itemall);

        }
    }
    // 定义接口，由接口来实现select_email的响应
    public  interface recordnClickListener {
        void setRecordnClickListener(int i, List<ReceiveRecordBean.DataBean> datas);
    }

    //获取接口对象
    public ReceiveRecordAdapter.recordnClickListener recordnClickListener;
    /**
     * Registers the receiver of email-label taps; it has to be set before rows can be tapped,
     * because the click handler calls it directly.
     */
    public void setCallback(recordnClickListener recordnClickListener) {
        this.recordnClickListener = recordnClickListener;
    }
}
