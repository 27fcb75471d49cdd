/*
 * Renders a training list in a RecyclerView from TrainListBean items that setDatas appends to or
 * replaces. Each bind sets the title, a Glide-loaded poster used as the background of rl_img, a
 * status badge and button shape chosen by trainStatus, the tv_iseq and play markers, a time line
 * and the address. Each view the bind touches is set in every branch, so recycled rows carry
 * nothing over from an earlier item. A tap on the row's top layout copies selected fields into a
 * Bundle and opens TrainingDetails.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldalin.R;
import com.meldalin.activity.TrainingDetails;
import com.meldalin.bean.TrainingListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and
 * casts it to ViewHolderItem.
 */
public class TrainingAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TrainingListBean.DataBean.TrainListBean> mData;

    /**
     * Reassigned at the start of each onBindViewHolder and read only within that call.
     */
    private ViewHolderItem viewHolderItem;

    public TrainingAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A clearcode of 1 clears before adding and any other value appends. A null list changes
     * nothing, and no refresh is triggered here.
     */
    public void setDatas(List<TrainingListBean.DataBean.TrainListBean> list, int clearcode) {
        if (list != null) {
            if (clearcode == 1)
                mData.clear();
            mData.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_training_item, parent, false);
        ViewHolderItem viewholder = new ViewHolderItem(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderItem instances.
        viewHolderItem = (TrainingAdapter.ViewHolderItem) holder;
        // mData is typed to TrainListBean, so this check fails only for a null element, which is
        // then skipped.
        if (mData.get(position) instanceof TrainingListBean.DataBean.TrainListBean) {
            final TrainingListBean.DataBean.TrainListBean trainingListBean = (TrainingListBean.DataBean.TrainListBean) mData.get(position);
            viewHolderItem.tv_place_title.setText(trainingListBean.getTrainTitle());

            // getPosterImage must be non-null; an empty path clears any pending load and shows the
            // default poster instead.
            if (!trainingListBean.getPosterImage().equals("")) {
                //培训列表背景图片
                Glide.with(mContext)
                        .load(Urls.ip94 + trainingListBean.getPosterImage())
                        .error(R.mipmap.bg_trainingdefault)
                        .into(new ViewTarget(viewHolderItem.rl_img) {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                if (resource != null) {
                                    // The poster becomes the background of the rl_img layout
                                    // rather than an image source; getCurrent applies the
                                    // drawable's current state.
                                    this.getView().setBackground(((Drawable) resource).getCurrent());
                                }
                            }
                        });
            } else {
                // Cancels a request still pending on the recycled view so a late poster from
                // another row cannot replace the default.
                Glide.with(mContext).clear(viewHolderItem.rl_img);
                viewHolderItem.rl_img.setBackgroundResource(R.mipmap.bg_trainingdefault);
            }

            //培训已结束status:6  icon_bgjz:已报满或报名截止
            if (mData.get(position).getTrainStatus() == 4) {
                // Status 4 shows icon_hrbmz; along the chain 5 and 10 share icon_bgjz, 3 uses
                // jihauzhong, 6 alone takes the gray shape with peixunjieshu, 9 uses ybmkcj, and
                // any other code falls to the last branch.
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.bg_training_shape);
                viewHolderItem.tv_selectdetails.setBackground(drawable2);
                viewHolderItem.iv_trainingtag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_hrbmz));
            } else if (mData.get(position).getTrainStatus() == 5) {
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.bg_training_shape);
                viewHolderItem.tv_selectdetails.setBackground(drawable2);
                viewHolderItem.iv_trainingtag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bgjz));
            } else if (mData.get(position).getTrainStatus() == 10) {
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.bg_training_shape);
                viewHolderItem.tv_selectdetails.setBackground(drawable2);
                viewHolderItem.iv_trainingtag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bgjz));
            } else if (mData.get(position).getTrainStatus() == 3) {
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.bg_training_shape);
                viewHolderItem.tv_selectdetails.setBackground(drawable1);
                viewHolderItem.iv_trainingtag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jihauzhong));
            } else if (mData.get(position).getTrainStatus() == 6) {
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.bg_training_shape_gray);
                viewHolderItem.tv_selectdetails.setBackground(drawable2);
                viewHolderItem.iv_trainingtag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.peixunjieshu));
            } else if (mData.get(position).getTrainStatus() == 9) {
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.bg_training_shape);
                viewHolderItem.tv_selectdetails.setBackground(drawable2);
                viewHolderItem.iv_trainingtag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ybmkcj));
            } else {
                // The fallback still resets both views, so status 2 restores bg_training_shape and
                // removes a badge left from a recycled row.
                viewHolderItem.tv_selectdetails.setBackground(mContext.getResources().getDrawable(R.drawable.bg_training_shape));
                viewHolderItem.iv_trainingtag.setImageDrawable(null);
            }


            if (trainingListBean.getIsEnqi() == 1) {
                viewHolderItem.tv_iseq.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.tv_iseq.setVisibility(View.GONE);
            }
            //播放按钮
            if (trainingListBean.getPosterVideo() != null && !trainingListBean.getPosterVideo().equals("2")) {
                // Shown for any non-null posterVideo other than "2", so "1" and an empty string
                // both show the play icon.
                viewHolderItem.iv_isplay.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.iv_isplay.setVisibility(View.GONE);
            }

            // Prefers the start-end range, falls back to trainTime, and otherwise empties the text
            // so a recycled row drops its old time; a start of 9:00 with an end of 11:00 shows
            // "9:00-11:00".
            if (!TextUtils.isEmpty(trainingListBean.getTrainStTime())) {
                viewHolderItem.tv_time.setText(trainingListBean.getTrainStTime() + "-" + trainingListBean.getTrainEnTime());
            } else if (!TextUtils.isEmpty(trainingListBean.getTrainTime())) {
                viewHolderItem.tv_time.setText(trainingListBean.getTrainTime());
            } else {
                viewHolderItem.tv_time.setText("");
            }
            viewHolderItem.tv_place.setText(trainingListBean.getTrainAddress());


            // The listener is replaced on each bind and closes over this row's bean, so a tap
            // always opens the item currently shown.
            viewHolderItem.ll_alltop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // String.valueOf turns null fields into the text "null"; townshipCode,
                    // townshipDesc and trainAddress are put as they are and may stay null.
                    bundle.putString("id", String.valueOf(trainingListBean.getId()));
                    bundle.putString("course", String.valueOf(trainingListBean.getTrainItem()));
                    bundle.putString("city", String.valueOf(trainingListBean.getCityDesc()));
                    bundle.putString("trainYmdTime", String.valueOf(trainingListBean.getTrainYmdTime()));
                    bundle.putString("detailAddress", String.valueOf(trainingListBean.getDetailAddress()));
                    bundle.putString("isFree", String.valueOf(trainingListBean.getIsFree()));
                    bundle.putString("vbTrain", String.valueOf(trainingListBean.getVbTrain()));
                    bundle.putString("cityCode", String.valueOf(trainingListBean.getCityCode()));
                    bundle.putString("provinceDesc", String.valueOf(trainingListBean.getProvinceDesc()));
                    bundle.putString("townshipCode", trainingListBean.getTownshipCode());
                    bundle.putString("townshipDesc", trainingListBean.getTownshipDesc());
                    bundle.putString("trainAddress", trainingListBean.getTrainAddress());
                    bundle.putString("needSignInfo", String.valueOf(trainingListBean.getNeedSignInfo()));

                    // Requires mContext to be an Activity; any other Context type makes this cast
                    // throw ClassCastException on tap.
                    ActivityUtils.jumpToActivity((Activity) mContext, TrainingDetails.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Static, so it holds no link to the adapter; each view is looked up once per created row
     * rather than on every bind.
     */
    public static class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView tv_place_title;
        TextView tv_selectdetails;
        RelativeLayout rl_img;
        ImageView iv_iseq;
        ImageView iv_isplay;
        TextView tv_time;
        TextView tv_place;
        LinearLayout ll_alltop;
        /**
         * tv_iseq is the marker the bind shows or hides by isEnqi.
         */
        private TextView tv_iseq;
        private ImageView iv_trainingtag;

        public ViewHolderItem(View view) {
            super(view);
            tv_place_title = view.findViewById(R.id.tv_place_title);
            tv_selectdetails = view.findViewById(R.id.tv_selectdetails);
            rl_img = view.findViewById(R.id.rl_img);
            iv_iseq = view.findViewById(R.id.iv_iseq);
            iv_isplay = view.findViewById(R.id.iv_isplay);
            tv_time = view.findViewById(R.id.tv_time);
            tv_place = view.findViewById(R.id.tv_place);
            ll_alltop = view.findViewById(R.id.ll_alltop);
            tv_iseq = view.findViewById(R.id.tv_iseq);
            iv_trainingtag = view.findViewById(R.id.iv_trainingtag);
        }
    }
}
