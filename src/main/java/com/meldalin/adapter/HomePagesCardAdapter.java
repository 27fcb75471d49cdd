/*
 * Shows a fixed-width card for each followed user in a HomePageListBean attention list, with
 * avatar, nickname, signature and an optional note. setmAttentionList refills the backing list in
 * place and sends no change notice, so the caller must ask the RecyclerView to refresh afterwards;
 * removeItem does notify. Tapping the attention button passes the user's encrypted id and row
 * position to the registered OnItemClickListener. Tapping the card opens ToOneself or
 * OthersHomePage, depending on whether that id matches the id given to the constructor.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.bean.HomePageListBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomePagesCardAdapter extends RecyclerView.Adapter<HomePagesCardAdapter.ViewHodler> {
    private Context mContext;
    /**
     * Created once in the constructor and afterwards only cleared and refilled, never replaced, so
     * the RecyclerView always reads the same list instance.
     */
    private List<HomePageListBean.DataBean.AttentionBean> mAttentionList;
    private Bundle bundle;
    /**
     * Compared with each item's encrypted id when a card is tapped; when it is empty or null,
     * every card opens OthersHomePage.
     */
    private String logId;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {

        /**
         * Receives the tapped user's encrypted id as text and the position that was captured when
         * the row was bound.
         */
        void OnItemClick(String friendUid, int position);

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomePagesCardAdapter(Context context, String utid) {
        mContext = context;
        mAttentionList = new ArrayList<>();
        this.bundle = new Bundle();
        this.logId = utid;
    }

    /**
     * Copies the elements instead of keeping the caller's reference, so later changes to the
     * caller's list don't reach the adapter.
     */
    public void setmAttentionList(List<HomePageListBean.DataBean.AttentionBean> list) {
        mAttentionList.clear();
        mAttentionList.addAll(list);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_homepages_item_cardview, parent, false);
        ViewHodler hodler = new ViewHodler(view);

        // Every card gets the value of Tools.getWidth minus 80, so a result of 1080 gives
        // 1000-pixel cards; this runs once per created holder, not on each bind.
        int width = (Tools.getWidth(mContext) - 80);

        ViewGroup.LayoutParams params = hodler.ll_root.getLayoutParams();
        params.width = width;

        hodler.ll_root.setLayoutParams(params);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, final int position) {
        // TextUtils.isEmpty treats null and "" alike, so a null note hides the label even though
        // String.valueOf on the next line turns it into the text "null".
        hodler.tvRemark.setVisibility(TextUtils.isEmpty(mAttentionList.get(position).getNote()) ? View.GONE : View.VISIBLE);
        hodler.tvRemark.setText(String.valueOf(mAttentionList.get(position).getNote()));
        hodler.tvNikcname.setText(String.valueOf(mAttentionList.get(position).getNickname()));
        hodler.tvSignature.setText(String.valueOf(mAttentionList.get(position).getSignature()));

        // The position is captured at bind time, and the click reads the item at that index from
        // the current list.
        hodler.ibAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnItemClick(String.valueOf(mAttentionList.get(position).getEncryptId()), position);
            }
        });

        Glide.with(mContext)
                .load(String.valueOf(mAttentionList.get(position).getHeadPicture()))
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.circle_head)
                .into(hodler.imgPicture);

        hodler.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String friendId = mAttentionList.get(position).getEncryptId();
                Bundle bundle = new Bundle();
                bundle.putString("friendId", friendId);
                // Checking for empty first keeps equals from being called on a null logId and
                // sends every tap to the other-user page.
                if (TextUtils.isEmpty(logId)) {
                    ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                } else {
                    if (logId.equals(friendId)) {
                        ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle);
                    } else {
                        ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Removes by index, then notifies the removal and re-binds every row from that index onward,
     * so their captured positions are refreshed. For example, removing index 2 from 5 items
     * re-binds from index 2 with a count of 4.
     */
    public void removeItem(int positoon) {
        mAttentionList.remove(positoon);
        notifyItemRemoved(positoon);
        notifyItemRangeChanged(positoon, mAttentionList.size());
    }

    @Override
    public int getItemCount() {
        return mAttentionList.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        ConstraintLayout ll_root;
        ImageButton ibAttention;
        TextView tvSignature;
        TextView tvNikcname;
        ImageView imgPicture;
        TextView tvRemark;

        public ViewHodler(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            ibAttention = itemView.findViewById(R.id.ib_attention);
            tvSignature = itemView.findViewById(R.id.tv_signature);
            tvNikcname = itemView.findViewById(R.id.tv_nikcname);
            imgPicture = itemView.findViewById(R.id.img_picture);
            tvRemark = itemView.findViewById(R.id.tv_remark);
        }
    }

}
