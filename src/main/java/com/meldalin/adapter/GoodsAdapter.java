/*
 * Shows a list of goods as RecyclerView rows and reports taps on each row's receive control to a
 * GoodsReceiveCallback. setDatas replaces the backing list. onBindViewHolder then turns each
 * GoodsListBean entry into an image, a name, a description, an optional price and a receive
 * control. The control's label, indicator, background, enabled state and animation follow the
 * bean's status. Rows are recycled, so each status branch resets the views it sets, and the click
 * listener passes the bound position to the callback that setCallback last stored.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.GoodsBean;
import com.meldalin.callback.GoodsReceiveCallback;
import com.meldalin.global.Urls;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.myViewHolder> {

    private Context context;
    private ScaleAnimation scaleAnimation;
    /**
     * Raw list, so any element type can be stored. Only GoodsListBean entries are bound, while
     * getItemCount still counts every entry.
     */
    private List datas;
    /**
     * Set to the holder passed to onBindViewHolder at the start of each bind, then used for every
     * view update in that bind.
     */
    private GoodsAdapter.myViewHolder myViewHolder_2;
    private GoodsAdapter.myViewHolder viewholder;
    /**
     * Read only when a receive control is clicked, so setCallback may come after binding but must
     * come before the first click.
     */
    GoodsReceiveCallback goodsReceiveCallback;

    public GoodsAdapter(Context context) {
        this.context = context;
        datas = new ArrayList();
        // One animation instance serves every row; a row that leaves status 2 clears it from its
        // own view only.
        scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_textview_scale);
    }

    /**
     * Whatever limit is passed, the current items are cleared and the given ones are copied in. A
     * null list leaves the current items in place.
     */
    public void setDatas(List datas, int limit) {
        if (datas != null) {
            if (limit==1){
                this.datas.clear();
            }
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    @Override
    public GoodsAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        viewholder = new GoodsAdapter.myViewHolder(item_view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(GoodsAdapter.myViewHolder holder, final int position) {
        myViewHolder_2 = holder;
        // An entry of another type leaves the recycled holder showing whatever an earlier bind put
        // there.
        if (datas.get(position) instanceof GoodsBean.DataBean.GoodsListBean) {
            final GoodsBean.DataBean.GoodsListBean bean = (GoodsBean.DataBean.GoodsListBean) datas.get(position);
            // The bean's image path is appended to the base address in Urls.ip94, and Glide loads
            // the result into the rounded image.
            Glide.with(context).load(Urls.ip94 + bean.getHeaderImage()).into(myViewHolder_2.iv_goods_img);
            myViewHolder_2.text_goods_name.setText(bean.getName());
            myViewHolder_2.text_goods_describe.setText(bean.getGoodsDesc());
            // Status 1 gives the row the free-receive label, a visible indicator and an enabled
            // control on the normal background; the animation is not cleared here. A status
            // outside 1 to 4 changes none of these views, so they keep what an earlier bind set.
            if (bean.getStatus() == 1) {
                if (myViewHolder_2.tv_itmetext.getText().equals("点击免费领")) {
                    myViewHolder_2.tv_itmetext.setText("点击免费领");
                    myViewHolder_2.iv_ishide.setVisibility(View.VISIBLE);
                    myViewHolder_2.text_goods_receive.setEnabled(true);
                    Drawable draw1 = context.getResources().getDrawable(R.drawable.bg_textview_shape);
                    myViewHolder_2.text_goods_receive.setBackground(draw1);
                } else {
                    myViewHolder_2.tv_itmetext.setText("点击免费领");
                    myViewHolder_2.iv_ishide.setVisibility(View.VISIBLE);
                    myViewHolder_2.text_goods_receive.setEnabled(true);
                    Drawable draw2 = context.getResources().getDrawable(R.drawable.bg_textview_shape);
                    myViewHolder_2.text_goods_receive.setBackground(draw2);
                }
            } else if (bean.getStatus() == 2) {
                // Status 2 changes the label, hides the indicator and starts the shared scale
                // animation on the enabled control.
                myViewHolder_2.tv_itmetext.setText("领取");
                myViewHolder_2.iv_ishide.setVisibility(View.GONE);
                myViewHolder_2.text_goods_receive.startAnimation(scaleAnimation);
                Drawable draw1 = context.getResources().getDrawable(R.drawable.bg_textview_shape);
                myViewHolder_2.text_goods_receive.setBackgroundDrawable(draw1);
                myViewHolder_2.text_goods_receive.setEnabled(true);
            } else if (bean.getStatus() == 3) {
                // Status 3: disabled with the indicator hidden, and the animation is cleared from
                // this row.
                myViewHolder_2.tv_itmetext.setText("已领取");
                myViewHolder_2.iv_ishide.setVisibility(View.GONE);
                myViewHolder_2.text_goods_receive.setEnabled(false);
                if (myViewHolder_2.tv_itmetext.getText().equals("已领取")) {
                    Drawable draw1 = context.getResources().getDrawable(R.drawable.bg_shape_gray);
                    myViewHolder_2.text_goods_receive.setBackgroundDrawable(draw1);
                } else {
                    Drawable draw3 = context.getResources().getDrawable(R.drawable.bg_textview_shape);
                    myViewHolder_2.text_goods_receive.setBackgroundDrawable(draw3);
                    myViewHolder_2.text_goods_receive.setEnabled(true);
                }
                myViewHolder_2.text_goods_receive.clearAnimation();
            } else if (bean.getStatus() == 4) {
                // Status 4: disabled with a gray background, and the animation is cleared from
                // this row.
                myViewHolder_2.tv_itmetext.setText("已抢光");
                myViewHolder_2.iv_ishide.setVisibility(View.GONE);
                myViewHolder_2.text_goods_receive.setEnabled(false);
                Drawable draw2 = context.getResources().getDrawable(R.drawable.bg_shape_gray);
                myViewHolder_2.text_goods_receive.setBackgroundDrawable(draw2);
                myViewHolder_2.text_goods_receive.clearAnimation();
            }
            // Only type 2 shows a price: a courseFee that prints as 99 is shown as "¥99". Any
            // other type hides the price view, so a recycled row does not keep an old price.
            if (bean.getType() == 2) {
                myViewHolder_2.tv_goods_price.setVisibility(View.VISIBLE);
                myViewHolder_2.tv_goods_price.setText("¥" + bean.getCourseFee());
            } else {
                myViewHolder_2.tv_goods_price.setVisibility(View.GONE);
            }
            // A new listener replaces the old one on every bind. It captures the position of this
            // bind and hands that index to the callback.
            myViewHolder_2.text_goods_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsReceiveCallback.OnReceiveClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets values on
     * them. text_goods_receive is a LinearLayout used as the receive control. The status branches
     * use tv_itmetext as its label and iv_ishide as its indicator.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_goods_img;
        private TextView text_goods_name;
        private TextView text_goods_describe;
        private LinearLayout text_goods_receive;
        private TextView tv_itmetext;
        private ImageView iv_ishide;
        private TextView tv_goods_price;

        public myViewHolder(View itemView) {
            super(itemView);
            iv_goods_img = (RoundedImageView) itemView.findViewById(R.id.iv_goods_img);
            text_goods_name = (TextView) itemView.findViewById(R.id.text_goods_name);
            text_goods_describe = (TextView) itemView.findViewById(R.id.text_goods_describe);
            text_goods_receive = (LinearLayout) itemView.findViewById(R.id.text_goods_receive);
            tv_itmetext = (TextView) itemView.findViewById(R.id.tv_itmetext);
            iv_ishide = (ImageView) itemView.findViewById(R.id.iv_ishide);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }

    /**
     * Stores a single callback; a later call replaces it.
     */
    public void setCallback(GoodsReceiveCallback goodsReceiveCallback) {
        this.goodsReceiveCallback = goodsReceiveCallback;
    }
}
