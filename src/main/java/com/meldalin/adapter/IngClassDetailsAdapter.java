/*
 * Renders a mixed course-detail list in which each row's view type, reported by its
 * MultiItemEntity, picks both its layout and the bean class the item is cast to. Chapter and
 * section rows show or hide the rows beneath them through the base adapter's expand and collapse,
 * so those items must be expandable and hold the next level down as children. Video rows choose a
 * status icon and a low-score marker from the enrolment, free and study-status fields.
 * Introduction, recommendation-title and speaker rows only show text.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meldalin.R;
import com.meldalin.bean.GetCourseBean;

import java.util.List;

/**
 * 课程详情页
 */

public class IngClassDetailsAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder> {
    /**
     * Each constant is registered with one layout in the constructor and is a case in convert, so
     * an item's reported type must be one of these six values.
     */
    public static final   int TYPE_0 = 0;
    public static final   int TYPE_1 = 1;
    public static final   int TYPE_2 = 2;
    public static final   int TYPE_3 = 3;
    public static final   int TYPE_4 = 4;
    public static final   int TYPE_5 = 5;
    private Context mContext;

    /**
     * The raw list goes straight to the base adapter as its data, and every item in it must
     * implement MultiItemEntity for the type lookup to work.
     */
    public IngClassDetailsAdapter(Context context,List data){
        super(data);
        this.mContext=context;
        addItemType(TYPE_0, R.layout.activity_ingclass_details_type_0);
        addItemType(TYPE_1, R.layout.activity_ingclass_details_type_1);
        addItemType(TYPE_2, R.layout.activity_ingclass_details_type_2);
        addItemType(TYPE_3, R.layout.activity_ingclass_details_type_3);
        addItemType(TYPE_4, R.layout.activity_ingclass_details_type_4);
        addItemType(TYPE_5, R.layout.activity_ingclass_details_type_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The holder's view type is the item's type, so each case can cast the item to the one
        // bean class that type stands for; a mismatch throws ClassCastException.
        final  int type=helper.getItemViewType();//item的类型
        switch (type){
            case TYPE_0://章的类型
                final GetCourseBean.DataBean.CatalogueListBean catalogueListBean = (GetCourseBean.DataBean.CatalogueListBean)item;
                helper.setText(R.id.tv_title,catalogueListBean.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing earlier rows shifts this row after it was bound.
                        int pos = helper.getAdapterPosition();
                        // The chapter's expanded flag decides the toggle: an expanded chapter
                        // removes its children from the list, otherwise they are inserted below
                        // it.
                        if (catalogueListBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_1://节的类型
                final GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean childCatalogueList =(GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean)item;
                helper.setText(R.id.tv_titlenum,childCatalogueList.getJoint());
                helper.setText(R.id.tv_title,String.valueOf(childCatalogueList.getTitle()));
               helper.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       int pos=helper.getAdapterPosition();
                       // Sections toggle the same way but call the two-argument overloads with
                       // false.
                       if(childCatalogueList.isExpanded()){
                           collapse(pos,false);
                       }else {
                           expand(pos,false);
                       }
                   }
               });
                break;
            case TYPE_2://视频
                final  GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean videoListBean=(GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean)item;
                // String.valueOf turns a null success id into the text "null", which the check
                // below treats as not enrolled; only "1" leads to the study-status icons.
                String  successId=String.valueOf(videoListBean.getSuccessId());
                helper.setText(R.id.tv_titlenum,String.valueOf(videoListBean.getPosition()));
                helper.setText(R.id.tv_title,String.valueOf(videoListBean.getTitle()));
                ImageView iv_isOpen=((ImageView)helper.getView(R.id.iv_isOpen));
                // The icon is first made visible because a recycled row may have hidden it; the
                // not-enrolled branch hides it again.
                iv_isOpen.setVisibility(View.VISIBLE);
                if(successId.equals("null")){//未加入课程
                    helper.setVisible(R.id.iv_correctrate,false);
                    helper.setVisible(R.id.iv_isOpen,false);
                }else {
                    // Free videos show the free icon whatever their study status; getIsFree must
                    // not return null here, or equals throws.
                    if(videoListBean.getIsFree().equals("1")){//免费
                        helper.setBackgroundRes(R.id.iv_isOpen, R.mipmap.icon_free);
                        helper.setVisible(R.id.iv_correctrate,false);
                    }else {//未免费
                        if(successId.equals("1")){//成功成了课程
                            // Status 1, 2 and 3 each pick a different study icon, and only status
                            // 2 can show the correct-rate marker.
                            if(String.valueOf(videoListBean.getStatus()).equals("1")){//未学习
                                helper.setBackgroundRes(R.id.iv_isOpen, R.mipmap.icon_unstudyed);
                                helper.setVisible(R.id.iv_correctrate,false);
                            }else if(String.valueOf(videoListBean.getStatus()).equals("2")){//已经学习完成
                                helper.setBackgroundRes(R.id.iv_isOpen, R.mipmap.icon_studyed);
                                // The marker shows only when the rate is below 60: a rate of 59
                                // shows it, while 60 or more hides it.
                                helper.setVisible(R.id.iv_correctrate,videoListBean.getCorrectRate()>=60?false:true);//正确率小于60显示，反正不显示。
                            }else if(String.valueOf(videoListBean.getStatus()).equals("3")){//正在学习
                                helper.setBackgroundRes(R.id.iv_isOpen, R.mipmap.icon_studyeding);
                                helper.setVisible(R.id.iv_correctrate,false);
                            }
                        }else {//未加入成为课程
                            // Any enrolment value other than "1" shows the lock icon with no
                            // marker.
                            helper.setVisible(R.id.iv_correctrate,false);
                            helper.setBackgroundRes(R.id.iv_isOpen, R.mipmap.icon_lock );

                        }
                    }
                }
                break;
            case TYPE_3://介绍
                GetCourseBean.DataBean resultDate=(GetCourseBean.DataBean)item;
                helper.setText(R.id.tv_conent,String.valueOf(resultDate.getIntroduce()));
                // Text-only rows are disabled, and no click listener is set on them.
                helper.itemView.setEnabled(false);
                break;
            case TYPE_4://相关推荐
                GetCourseBean.DataBean.Title title=(GetCourseBean.DataBean.Title)item;
                helper.setText(R.id.tv_title,String.valueOf(title.getT1()));
                helper.itemView.setEnabled(false);
                break;
            case TYPE_5://讲师
                GetCourseBean.DataBean.SpeakerListBean speakerListBean=(GetCourseBean.DataBean.SpeakerListBean) item;
                // The name sits in black font tags, followed by a full-width colon, a non-breaking
                // space and the introduction in grey; Html.fromHtml turns this into styled text,
                // and a null name or introduction shows as "null".
                helper.setText(R.id.tv_conent, Html.fromHtml("<font color=#000000>" +speakerListBean.getName() +
                        "："+"</font>"+"&nbsp;"+"<font color=#8a8b91>"+speakerListBean.getIntroduce()+"</font>"));
                helper.itemView.setEnabled(false);
                break;
        }
    }
}
