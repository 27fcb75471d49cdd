/*
 * Lists downloadable resource goods with an image, a name, a claim count and a claim button, and
 * supports paged loading. setDatas clears the list on page 1 and appends on later pages.
 * onBindViewHolder fills GoodsListBean rows. The button forwards taps to a
 * ResourcesReceiveCallback and uses the item's status to choose OnAlreadyClick or OnReceiveClick.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.DownloadResourcesBean;
import com.meldalin.callback.ResourcesReceiveCallback;
import com.meldalin.global.Urls;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DownloadResourcesAdapter  extends RecyclerView.Adapter<DownloadResourcesAdapter.myViewHolder>{
    private Context context;
    private List datas;
    private ResourcesReceiveCallback resourcesReceiveCallback;

    /**
     * Must be called before any row's button can be tapped, because the click handler calls the
     * callback without a null check.
     */
    public void setCallback(ResourcesReceiveCallback resourcesReceiveCallback) {
        this.resourcesReceiveCallback = resourcesReceiveCallback;
    }

    public DownloadResourcesAdapter(Context context) {
        this.context = context;
        datas = new ArrayList();
    }

    /**
     * Page 1 replaces the items and any other page appends; for example, page 1 with 10 items
     * followed by page 2 with 10 items gives 20. A null list is ignored entirely, so even page 1
     * does not clear.
     */
    public void setDatas(List datas, int page) {
        if (datas != null) {
            if (page == 1) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
        }
    }



    public class myViewHolder extends RecyclerView.ViewHolder{
        private RoundedImageView iv_resources;
        private TextView tv_resources_receive;
        private TextView tv_receive;
        private TextView text_resources_name;

        public myViewHolder(View itemView) {
            super(itemView);
            iv_resources = (RoundedImageView) itemView.findViewById(R.id.iv_resources);
            text_resources_name = itemView.findViewById(R.id.text_resources_name);
            tv_resources_receive = (TextView) itemView.findViewById(R.id.tv_resources_receive);
            tv_receive = (TextView) itemView.findViewById(R.id.tv_receive);
        }
    }

    /**
     * Holds the last created holder and is overwritten by each onCreateViewHolder.
     */
    private myViewHolder viewholder;
    /**
     * Set to the holder being bound, so myViewHolder_2 and holder are the same object during one
     * bind.
     */
    private myViewHolder myViewHolder_2;

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloadresources, parent, false);
        viewholder = new myViewHolder(view);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        myViewHolder_2 = holder;
        if (datas.get(position) instanceof DownloadResourcesBean.DataBean.GoodsListBean) {
            final DownloadResourcesBean.DataBean.GoodsListBean goodsListBean = (DownloadResourcesBean.DataBean.GoodsListBean) datas.get(position);
            Glide.with(context).load(Urls.ip94+goodsListBean.getHeaderImage()).into(myViewHolder_2.iv_resources);
            myViewHolder_2.tv_resources_receive.setText(goodsListBean.getSuccessQuantity()+"人已领取");
            myViewHolder_2.text_resources_name.setText(goodsListBean.getName());
            // Status 3 picks the first label; the click handler repeats the same test to choose
            // the callback.
            if(goodsListBean.getStatus()==3){
                myViewHolder_2.tv_receive.setText("已领取");
            }else
            {
                myViewHolder_2.tv_receive.setText("领取");

            }
            // The listener is replaced on every bind so it captures the current item and position,
            // not those of a recycled row.
            holder.tv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(goodsListBean.getStatus()==3){
                        // Passes the adapter's live list along with the position, so the callback
                        // can read or change the item itself.
                        resourcesReceiveCallback.OnAlreadyClick(position,datas);

                    }else
                    {
                        resourcesReceiveCallback.OnReceiveClick(position);

                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }
}
