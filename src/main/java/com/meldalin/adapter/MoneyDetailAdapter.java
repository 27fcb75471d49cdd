/*
 * Shows a paged list of money details, each row with a round avatar, name, phone, time and a
 * signed amount. Callers feed pages through setDatas, which resets the list on the first page and
 * appends later ones, and then refresh the RecyclerView themselves. onBindViewHolder reads the
 * stored items and draws only money-detail beans. The holder's fields are filled by ButterKnife by
 * resource id.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.MoneyDetailBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailAdapter extends RecyclerView.Adapter {

    private ViewHolder viewholder;
    private Context context;
    /**
     * The list is a raw List and can hold any object, but only MoneyDetailBean.DataBean items are
     * drawn.
     */
    private List datas;

    public MoneyDetailAdapter(Context context) {
        this.context = context;
        datas = new ArrayList();
    }

    /**
     * A null page is ignored, page 1 clears the list before adding and any other page appends:
     * page 1 with 10 items followed by page 2 with 10 gives 20 rows. No notify call is made here,
     * so the caller must notify the adapter.
     */
    public void setDatas(List datas, int currentItem) {
        if (datas != null) {
            if (currentItem == 1) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moneyeetail, parent, false);
        viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (datas.get(position) instanceof MoneyDetailBean.DataBean) {
            ViewHolder viewholder = (ViewHolder) holder;
            MoneyDetailBean.DataBean dataBean = (MoneyDetailBean.DataBean) datas.get(position);
            // The avatar URL joins the server prefix from Urls with the item's relative path, and
            // the image is cropped to a circle.
            Glide.with(context)
                    .load(Urls.ip94 + dataBean.getHeadPicture())
                    .transform(new GlideCircleTransform(context))
                    .into(viewholder.roundedImageView);
            viewholder.textName.setText(dataBean.getName());
            viewholder.textPhone.setText(dataBean.getPhone());
            viewholder.textTime.setText(dataBean.getCreateTimeStr());
            //退款
            if ("6".equals(dataBean.getSignUpStatus())||"5".equals(dataBean.getSignUpStatus())){
                // Sign-up status "5" or "6" shows the amount with a minus sign and any other
                // status with a plus: an amount of 50 with status "6" shows "-50".
                viewholder.tvMoney.setText("-"+dataBean.getSignUpAmount());
            }else {
                viewholder.tvMoney.setText("+"+dataBean.getSignUpAmount());
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView roundedImageView;
        TextView textName;
        TextView textPhone;
        TextView textTime;
        TextView tvMoney;

        /**
         * ButterKnife.bind fills the fields above from the row view by resource id.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
