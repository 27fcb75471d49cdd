/*
 * Shows a user's assessment history as one mixed list. A ScaleList.DataBean entry renders as a
 * scale header with a retest button, and an AssessArrBean entry as a past result with a time, a
 * summary and a view-results button. Both sections sit in every row layout, and onBindViewHolder
 * shows one and hides the other by checking the entry's type. Each button maps the scale type
 * string (ABC, CARS, CHAT or MAS) to its own activity: FoundScale11 to FoundScale44 for retests,
 * and FoundScaleTest1 to FoundScaleTest4 for results. setDatas replaces the whole list at once.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.FoundScale11;
import com.meldalin.activity.FoundScale22;
import com.meldalin.activity.FoundScale33;
import com.meldalin.activity.FoundScale44;
import com.meldalin.activity.FoundScaleTest1;
import com.meldalin.activity.FoundScaleTest2;
import com.meldalin.activity.FoundScaleTest3;
import com.meldalin.activity.FoundScaleTest4;
import com.meldalin.bean.ScaleList;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评我的适配器
 * 重走测评 查看结果 按钮
 */


public class FoundScaleMyAdapter extends RecyclerView.Adapter<FoundScaleMyAdapter.ViewHolder> {
    /**
     * A raw list that holds header entries and result entries side by side; the class of each
     * element decides how its row looks.
     */
    private List datas;
    private Context mContext;

    public FoundScaleMyAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList();
    }

    /**
     * Stores the caller's list itself, not a copy, and there is no page handling.
     */
    public void setDatas(List datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_scale_my_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // item1
        if (datas.get(position) instanceof ScaleList.DataBean) {
            // Each visibility is set in both branches because rows are recycled: a row that last
            // showed a header must hide it when bound to a result, and the reverse.
            holder.item1.setVisibility(View.VISIBLE);
            holder.scaleTitle.setText(String.valueOf(((ScaleList.DataBean) datas.get(position)).getTypeName()));
            // The type is read once at bind time and captured for the listener. A null type
            // becomes "null" and matches none of the four branches.
            final String type = String.valueOf(((ScaleList.DataBean) datas.get(position)).getType());
            holder.btnViewRetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContext is cast to Activity on every jump, so the adapter must be built
                    // with an Activity.
                    Bundle bundle = new Bundle();
                    // scale "1" is passed to whichever retest screen opens.
                    bundle.putString("scale", "1");
                    // ABC opens FoundScale11, CARS opens FoundScale22, CHAT opens FoundScale33 and
                    // MAS opens FoundScale44; any other type string leaves the tap doing nothing.
                    if (type.equals("ABC"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScale11.class, bundle);
                    else if (type.equals("CARS"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScale22.class, bundle);
                    else if (type.equals("CHAT"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScale33.class, bundle);
                    else if (type.equals("MAS"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScale44.class, bundle);
                }
            });
        } else {
            holder.item1.setVisibility(View.GONE);
        }

        // item2
        if (datas.get(position) instanceof ScaleList.DataBean.AssessArrBean) {
            // A result entry fills the lower section with the assessment time and shows the push
            // text as the result.
            holder.item2.setVisibility(View.VISIBLE);
            holder.testTime.setText(String.valueOf(((ScaleList.DataBean.AssessArrBean) datas.get(position)).getAssessTime()));
            holder.testResult.setText(String.valueOf(((ScaleList.DataBean.AssessArrBean) datas.get(position)).getPush()));
            holder.btnViewResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result screen gets the assessment's id under assessId, along with scale
                    // "1".
                    Bundle bundle = new Bundle();
                    bundle.putString("assessId", String.valueOf(((ScaleList.DataBean.AssessArrBean) datas.get(position)).getAssessId()));
                    bundle.putString("scale", "1");
                    // Unlike the header branch, the type here is read from the list when the
                    // button is tapped, at the position captured during binding.
                    String type = String.valueOf(((ScaleList.DataBean.AssessArrBean) datas.get(position)).getType());
                    // ABC opens FoundScaleTest1, CARS opens FoundScaleTest2, CHAT opens
                    // FoundScaleTest3 and MAS opens FoundScaleTest4; any other type opens nothing.
                    if (type.equals("ABC"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScaleTest1.class, bundle);
                    else if (type.equals("CARS"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScaleTest2.class, bundle);
                    else if (type.equals("CHAT"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScaleTest3.class, bundle);
                    else if (type.equals("MAS"))
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundScaleTest4.class, bundle);
                }
            });
        } else {
            // An entry of neither type hides both sections and leaves an empty row.
            holder.item2.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the views of both sections: item1 is the header block and item2 the result block, and
     * only one of them is visible per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout item1;
        LinearLayout item2;
        TextView btnViewRetest;         //重走测评
        TextView scaleTitle;            //量表标题
        TextView testTime;              //测试  时间
        TextView testResult;            //测评结果
        TextView btnViewResults;        //  查看结果

        public ViewHolder(View view) {
            super(view);

            item1 = (RelativeLayout) view.findViewById(R.id.item1);
            item2 = (LinearLayout) view.findViewById(R.id.item2);
            btnViewRetest = (TextView) view.findViewById(R.id.btn_view_retest);
            scaleTitle = (TextView) view.findViewById(R.id.scale_title);
            testTime = (TextView) view.findViewById(R.id.test_time);
            testResult = (TextView) view.findViewById(R.id.test_result);
            btnViewResults = (TextView) view.findViewById(R.id.btn_view_results);

        }
    }

}
