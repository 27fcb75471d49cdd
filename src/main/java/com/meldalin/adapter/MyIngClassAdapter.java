/*
 * Shows the user's current courses through BaseMultiItemQuickAdapter, with a single view type,
 * TYPE_0, mapped to the course item layout. For TYPE_0 rows, convert casts the item to
 * MyCourse.DataBean, loads the cover with rounded corners, and sets the title, the not-passed
 * flag, the progress and the finish text.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.GlideRoundTransform;
import com.meldalin.R;
import com.meldalin.bean.MyCourse;

import java.util.List;

public class MyIngClassAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder> {
    private Context mContext;
    public static final int TYPE_0 = 0;

    public MyIngClassAdapter(Context context,List<T> datas) {
        super(datas);
        mContext = context;
        // Only TYPE_0 gets a layout registered here.
        addItemType(TYPE_0, R.layout.activity_ingclass_my_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final T item) {
        if (helper.getItemViewType() == TYPE_0) {
            // The cast assumes every TYPE_0 item is a MyCourse.DataBean, whatever T is.
            MyCourse.DataBean myCourse = (MyCourse.DataBean) item;
            ImageView iv_Picture = helper.getView(R.id.iv_Picture);
            // The image path is appended to a fixed host; a failed load falls back to img_220x130.
            Glide.with(mContext).load("http://www.course-site.example" + myCourse.getCourseImg()).transform(new GlideRoundTransform(mContext)).error(R.mipmap.img_220x130).into(iv_Picture);
            helper.setText(R.id.tv_Title, String.valueOf(myCourse.getCourseName()));
            // The flag is shown only when the not-passed video list is non-empty; a null list
            // throws here.
            helper.setVisible(R.id.tv_isPass, myCourse.getNotPassVideoList().size() == 0 ? false:true);
            // Progress is hidden when isFinish equals 1 and shown for any other value.
            helper.setVisible(R.id.tv_progress, myCourse.getIsFinish() != 1 );
            helper.setText(R.id.tv_progress, String.valueOf(myCourse.getPercent()));
            helper.setText(R.id.isFinish, myCourse.getIsFinish() == 1 ? "已完结" : "已完成");
        }
    }
}
