/*
 * Renders a mixed course list in which each item's type code picks a layout: section titles, paid
 * course cards with price and duration, free lessons, a fixed-price camp entry and two kinds of
 * tappable class card. convert casts each item to the bean class tied to its type, so an item
 * whose type does not match its class makes the cast throw. Images load through Glide from a fixed
 * host prefix joined to the item's relative path, most with rounded corners and a fallback
 * picture. Buttons on full course cards are left to the base adapter's child-click handling, while
 * both class card types open IngClassDetails themselves and log an analytics event.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.GlideRoundTransform;
import com.meldalin.R;
import com.meldalin.activity.IngClassDetails;
import com.meldalin.bean.CourseBean;
import com.meldalin.bean.Ingclass;
import com.meldalin.bean.SkillsClass;
import com.meldalin.bean.WelfareClass;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IngClassAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Type codes returned by each item's getItemType; the constructor maps each one to a layout,
     * and convert maps each one to a bean class.
     */
    public static final int TYPE_0 = 0;

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;

    /**
     * Shared by every click handler. Only the coursename key is ever written, so each event
     * carries just the name of the card tapped most recently.
     */
    Map<String, String> map_value = new HashMap<>();

    private Context mContext;

    /**
     * Uses US number symbols, so the decimal separator is always a point. Grouping commas are
     * stripped below, so 1234.5 shows as "¥
     * 1234.5". At most three fraction digits are kept, so 12.3456 becomes "12.346".
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

    /**
     * Types 7 and 8 share one layout, so convert hides the price on type 8 instead of using a
     * separate layout.
     */
    public IngClassAdapter(Context context, List<T> data) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_0, R.layout.activity_ingclass_all_course);
        addItemType(TYPE_1, R.layout.activity_ingclass_t1);
        addItemType(TYPE_2, R.layout.activity_ingclass_all_competitive);//活动课
        addItemType(TYPE_3, R.layout.activity_ingclass_t2);
        addItemType(TYPE_4, R.layout.activity_ingclass_all_freecourse);//免费微课堂
        addItemType(TYPE_5, R.layout.activity_ingclass_t3);
        addItemType(TYPE_6, R.layout.activity_ingclass_parentsclass);//父母营
        addItemType(TYPE_7, R.layout.activity_ingclass_skillsclass);//亲子训练营
        addItemType(TYPE_8, R.layout.activity_ingclass_skillsclass);//福利课堂
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (helper.getItemViewType()) {
            case IngClassAdapter.TYPE_1:
                Ingclass.DataBean.Title1 title1 = (Ingclass.DataBean.Title1) item;
                helper.setText(R.id.titles, String.valueOf(title1.getT1()));
                break;
            case IngClassAdapter.TYPE_2: //活动课
                Ingclass.DataBean.CompetitiveCourseBean competitiveCourseBean = (Ingclass.DataBean.CompetitiveCourseBean) item;
                // The error picture is shown when the load fails.
                Glide.with(mContext).load(String.valueOf("http://www.media-host.example" + competitiveCourseBean.getImgUrl())).transform(new GlideRoundTransform(mContext)).error(R.mipmap.img_220x130).into((ImageView) helper.getView(R.id.iv_picture));
                helper.setText(R.id.tv_title, String.valueOf(competitiveCourseBean.getName()));
                // The fee goes through numberFormat and then loses its grouping commas; for
                // example, 1234567.891 is formatted as "1,234,567.891" and shown as "¥
                // 1234567.891".
                helper.setText(R.id.tv_money, String.valueOf("¥ " + numberFormat.format(competitiveCourseBean.getRealFee()).replace(",", "")));
                helper.setText(R.id.tv_timelong, String.valueOf(competitiveCourseBean.getVideoTimeLengthStr()));
                break;
            case IngClassAdapter.TYPE_3:
                Ingclass.DataBean.Title2 title2 = (Ingclass.DataBean.Title2) item;
                helper.setText(R.id.titles, String.valueOf(title2.getT2()));
                break;
            case IngClassAdapter.TYPE_4://免费微课堂
                Ingclass.DataBean.FreeCourseBean freeCourseBean = (Ingclass.DataBean.FreeCourseBean) item;
                // Unlike the other image cards, this one sets no error picture, so a failed load
                // leaves no fallback image.
                Glide.with(mContext).load(String.valueOf("http://www.media-host.example" + freeCourseBean.getImgUrl())).transform(new GlideRoundTransform(mContext)).into((ImageView) helper.getView(R.id.iv_picture));
                helper.setText(R.id.tv_title, String.valueOf(freeCourseBean.getName()));
                helper.setText(R.id.tv_timelong, String.valueOf(freeCourseBean.getVideoTimeLengthStr()));
                break;
            case IngClassAdapter.TYPE_5:
                // Type 5 items are CourseBean title beans, not Ingclass ones, and they fill two
                // text fields.
                CourseBean.DataBean.title t3 = (CourseBean.DataBean.title) item;
                helper.setText(R.id.titles, String.valueOf(t3.getT1()));
                helper.setText(R.id.textView1, String.valueOf(t3.getT2()));
                break;
            case IngClassAdapter.TYPE_0://全部课程
                Ingclass.DataBean.CourseBean courseBean = (Ingclass.DataBean.CourseBean) item;
                Glide.with(mContext).load(String.valueOf("http://www.media-host.example" + courseBean.getImgUrl())).transform(new GlideRoundTransform(mContext)).error(R.mipmap.img_220x130).into((ImageView) helper.getView(R.id.iv_trainingPicture));
                helper.setText(R.id.tv_trainingTitle, String.valueOf(courseBean.getName()));
                helper.setText(R.id.tv_trainingMoney, String.valueOf("¥ " + numberFormat.format(courseBean.getRealFee()).replace(",", "")));
                helper.setText(R.id.tv_trainingTimeLong, String.valueOf(courseBean.getVideoTimeLengthStr()));
                // Registers both buttons with the base adapter's child-click handling, so their
                // taps go to the item-child listener set by the owner and are not handled here.
                helper.addOnClickListener(R.id.tv_details).addOnClickListener(R.id.tv_study);//详情  立即学习
                break;
            case IngClassAdapter.TYPE_6://父母营
                CourseBean.DataBean.VideoListBean videoListBean = (CourseBean.DataBean.VideoListBean) item;
                helper.setText(R.id.tv_title, String.valueOf(videoListBean.getName()));
                // This card type loads without the rounded transform, and its price label ignores
                // the item and always shows the same text.
                Glide.with(mContext).load(String.valueOf("http://www.media-host.example" + videoListBean.getImgUrl())).error(R.mipmap.img_220x130).into((ImageView) helper.getView(R.id.iv_picture));
                helper.setText(R.id.tv_conetnt, String.valueOf(videoListBean.getIntroduction()));
                helper.setText(R.id.tv_timelong, String.valueOf(videoListBean.getTime()));
                helper.setText(R.id.tv_money, "¥" + " 2元");//固定显示2元
                break;
            case IngClassAdapter.TYPE_7://亲子训练营
                SkillsClass.DataBean skillsclass = (SkillsClass.DataBean) item;
                Glide.with(mContext).load(String.valueOf("http://www.media-host.example" + skillsclass.getImgUrl())).transform(new GlideRoundTransform(mContext)).error(R.mipmap.img_220x130).into((ImageView) helper.getView(R.id.iv_Picture));
                helper.setText(R.id.tv_Title, String.valueOf(skillsclass.getName()));
                helper.setText(R.id.tv_Money, String.valueOf("¥ " + numberFormat.format(skillsclass.getRealFee()).replace(",", "")));
                helper.setText(R.id.tv_TimeLong, String.valueOf(skillsclass.getVideoTimeLengthStr()));
                // Each bind sets a new listener that replaces the old one, so a recycled row
                // always opens the class it now shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id is passed as text under classId; unlike type 8, this branch sends
                        // no isFreee flag.
                        bundle.putString("classId", String.valueOf(skillsclass.getId()));
                        map_value.put("coursename", String.valueOf(skillsclass.getName()));
                        // Logs the tap under one event id, with the course name as the only
                        // attribute and a value of 0, before the details screen is started.
                        MobclickAgent.onEventValue((Activity) mContext, "IngClass_CourseSize", map_value, 0);//课程名称
                        ActivityUtils.jumpToActivity((Activity) mContext, IngClassDetails.class, bundle);
                    }
                });
                break;
            case IngClassAdapter.TYPE_8://福利课堂
                WelfareClass.DataBean welfare = (WelfareClass.DataBean) item;
                Glide.with(mContext).load(String.valueOf("http://www.media-host.example" + welfare.getImgUrl())).transform(new GlideRoundTransform(mContext)).error(R.mipmap.img_220x130).into((ImageView) helper.getView(R.id.iv_Picture));
                helper.setText(R.id.tv_Title, String.valueOf(welfare.getName()));
                // Hides the price label. Holders are recycled only within the same view type, so
                // type 7 rows, which never make the label visible again, don't inherit this hidden
                // state.
                helper.setVisible(R.id.tv_Money, false);
                helper.setText(R.id.tv_TimeLong, String.valueOf(welfare.getVideoTimeLengthStr()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("classId", String.valueOf(welfare.getId()));
                        // Passes 1 under the isFreee key along with classId, which marks the
                        // request as a free class.
                        bundle.putInt("isFreee", 1);
                        map_value.put("coursename", String.valueOf(welfare.getName()));
                        MobclickAgent.onEventValue((Activity) mContext, "IngClass_CourseSize", map_value, 0);//课程名称
                        ActivityUtils.jumpToActivity((Activity) mContext, IngClassDetails.class, bundle);
                    }
                });
                break;
        }
    }
}
