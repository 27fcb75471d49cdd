/*
 * Builds the member grid for a circle's member-management screen. setDatas flattens the owner,
 * admin and ordinary-member maps into one list in that order. The number of rows and the offset
 * into that list depend on the viewer's identity code from setIdentity: "3" gets an add tile at
 * position 0, "1" and "2" get the add tile plus a removal toggle at position 1, and "0" gets only
 * members. The removal flag lives on the adapter, so toggling it rebinds every row to show or hide
 * the minus icons. Minus taps post a "deletemembers" EventBus event, the add tile opens
 * CircleAddMembers with the groupId, and member taps open OthersHomePage.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.CircleAddMembers;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.bean.CircleDetail;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.Tools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 圈子成员管理页面的显示adapter
 */
public class CircleMemberManagerAdapter extends RecyclerView.Adapter<CircleMemberManagerAdapter.ViewHolder> {

    /**
     * Used for Glide, sizing and screen jumps; it must be an Activity, because onCreateViewHolder
     * and the click handlers cast it to one.
     */
    private Context mContext;
    /**
     * Role maps taken from the last element given to setDatas, and the lists Tools.hasNext builds
     * from them; the sizes of ownerlist and adminlist also mark where ordinary members start in
     * the admin removal mode.
     */
    private Map adminMap;
    private List<Map<String, Object>> adminlist;
    private Map ordinaryMap;
    private List<Map<String, Object>> ordinarylist;
    private Map ownerMap;
    /**
     * Rows in display order: owners, then admins, then ordinary members. Each row map is read for
     * identity, headPicture, nickname and id.
     */
    private List<Map<String, Object>> datas;
    private List<Map<String, Object>> ownerlist;

    /**
     * One Bundle shared by every add tile; each bind writes the current groupId into it, and the
     * add-member jump passes it on.
     */
    private Bundle bundle;
    private String groupId;
    /**
     * The viewer's role code as text: "1" owner, "2" admin, "3" ordinary member, "0" no tiles. It
     * must be set before the RecyclerView counts or binds rows, because getItemCount and
     * onBindViewHolder call equals on it.
     */
    private String identity;

    /**
     * Starts with empty maps and lists, so before setDatas the row count is only the tile rows for
     * the current identity.
     */
    public CircleMemberManagerAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
        adminMap = new HashMap<>();
        ordinaryMap = new HashMap<>();
        ownerMap = new HashMap<>();
        ownerlist = new ArrayList<>();
        adminlist = new ArrayList<>();
        ordinarylist = new ArrayList<>();
        bundle = new Bundle();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Refills datas in place and makes no notify call, so the view only changes when the caller
     * triggers a refresh.
     */
    public void setDatas(List<CircleDetail.DataBean.MembersBean> datas) {
        this.datas.clear();
        //先统一显示群主，再显示管理员，再显示普通会员，
        // 为了区分，统一放入一个数据源集合中
        for (int i = 0; i < datas.size(); i++) {
            // Each pass overwrites all three maps, so only the last element's maps are kept; with
            // an empty list, the maps from the previous call or the empty constructor maps remain.
            adminMap = datas.get(i).getAdmin();
            ordinaryMap = datas.get(i).getOrdinary();
            ownerMap = datas.get(i).getOwner();

        }

        // Each role map is turned into a list of row maps, which replaces the list from the
        // previous call.
        ownerlist = Tools.hasNext(ownerMap);

        adminlist = Tools.hasNext(adminMap);

        ordinarylist = Tools.hasNext(ordinaryMap);

        //先加群主的
        for (int i = 0; i < ownerlist.size(); i++) {
            // This order matters: the admin removal threshold in onBindViewHolder counts owners
            // first, then admins, before the ordinary members.
            this.datas.add(ownerlist.get(i));
        }
        //再加管理员
        for (int i = 0; i < adminlist.size(); i++) {
            this.datas.add(adminlist.get(i));
        }
        //再加普通会员
        for (int i = 0; i < ordinarylist.size(); i++) {
            this.datas.add(ordinarylist.get(i));
        }
    }


    //定义一个变量判断按钮显示不显示
    private boolean isShowHied;
    /**
     * Display width in pixels, read in onCreateViewHolder and used to size avatars to a quarter of
     * it; it stays 0 until a holder has been created.
     */
    private int width;


    //viewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder{

        //成员条目，点击跳转个人主页
        RelativeLayout click_member_Addmembers;
        /**
         * member_image_members shows either a member avatar or, at tile positions, the add or
         * remove icon; member_image_deletemembers is the minus for removal mode;
         * member_membersType is the owner or admin badge.
         */
        private ImageView member_image_deletemembers,member_membersType,member_image_members;
        private TextView member_name;
        private boolean isShowHied;


        public ViewHolder(View itemView) {
            super(itemView);

            click_member_Addmembers = itemView.findViewById(R.id.click_member_Addmembers);
            member_image_deletemembers = (ImageView) itemView.findViewById(R.id.member_image_deletemembers);
            member_membersType = (ImageView) itemView.findViewById(R.id.member_membersType);
            member_image_members =  itemView.findViewById(R.id.member_image_members);
            member_name =  itemView.findViewById(R.id.member_name);

        }
    }


    @Override
    public CircleMemberManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //设置显示的item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_members_manage_item, parent, false);
        // Needs mContext to be an Activity; every holder creation reads the width again, and all
        // rows share it through the field.
        width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        return new ViewHolder(view);
    }



    /**
     * Binds in three stages: first the tile rows and the removal toggle, then the minus visibility
     * for removal mode, then the member data at position minus the tile count (1 for "3", 0 for
     * "0", 2 otherwise). Each stage resets views that a recycled holder may still carry from
     * another kind of row.
     */
    @Override
    public void onBindViewHolder(final CircleMemberManagerAdapter.ViewHolder holder, final int position) {


        //动态设置头像图标大小
        ViewGroup.LayoutParams linearParams = holder.member_image_members.getLayoutParams();

        // Example: on a 1080-pixel-wide display the avatar is 270 pixels wide; only the width
        // changes, and the height keeps the layout value.
        linearParams.width = width/4;
        holder.member_image_members.setLayoutParams(linearParams);
        // Clears any add or remove listener that a recycled tile holder left on the avatar, so
        // member rows don't open the add screen or toggle removal.
        holder.member_image_members.setOnClickListener(null);
        holder.member_image_members.setClickable(false);

        //跳转添加成员界面时需要用到群组id
        bundle.putString("groupId",groupId);

        //判断加号
        if(identity.equals(String.valueOf(3))){
            //若果身份是3：普通会员，显示“+”号
            if(position == 0){


                //隐藏各种图标
                holder.member_image_deletemembers.setVisibility(View.GONE);
                holder.member_membersType.setVisibility(View.GONE);
                holder.member_image_members.setImageResource(R.mipmap.btn_munber);
                holder.member_name.setText("添加成员");
                holder.member_name.setTextColor(Color.parseColor("#1dbfb3"));


                //设置跳转
                holder.member_image_members.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared bundle carries the groupId written at the start of this bind.
                        ActivityUtils.jumpToActivity((Activity) mContext, CircleAddMembers.class,bundle);
                    }
                });
            }
        }else {
            //身份不是0时，位置0显示加号，位置1显示移除成员按钮
            if(!(identity.equals(String.valueOf(0)))){
                // Owners, admins and any code other than "3" and "0" get the same two tiles, but
                // getItemCount reserves the two extra rows only for "1" and "2".
                if(position == 0) {


                    //隐藏各种图标
                    holder.member_image_deletemembers.setVisibility(View.GONE);
                    holder.member_membersType.setVisibility(View.GONE);
                    holder.member_image_members.setImageResource(R.mipmap.btn_munber);
                    holder.member_name.setText("添加成员");
                    holder.member_name.setTextColor(Color.parseColor("#1dbfb3"));

                    //设置跳转
                    holder.member_image_members.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityUtils.jumpToActivity((Activity) mContext, CircleAddMembers.class, bundle);
                        }
                    });
                }

            if(position == 1){

                //移除成员按钮：点击改变按钮的状态

                //隐藏各种图标
                holder.member_image_deletemembers.setVisibility(View.GONE);
                holder.member_membersType.setVisibility(View.GONE);
                holder.member_image_members.setImageResource(R.mipmap.btn_delete_member);
                holder.member_name.setText("移除成员");
                holder.member_name.setTextColor(Color.parseColor("#FF0000"));

                holder.member_image_members.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the flag for the whole adapter; notifyDataSetChanged then rebinds
                        // every row, so all minus icons appear or disappear together.
                        if(isShowHied){
                            isShowHied = false;
                        }else{
                            isShowHied = true;
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }}



        //移除模式下，根据身份显示可删除成员的减号
        if(isShowHied){
            // In removal mode only codes "1" and "2" set the minus visibility here.
            if(identity.equals(String.valueOf(1))){

                //我是群主：跳过加号、减号按钮和第一个成员，其余都有减号
                if(position>2){
                    // Positions 0 and 1 are the tiles and position 2 holds the first row, the
                    // owner, so minus icons start at position 3.
                    holder.member_image_deletemembers.setVisibility(View.VISIBLE);
                    holder.member_image_deletemembers.setImageResource(R.mipmap.btn_delete);
                }else{
                    holder.member_image_deletemembers.setVisibility(View.GONE);
                }

            }else if(identity.equals(String.valueOf(2))){

                //我是管理员，管理员没有减号，普通群员才有
                if(position>ownerlist.size()+adminlist.size()+1){
                    // The tiles take two positions, so the last owner or admin sits at
                    // ownerlist.size() + adminlist.size() + 1. Example: 1 owner and 2 admins give
                    // a threshold of 4; positions 2 to 4 show no minus, and ordinary members from
                    // position 5 on do.
                    holder.member_image_deletemembers.setVisibility(View.VISIBLE);
                    holder.member_image_deletemembers.setImageResource(R.mipmap.btn_delete);
                }else{
                    holder.member_image_deletemembers.setVisibility(View.GONE);
                }
            }
        }else{
            // Outside removal mode every row hides the minus, which also resets recycled holders.
            holder.member_image_deletemembers.setVisibility(View.GONE);
        }


        // For an ordinary viewer, position 0 is the add tile, so the row data sits at position -
        // 1, and the teal tile text is switched back to black for member rows.
        if(identity.equals(String.valueOf(3))){
            //设置字体黑色
            if(position>0) holder.member_name.setTextColor(Color.parseColor("#000000"));
            //位置0是加号，所以数据下标为position-1
            if(position>0){
                // The identity is compared as text, so it matches whether the map holds "1" or the
                // integer 1. A value that is none of 1, 2 or 3 leaves the recycled holder's
                // previous avatar and name in place.
                if (String.valueOf(datas.get(position-1).get("identity")).equals(String.valueOf(1))) {

                    //群主：显示群主标识

                    //服务器上的图片加上显示尺寸参数
                    String string  = String.valueOf(datas.get(position-1).get("headPicture"));
                    String showBitmap_resize;
                    // Only paths containing "/file" get the result of
                    // Tools.getShowWidth4_1(mContext, 80) appended; any other URL loads as given.
                    if(string.indexOf("/file") != -1){
                        showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext,80)) ;
                    }else{
                        showBitmap_resize = String.valueOf(datas.get(position-1).get("headPicture")) ;
                    }

                    holder.member_image_deletemembers.setVisibility(View.GONE);
                    holder.member_membersType.setVisibility(View.VISIBLE);
                    holder.member_membersType.setImageResource(R.mipmap.icon_owner);
                    // Shows circle_head if the load fails, and applies GlideCircleTransform before
                    // the image goes into the avatar view.
                    Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                    holder.member_name.setText(String.valueOf(datas.get(position-1).get("nickname")));
                }
                //管理员：显示管理员标识
                if (String.valueOf(datas.get(position-1).get("identity")).equals(String.valueOf(2))) {

                    //服务器上的图片加上显示尺寸参数
                    String string  = String.valueOf(datas.get(position-1).get("headPicture"));
                    String showBitmap_resize;
                    if(string.indexOf("/file") != -1){
                        showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext,80)) ;
                    }else{
                        showBitmap_resize = String.valueOf(datas.get(position-1).get("headPicture")) ;
                    }

                    holder.member_membersType.setVisibility(View.VISIBLE);
                    holder.member_membersType.setImageResource(R.mipmap.icon_admin);
                    Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                    holder.member_name.setText(String.valueOf(datas.get(position-1).get("nickname")));
                }
                //普通会员：不显示标识
                if (String.valueOf(datas.get(position-1).get("identity")).equals(String.valueOf(3))) {

                    //服务器上的图片加上显示尺寸参数
                    String string  = String.valueOf(datas.get(position-1).get("headPicture"));
                    String showBitmap_resize;
                    if(string.indexOf("/file") != -1){
                        showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext,80)) ;
                    }else{
                        showBitmap_resize = String.valueOf(datas.get(position-1).get("headPicture")) ;
                    }
                    holder.member_membersType.setVisibility(View.GONE);
                    Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                    holder.member_name.setText(String.valueOf(datas.get(position-1).get("nickname")));
                }
            }

            //点击减号发送删除成员事件
            holder.member_image_deletemembers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the row at tap time through the position captured at bind time, and
                    // posts that member's nickname and id.
                    EventBus.getDefault().post(new FirstEvent("deletemembers", String.valueOf(datas.get(position-1).get("nickname")),String.valueOf(datas.get(position-1).get("id"))));
                }
            });


            //点击成员跳转到个人主页
            holder.click_member_Addmembers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position 0 is the add tile and has no member row, so a tap on its container
                    // does nothing.
                    if(position == 0) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId",String.valueOf(datas.get(position-1).get("id")));
                    ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                }
            });

        }else if(identity.equals(String.valueOf(0))){
                //设置字体的颜色
                holder.member_name.setTextColor(Color.parseColor("#000000"));
            //没有加号和减号按钮，数据下标即position
            if(String.valueOf(datas.get(position).get("identity")).equals(String.valueOf(1))) {

                //群主：显示群主标识

                //服务器上的图片加上显示尺寸参数
                String string = String.valueOf(datas.get(position).get("headPicture"));
                // Same URL rule as the other branches; here the index is position itself, because
                // identity "0" has no tiles.
                String showBitmap_resize;
                if (string.indexOf("/file") != -1) {
                    showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext, 80));
                } else {
                    showBitmap_resize = String.valueOf(datas.get(position).get("headPicture"));
                }



                holder.member_membersType.setVisibility(View.VISIBLE);
                holder.member_membersType.setImageResource(R.mipmap.icon_owner);
                Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                holder.member_name.setText(String.valueOf(datas.get(position).get("nickname")));
            }
            //管理员：显示管理员标识
            else if (String.valueOf(datas.get(position).get("identity")).equals(String.valueOf(2)) ) {

                //服务器上的图片加上显示尺寸参数
                String string = String.valueOf(datas.get(position).get("headPicture"));
                String showBitmap_resize;
                if (string.indexOf("/file") != -1) {
                    showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext, 80));
                } else {
                    showBitmap_resize = String.valueOf(datas.get(position).get("headPicture"));
                }


                    holder.member_membersType.setVisibility(View.VISIBLE);
                    holder.member_membersType.setImageResource(R.mipmap.icon_admin);
                    Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                    holder.member_name.setText(String.valueOf(datas.get(position).get("nickname")));
            }
            //普通会员：不显示标识
            else if (String.valueOf(datas.get(position).get("identity")).equals(String.valueOf(3))) {

                //服务器上的图片加上显示尺寸参数
                String string = String.valueOf(datas.get(position).get("headPicture"));
                String showBitmap_resize;
                if (string.indexOf("/file") != -1) {
                    showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext, 80));
                } else {
                    showBitmap_resize = String.valueOf(datas.get(position).get("headPicture"));
                }
                    holder.member_membersType.setVisibility(View.GONE);
                    Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                    holder.member_name.setText(String.valueOf(datas.get(position).get("nickname")));
            }

                //点击减号发送删除成员事件
                holder.member_image_deletemembers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FirstEvent("deletemembers", String.valueOf(datas.get(position).get("nickname")), String.valueOf(datas.get(position).get("id"))));
                    }
                });


                //点击成员跳转到个人主页
                holder.click_member_Addmembers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // friendId is the member's id, read from the row when tapped.
                        bundle.putString("friendId", String.valueOf(datas.get(position).get("id")));
                        ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                    }
                });

            } else {
                //设置字体的颜色
                if (position > 1) holder.member_name.setTextColor(Color.parseColor("#000000"));
                //位置0是加号，位置1是减号，所以数据下标为position-2
                if (position > 1) {
                    // Positions 0 and 1 are the tiles, so the data index is position - 2; for
                    // example, position 2 shows datas[0], the first owner.
                    if (String.valueOf(datas.get(position - 2).get("identity")).equals(String.valueOf(1))) {

                        //群主：显示群主标识

                        //服务器上的图片加上显示尺寸参数
                        String string = String.valueOf(datas.get(position - 2).get("headPicture"));
                        String showBitmap_resize;
                        if (string.indexOf("/file") != -1) {
                            showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext, 80));
                        } else {
                            showBitmap_resize = String.valueOf(datas.get(position - 2).get("headPicture"));
                        }
                        holder.member_membersType.setVisibility(View.VISIBLE);
                        holder.member_membersType.setImageResource(R.mipmap.icon_owner);
                        Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                        holder.member_name.setText(String.valueOf(datas.get(position - 2).get("nickname")));
                    }
                    //管理员：显示管理员标识
                    if (String.valueOf(datas.get(position - 2).get("identity")).equals(String.valueOf(2))) {

                        //服务器上的图片加上显示尺寸参数
                        String string = String.valueOf(datas.get(position - 2).get("headPicture"));
                        String showBitmap_resize;
                        if (string.indexOf("/file") != -1) {
                            showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext, 80));
                        } else {
                            showBitmap_resize = String.valueOf(datas.get(position - 2).get("headPicture"));
                        }


                        holder.member_membersType.setVisibility(View.VISIBLE);
                        holder.member_membersType.setImageResource(R.mipmap.icon_admin);
                        Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                        holder.member_name.setText(String.valueOf(datas.get(position - 2).get("nickname")));
                    }
                    //普通会员：不显示标识
                    if (String.valueOf(datas.get(position - 2).get("identity")).equals(String.valueOf(3))) {

                        //服务器上的图片加上显示尺寸参数
                        String string = String.valueOf(datas.get(position - 2).get("headPicture"));
                        String showBitmap_resize;
                        if (string.indexOf("/file") != -1) {
                            showBitmap_resize = String.valueOf(string + Tools.getShowWidth4_1(mContext, 80));
                        } else {
                            showBitmap_resize = String.valueOf(datas.get(position - 2).get("headPicture"));
                        }
                        holder.member_membersType.setVisibility(View.GONE);
                        Glide.with(mContext).load(showBitmap_resize).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.member_image_members);
                        holder.member_name.setText(String.valueOf(datas.get(position - 2).get("nickname")));
                    }
                }

                //点击减号发送删除成员事件
                holder.member_image_deletemembers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the nickname and id of the row at position - 2; the minus can only
                        // be tapped where the removal-mode thresholds above made it visible.
                        EventBus.getDefault().post(new FirstEvent("deletemembers", String.valueOf(datas.get(position - 2).get("nickname")), String.valueOf(datas.get(position - 2).get("id"))));
                    }
                });


                //点击成员跳转到个人主页
                holder.click_member_Addmembers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tile positions 0 and 1 have no member row, so taps on their containers
                        // are ignored.
                        if (position < 2) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", String.valueOf(datas.get(position - 2).get("id")));
                        ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                    }
                });
            }

    }


    /**
     * Adds two tile rows for "1" and "2" and one for "3"; any other code counts only members.
     * Example: 5 members give 7 rows for an admin, 6 for an ordinary member and 5 for "0".
     */
    @Override
    public int getItemCount() {
        //因为有加号
        if (identity.equals(String.valueOf(1)) || identity.equals(String.valueOf(2))){
            //管理员和群主都有移除功能
            return datas.size()+2;

        }else if(identity.equals(String.valueOf(3))){
            //普通会员只有添加功能
            return datas.size()+1;
        }
        else{
            return datas.size();
        }
    }


}
