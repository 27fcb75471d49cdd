/*
 * Builds a custom AMap info window from a marker's title and snippet, and opens a PopupSelectMap
 * at the bottom centre when the window's navigation text is tapped. The coordinates given to the
 * popup come from setCoordinates, not from the marker, so they must be set before the tap; until
 * then both are 0.0.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.meldalin.R;
import com.meldalin.ui.PopupSelectMap;

public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    double longitude; //经度
    double latitude;  //纬度
    private String snippet;
    private String agentName;
    private Activity mContext;
    private PopupSelectMap popupSelectMap;

    public InfoWinAdapter(Activity mContext) {
        this.mContext = mContext;
        popupSelectMap = new PopupSelectMap(mContext);
    }

    public void setCoordinates(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_navigation:
                //经度，纬度
                popupSelectMap.setPoints(longitude, latitude);
                popupSelectMap.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    //该方法是把整个infowindow全部自己重新绘制,窗口内容 就包括了infowindow边框（收尾相连成的那个矩形）
    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }

    /**
     * Stores the marker's title and snippet in fields that initView reads, so it must run first;
     * each new marker overwrites them.
     */
    private void initData(Marker marker) {
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
        marker.showInfoWindow();
    }

    public View initView() {
        // A new view is inflated with no parent on every call, and this adapter becomes its click
        // listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_map_marker, null);
        TextView address_name = view.findViewById(R.id.address_name);
        TextView address_details = view.findViewById(R.id.address_details);
        TextView tv_start_navigation = view.findViewById(R.id.tv_start_navigation);

        address_name.setText(agentName);
        address_details.setText(snippet);
        tv_start_navigation.setOnClickListener(this);
        return view;
    }

    /**
     * Returns null, so this adapter supplies no separate content view; the full window comes from
     * getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
