/*
 * Shows a ranking list in a RecyclerView, one item_ranklist row per entry in list order. setDate
 * replaces the entries and getItemCount reports their number. onBindViewHolder fills each row with
 * its 1-based rank, a medal image for the first three positions, the head picture, nickname,
 * beaten count and a grade name taken from the user level. Row views are filled by Butter Knife
 * when each ViewHolder is built.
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
import com.meldalin.bean.Ranklistbean;
import com.meldalin.global.Urls;
import com.meldalin.utils.GlideCircleTransform;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter  extends RecyclerView.Adapter<RankListAdapter.ViewHolder> {
    /**
     * Used to inflate rows and as the Glide context.
     */
    Context context;

    public RankListAdapter(Context context) {
        this.context=context;
    }

    @Override
    public RankListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false so the row gets layout params from the RecyclerView without
            // being added to it; the RecyclerView attaches it itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_ranklist, parent,false);

            return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RankListAdapter.ViewHolder holder, final int position) {
           // recycled holders may still show a medal from an earlier position
           holder.image_jin.setVisibility(View.GONE);
           holder.image_yin.setVisibility(View.GONE);
           holder.image_tong.setVisibility(View.GONE);
           // Position 0 shows image_jin, 1 shows image_yin and 2 shows image_tong; later rows keep
           // all three hidden.
           if (position==0){
                holder.image_jin.setVisibility(View.VISIBLE);

           }else if (position==1){

               holder.image_yin.setVisibility(View.VISIBLE);
           }else if (position==2){

               holder.image_tong.setVisibility(View.VISIBLE);
           }else {
                   holder.image_jin.setVisibility(View.GONE);
                   holder.image_yin.setVisibility(View.GONE);
                   holder.image_tong.setVisibility(View.GONE);
           }
           if (rankingList.get(position).getHeadPicture()!=null){
               // An address starting with http loads as given; anything else is appended to
               // Urls.ip94, e.g. "/head/1.png" becomes Urls.ip94 followed by that path.
               if (rankingList.get(position).getHeadPicture().startsWith("http")) {
                   Glide.with(context).load(rankingList.get(position).getHeadPicture())
                           .transform(new GlideCircleTransform(context))
                           .error(R.mipmap.circle_head)
                           .into(holder.imageHead);
               }else{
                   Glide.with(context).load(Urls.ip94+rankingList.get(position).getHeadPicture())
                           .transform(new GlideCircleTransform(context))

                           .error(R.mipmap.circle_head)
                           .into(holder.imageHead);
               }
           }else{
               // A null picture builds the same prefixed request; circle_head shows if it fails.
               Glide.with(context).load(Urls.ip94+rankingList.get(position).getHeadPicture())
                       .transform(new GlideCircleTransform(context))

                       .error(R.mipmap.circle_head)
                       .into(holder.imageHead);
           }
        // position + 1 is added before the concatenation, so position 9 shows "10", not "91".
        holder. rank.setText(position+1+"");
        holder.textUsername.setText(rankingList.get(position).getUserNickname());
        // For example, an extension3 of 120 shows "已战胜120人".
        holder. textBeatpeople.setText("已战胜"+rankingList.get(position).getExtension3()+"人");
        // Only levels 1 to 7 set a grade name. Other values clear textGrade.
        switch (rankingList.get(position).getUserLevel()) {
            case 1:
                holder.textGrade.setText("小白");
                break;
            case 2:
                holder.textGrade.setText("入门");
                break;
            case 3:
                holder.textGrade.setText("普通");
                break;
            case 4:
                holder.textGrade.setText("新秀");
                break;
            case 5:
                holder.textGrade.setText("明星");
                break;
            case 6:
                holder.textGrade.setText("巨星");
                break;
            case 7:
                holder.textGrade.setText("超级巨星");
                break;
            default:
                holder.textGrade.setText("");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return rankingList.size();
    }

    /**
     * Declared final and only refilled by setDate, so getItemCount never sees null.
     */
    private final  List<Ranklistbean.DataBean.RankingListBean> rankingList=new ArrayList<>();

    /**
     * Clears then copies m, so the adapter keeps its own list. m must not be null, and the
     * RecyclerView is not notified here.
     */
    public void setDate(List<Ranklistbean.DataBean.RankingListBean> m) {
          rankingList.clear();
          rankingList.addAll(m);
    }

    /**
     * Fields stay package-private so ButterKnife.bind, through
     * RankListAdapter$ViewHolder$$ViewBinder, can assign them; each of the eight views must exist
     * in item_ranklist.
     */
    static  class ViewHolder extends RecyclerView.ViewHolder {
         TextView rank;
         RoundedImageView imageHead;
         TextView textUsername;
         TextView textGrade;
         TextView textBeatpeople;
         ImageView image_tong;
         ImageView image_yin;
         ImageView image_jin;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
