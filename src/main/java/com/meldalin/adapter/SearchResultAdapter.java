/*
 * Backs a ListView of AMap search results (PoiItem), one row per place with title, address line
 * and a check icon, and tracks which place the user picked. setData rebuilds the static isCheck
 * map so that row 0 shows no icon and every later row does. flag holds the picked index and
 * defaults to 1. Binding the picked row copies its address, snippet and coordinate into fields
 * that getDate, getDetailedaddress and getCoordinate return, so those getters reflect a pick only
 * once its row has been drawn. Tapping any row but the first moves flag and redraws the list.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.meldalin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果列表的Adapter
 */
public class SearchResultAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> data;
    private int selectedPosition = 0;
    /**
     * Static, so it is shared by every instance; keys are row indices, and setData replaces it
     * each time.
     */
    public static HashMap<Integer, Boolean> isCheck; //为true时显示Check图标
    String address;
    private LatLonPoint coordinate;
    String detailedaddress;String title;
    /**
     * flag is the index of the picked row; flag2 is the index whose icon is always hidden, here
     * row 0.
     */
    int flag = 1;
    int flag2 = 0;
    public SearchResultAdapter(Context c) {
        this.context = c;
        data = new ArrayList<PoiItem>();
    }

    /**
     * 初始化isCheck
     */
    private void initData() {
        // Row 0 gets false and every later index true, e.g. three results give {0:false, 1:true,
        // 2:true}; the setIsCheck calls hand the same map back to the static field.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                getIsCheck().put(i, false);
                setIsCheck(SearchResultAdapter.isCheck);
            } else {
                getIsCheck().put(i, true);
                setIsCheck(SearchResultAdapter.isCheck);
            }
        }
    }

    /**
     * Keeps the given list reference and rebuilds isCheck from it. flag is kept while it is still
     * inside the new list, so the selected index carries over to the new list.
     */
    public void setData(List<PoiItem> data) {
        this.data = data;
        SearchResultAdapter.isCheck = new HashMap<Integer, Boolean>();
        initData();
        // If the old pick falls outside the new list, e.g. flag 4 with 3 results, the pick returns
        // to index 1 and the stored values are cleared until that row is bound. With zero or one
        // result, index 1 has no row, so nothing is captured.
        if (flag >= data.size()) {
            flag = 1;
            address = null;
            detailedaddress = null;
            coordinate = null;
        }
    }

    /**
     * Stores a position that getView and bindView do not read; the checked row follows flag
     * instead.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates only when ListView supplies no recycled view; otherwise the holder stored as
        // the view's tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_holder_result,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();

        }
        vh.bindView(position);
        return convertView;
    }

    /**
     * Returns the city-plus-district text of the picked row, or an empty string when none is
     * stored; getDetailedaddress works the same way for the snippet.
     */
    public String getDate() {
        if (address != null && !"".equals(address)) {
            return address;

        }
        return "";
    }

    public LatLonPoint getCoordinate() {
        if (coordinate != null) {
            return coordinate;

        }
        return null;
    }

    public String getDetailedaddress() {
        if (detailedaddress != null && !"".equals(detailedaddress)) {
            return detailedaddress;

        }
        return "";
    }

    class ViewHolder {
        TextView textTitle;
        TextView textSubTitle;
        ImageView imageCheck;
        RelativeLayout rl_locationg_view;

        public ViewHolder(View v) {
            textTitle = (TextView) v.findViewById(R.id.text_title);
            textSubTitle = (TextView) v.findViewById(R.id.text_title_sub);
            imageCheck = (ImageView) v.findViewById(R.id.image_check);
            rl_locationg_view = (RelativeLayout) v.findViewById(R.id.rl_locationg_view);
        }


        public void bindView(final int position) {
            if (position >= data.size()) {
                return;
            }
            final PoiItem poiItem = data.get(position);
            textTitle.setText(poiItem.getTitle());
            textSubTitle.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());

            // 设置Check图标的显示
            boolean isCurrentItem = getIsCheck().get(position);
            if (isCurrentItem) {
                // Only the picked row shows the selected icon and writes its address, snippet and
                // coordinate into the adapter, so these fields change as a side effect of drawing.
                if (flag == position) {
                    imageCheck.setVisibility(View.VISIBLE);
                    imageCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_location_selected));
                    address = poiItem.getCityName() + poiItem.getAdName();
                    detailedaddress = "" + poiItem.getSnippet();
                    coordinate = poiItem.getLatLonPoint();
                } else {
                    imageCheck.setVisibility(View.VISIBLE);
                    imageCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_location_uncheck));
                }
            } else {
                imageCheck.setVisibility(View.GONE);
            }
            // Row 0 never shows an icon, whatever isCheck holds.
            if (flag2 == position){
                imageCheck.setVisibility(View.GONE);
            }
            rl_locationg_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 cannot be picked. Any other tap moves flag and redraws every row, so
                    // the new row is bound and its data captured.
                    if (position != 0) {
                        flag = position;
                        notifyDataSetChanged();
                    }
                }
            });
            // A first result whose POI id is "regeo" hides its subtitle; every other row shows it.
            if(position==0&&poiItem.getPoiId().equals("regeo")){
                textSubTitle.setVisibility(View.GONE);
            }else{
                textSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setIsCheck(HashMap<Integer, Boolean> isCheck) {

        SearchResultAdapter.isCheck = isCheck;
    }

    public HashMap<Integer, Boolean> getIsCheck() {

        return isCheck;
    }

}
