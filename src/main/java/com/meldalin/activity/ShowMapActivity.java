/*
 * Shows one location on an AMap map, with a marker titled by the city found through reverse
 * geocoding. init reads longitude and latitude strings from the launching intent and builds the
 * geocoder and the point objects. initView binds the views and creates the info-window adapter.
 * initData needs both of those done first: it sets up the map and starts an asynchronous
 * reverse-geocode, whose reply arrives in onRegeocodeSearched, which moves the camera and adds the
 * marker. The lifecycle overrides pass each stage on to the MapView, which relies on them to
 * manage its own state.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.meldalin.R;
import com.meldalin.adapter.InfoWinAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.AMapUtil;

/**
 * 培训地点
 */

public class ShowMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.map)
    MapView mMapView;

    private double longitude;
    private double latitude;
    AMap aMap;
    private InfoWinAdapter adapter;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint latLonPoint;
    private LatLng latLng;
    private String addressName;
    private String addressCity;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_showmap;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "培训地点");
        adapter = new InfoWinAdapter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();//获取UiSettings类对象
            mUiSettings.setLogoBottomMargin(-50);//隐藏logo
            mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        }
        adapter.setCoordinates(longitude, latitude);
        aMap.setInfoWindowAdapter(adapter);
        getAddress(latLonPoint);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both extras must be present as numeric strings, because a missing key hands null to
            // parseDouble and it throws; with no extras at all, both coordinates stay 0.0.
            longitude = Double.parseDouble(extras.getString("longitude"));
            latitude = Double.parseDouble(extras.getString("latitude"));
        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        latLng = new LatLng(latitude, longitude);
        latLonPoint = new LatLonPoint(latitude, longitude);
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 添加Marker到地图中。
     */
    private void addMarkerToMap(LatLng latLng, String title, String snippet) {
        // Anchor 0.5,0.5 centres the icon on the point, and showInfoWindow opens the window at
        // once; its content comes from the InfoWinAdapter set in initData.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_naviationtag)));
        marker.showInfoWindow();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 is treated as success; any other code, or a result with a null
        // formatted address, leaves the map with no marker and the camera unmoved.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The title is the city, and the snippet joins district and township with no
                // separator, so a district "A" and a township "B" give "AB".
                addressName = regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getTownship();
                addressCity = regeocodeResult.getRegeocodeAddress().getCity();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                addMarkerToMap(latLng, addressCity, addressName);
            }
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }


    @Override
    protected void onDestroy() {
        // The map is destroyed before unbind runs, because unbind sets mMapView to null.
        mMapView.onDestroy();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
