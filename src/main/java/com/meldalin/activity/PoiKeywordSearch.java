/*
 * Searches places by keyword across the whole country and returns the tapped one through EventBus
 * instead of through an activity result. A tap on the search text starts an asynchronous POI
 * search. onPoiSearched refills two lists in the same order: poiItems holds the PoiItem objects
 * and the adapter holds the display strings. A row click uses its position to index poiItems,
 * posts the event and closes the page.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子地址：按关键字搜索地点，点一条结果后发 FirstEvent("poi", 地点名, "经度,纬度,") 并关闭。
 * 经纬度串末尾带一个逗号，收到的页面（CircleCreate、CircleInfo）取纬度时去掉最后一个字符。
 */
public class PoiKeywordSearch extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private Toolbar toolBar;
    private EditText etKeyword;
    private TextView tvSearch;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Must stay index-aligned with the adapter rows, because onItemClick looks up the tapped
     * position here.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_poi_keyword_search;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "选择地址");
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        listView = (ListView) findViewById(R.id.poi_listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etKeyword.getText().toString().trim();
                // The input is trimmed first, so a keyword of only spaces is rejected with a
                // toast.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(PoiKeywordSearch.this, "请输入搜索关键字");
                    return;
                }
                //城市为空：全国范围
                PoiSearch poiSearch = new PoiSearch(PoiKeywordSearch.this, new PoiSearch.Query(keyword, "", ""));
                // Each tap creates a new PoiSearch; every result comes back to onPoiSearched on
                // this activity.
                poiSearch.setOnPoiSearchListener(PoiKeywordSearch.this);
                poiSearch.searchPOIAsyn();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is always valid here, because both lists are cleared and refilled
                // together.
                PoiItem item = poiItems.get(position);
                // Longitude comes first, then latitude, each followed by a comma: lon 116.4 and
                // lat 39.9 become "116.4,39.9,".
                EventBus.getDefault().post(new FirstEvent("poi", item.getTitle(),
                        item.getLatLonPoint().getLongitude() + "," + item.getLatLonPoint().getLatitude() + ","));
                finish();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Both lists are cleared before rCode is checked, so a failed search empties the list
        // instead of leaving stale rows under new positions.
        poiItems.clear();
        adapter.clear();
        if (rCode == 1000 && result != null && result.getPois() != null) {
            poiItems.addAll(result.getPois());
            for (PoiItem item : poiItems) {
                // Each row reads as the title, two spaces, then the snippet.
                adapter.add(item.getTitle() + "  " + item.getSnippet());
            }
            // A successful search with zero items reaches this branch, not the error toast.
            if (poiItems.isEmpty()) {
                ToastUtil.show(this, "没有搜索到相关地点");
            }
        } else {
            ToastUtil.show(this, "搜索失败，错误码：" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
