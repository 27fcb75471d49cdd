/*
 * Lists users found by a search, reusing HomePageSearcResulthAdapter.ViewHolder for rows built
 * from activity_homepage_searchuser. Each row shows a round avatar with a default image on error,
 * the nickname, the fan count and a follow button styled from isAttention. Follow-button taps go
 * through this class's onClick, which reads the row position from the button's tag and passes it
 * to the OnItemClickListener. Tapping the rest of the row opens OthersHomePage with the user's id
 * as friendId.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.bean.SearchResultBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<HomePageSearcResulthAdapter.ViewHolder>implements View.OnClickListener {
    private List<SearchResultBean.DataBean.UserBean> searchResultUserBeanList;
    private Context mContext;
    private Bundle bundle;
    private SearchUserAdapter.OnItemClickListener onItemClickListener;
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义方法并暴露接口
    public void setOnItemClickListener(SearchUserAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public SearchUserAdapter(Context mContext){
        this.mContext=mContext;
        searchResultUserBeanList=new ArrayList<>();
        bundle=new Bundle();
    }

    /**
     * Replaces earlier results by copying the given users into the existing list; the list must
     * not be null. The caller refreshes the view afterwards.
     */
    public void setSearchResultUserBeanList(List<SearchResultBean.DataBean.UserBean> list) {
            searchResultUserBeanList.clear();
            searchResultUserBeanList.addAll(list);
    }
    public List<SearchResultBean.DataBean.UserBean> getSearchResultUserBeanList(){
        return searchResultUserBeanList;
    }

    @Override
    public HomePageSearcResulthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_homepage_searchuser, parent, false);
        return new HomePageSearcResulthAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePageSearcResulthAdapter.ViewHolder holder, final int position) {
        // This adapter is the single listener for every follow button. The position stored as the
        // tag is how onClick tells rows apart, so the tag is reset on each bind.
        holder.click_relation.setOnClickListener(this);
        holder.click_relation.setTag(position);
        Glide.with(mContext).load(String.valueOf(searchResultUserBeanList.get(position).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.relation_head);
        // A null nickname shows as "unknown".
        holder.relation_name.setText(String.valueOf(searchResultUserBeanList.get(position).getNickname()==null?"unknown":searchResultUserBeanList.get(position).getNickname()));
        // isAttention "2" means not followed: the button reads 关注 (follow) in teal on the
        // unfollowed background. "1" means followed: it reads 已关注 in grey on the followed
        // background.
        if(String.valueOf(searchResultUserBeanList.get(position).getIsAttention()).equals("2")){
            holder.click_relation.setText("关注");
            holder.click_relation.setBackgroundResource(R.mipmap.btn_unrelation);
            holder.click_relation.setTextColor(Color.parseColor("#1dbfb3"));
        }else if(String.valueOf(searchResultUserBeanList.get(position).getIsAttention()).equals("1")){
            holder.click_relation.setText("已关注");
            holder.click_relation.setBackgroundResource(R.mipmap.btn_relationed);
            holder.click_relation.setTextColor(Color.parseColor("#afafb2"));
        }
        // Reads 粉丝 (fans), a tab, then the count, e.g. 粉丝\t12.
        holder.relation_fans.setText(String.valueOf("粉丝"+"\t"+searchResultUserBeanList.get(position).getFansCount()));
        holder.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("friendId",String.valueOf(searchResultUserBeanList.get(position).getId()));
                // mContext is cast to Activity for the jump, so the adapter must be built with an
                // Activity.
                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class,bundle);
            }
        });
    }


    @Override
    public int getItemCount() {
        return searchResultUserBeanList.size();
    }

    /**
     * Reached from follow buttons, whose tag holds the Integer position set while binding; with no
     * listener set, a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView relation_head;
        TextView  relation_name,click_relation,xiangguantiezi,relation_fans;
        LinearLayout item2;

        public ViewHolder(View itemView) {
            super(itemView);
            item2=(LinearLayout)itemView.findViewById(R.id.item2);
            relation_head=(ImageView)itemView.findViewById(R.id.relation_head);
            relation_name=(TextView)itemView.findViewById(R.id.relation_name);
            click_relation=(TextView)itemView.findViewById(R.id.click_relation);
            xiangguantiezi=(TextView)itemView.findViewById(R.id.xiangguantiezi);
            relation_fans=(TextView)itemView.findViewById(R.id.relation_fans);
        }
    }
}
