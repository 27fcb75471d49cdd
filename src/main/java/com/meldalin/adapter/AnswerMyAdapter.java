/*
 * Feeds a ListView with one row per season record, showing the season number, a rank name, a count
 * value and the name of the strongest of five skill scores. getView reuses convertView and stores
 * a ViewHolder in its tag, so the views are looked up only once per inflated row. Every visible
 * field is set on each call, because a recycled row still shows the values of its earlier
 * position.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.bean.MyAnswerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerMyAdapter extends BaseAdapter {

    Context context;
    List<MyAnswerBean.DataBean.QuarterListBean> quarterList;

    public AnswerMyAdapter(Context context, List<MyAnswerBean.DataBean.QuarterListBean> quarterList) {
        this.context = context;
        this.quarterList = quarterList;
    }

    @Override
    public int getCount() {
        // Row count is the size of the list passed in; the list is not copied, so changes by its
        // owner show on the next refresh.
        return quarterList.size();
    }

    @Override
    public Object getItem(int position) {
        return quarterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views cached in a holder kept in the tag; a reused row
        // takes its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answermy, null, false);
            holder = new ViewHolder();
            holder.text_saiji = convertView.findViewById(R.id.text_saiji);
            holder.text_duanwei = convertView.findViewById(R.id.text_duanwei);
            holder.text_zhansheng = convertView.findViewById(R.id.text_zhansheng);
            holder.text_zuiqiang = convertView.findViewById(R.id.text_zuiqiang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The concatenation turns the value into a String, so setText shows it as text whatever
        // its type.
        holder.text_zhansheng.setText("" + quarterList.get(position).getExtension3());
                // Levels 1 to 7 map to rank names. Any other value clears the label, so a reused
                // row does not keep its earlier label.
                switch (quarterList.get(position).getUserLevel()) { //段位
                    case 1:
                        holder.text_duanwei.setText("小白");
                        break;
                    case 2:
                        holder.text_duanwei.setText("入门");
                        break;
                    case 3:
                        holder.text_duanwei.setText("普通");
                        break;
                    case 4:
                        holder.text_duanwei.setText("新秀");
                        break;
                    case 5:
                        holder.text_duanwei.setText("明星");
                        break;
                    case 6:
                        holder.text_duanwei.setText("巨星");
                        break;
                    case 7:
                        holder.text_duanwei.setText("超级巨星");
                        break;
                    default:
                        holder.text_duanwei.setText("");
                        break;
                }


        // The season number is wrapped in its label, so season 3 shows as "第3季".
        holder.text_saiji.setText("第" + quarterList.get(position).getQuarter() + "季");
        Map map = new HashMap();
        map.put("学习", quarterList.get(position).getStudyValue());
        map.put("生活", quarterList.get(position).getLifeValue());
        map.put("康复", quarterList.get(position).getRecoveryValue());
        map.put("理论", quarterList.get(position).getTheoryValue());
        map.put("评估", quarterList.get(position).getAssessmentValue());
        // 显示与最高值相同的项，多项相同时取最后遍历到的一项
        for (Object entry : map.entrySet()) {
            if ((int) ((Map.Entry) entry).getValue() == quarterList.get(position).getMaxValue()) {
                holder.text_zuiqiang.setText(((Map.Entry) entry).getKey() + "");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView text_saiji;       //比赛季节
        TextView text_duanwei;     //你的段位
        TextView text_zhansheng;   //获胜的星星
        TextView text_zuiqiang;    //你最擅长的是
    }


}
