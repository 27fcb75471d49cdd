/*
 * Picks a training location on an AMap map and returns it to the caller as a result Intent.
 * Initialisation requests a single location fix with an address. onLocationChanged centres the map
 * on that fix, keeps the fix as locationItem and the city in cityname, then starts a nearby POI
 * search. onPoiSearched fills the adapter with locationItem followed by the search results.
 * onToolExecute reads the chosen row back from the adapter and packs it, together with cityname,
 * into the result extras.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.meldalin.R;
import com.meldalin.adapter.SearchResultAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.AMapUtil;
import com.meldalin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择培训地点：定位到当前位置，列出周边地点（第一行是当前位置，不可选，默认选中第二行），
 * 点右上角“确定”把选中的地点返回给发布培训页：
 * address_date 省市区，detailedaddress 详细地址，latitude、longitude 经纬度，cityname 所在城市。
 */
public class PlaceChoose extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    private Toolbar toolBar;
    private MapView mMapView;
    private ListView listView;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private SearchResultAdapter adapter;
    //当前位置这一行
    private PoiItem locationItem;
    /**
     * Stays "" until a fix succeeds, and is returned as is, so a caller can receive an empty city.
     */
    private String cityname = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_place_choose;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "选择地点", "确定");
        mMapView = (MapView) findViewById(R.id.map);
        listView = (ListView) findViewById(R.id.place_listview);
        adapter = new SearchResultAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The saved Bundle must reach the MapView before getMap is called; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest of the lifecycle to the same
        // view.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Needed for getCity and getAddress to carry values in onLocationChanged.
        option.setNeedAddress(true);
        // Only one fix is delivered, so the camera move and the POI search each happen once.
        option.setOnceLocation(true);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // A non-zero error code means the fix failed: only the toast runs, no search is started
        // and the list stays empty.
        if (location.getErrorCode() != 0) {
            ToastUtil.show(this, "定位失败，错误码：" + location.getErrorCode());
            return;
        }
        // String.valueOf turns a null city into the text "null" rather than leaving a null.
        cityname = String.valueOf(location.getCity());
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        // Zoom 16 around the fix, for example (31.23, 121.47).
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(point), 16));
        // Kept in a field because onPoiSearched runs later and puts it at the top of the list.
        locationItem = new PoiItem("regeo", point, String.valueOf(location.getAddress()), "");
        //周边 1000 米的地点
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query("", "", cityname));
        // With an empty keyword and type, the search is limited to the city and to a 1000 m circle
        // around the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The code treats only rCode 1000 with a non-null POI list as success; otherwise the
        // previous list stays in place.
        if (rCode != 1000 || result == null || result.getPois() == null) {
            ToastUtil.show(this, "周边地点搜索失败，错误码：" + rCode);
            return;
        }
        List<PoiItem> data = new ArrayList<>();
        // The list is built fresh each time, so the position row is always index 0 and the POIs
        // start at index 1; locationItem is set because this search only starts from
        // onLocationChanged.
        data.add(locationItem);
        data.addAll(result.getPois());
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    /**
     * 确定：返回选中的地点
     */
    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // The selection lives in the adapter; a null point is treated as nothing chosen and the
        // page stays open.
        LatLonPoint point = adapter.getCoordinate();
        if (point == null) {
            ToastUtil.show(this, "请选择地点");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address_date", adapter.getDate());
        intent.putExtra("detailedaddress", adapter.getDetailedaddress());
        // Coordinates travel as strings, for example 31.23 becomes "31.23", so the receiver must
        // parse them.
        intent.putExtra("latitude", String.valueOf(point.getLatitude()));
        intent.putExtra("longitude", String.valueOf(point.getLongitude()));
        intent.putExtra("cityname", cityname);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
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

    @Override
    protected void onDestroy() {
        // The location client is released before the map view, and both are released before
        // super.onDestroy.
        locationClient.onDestroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
