// Stand-in for the AMap search services (they need the makers' servers, which are not here): written
// from this app's callers.
// A search is answered, on the main looper, from the query and the phone's position: one place named
// by the keyword, at the centre of the search bound or else at the phone's last known location,
// with the city, district and address that the phone's Geocoder gives there (an empty keyword takes
// that address as the name). With no position at all the answer is an empty page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    /** 成功 */
    private static final int OK = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** 关键字、类别、城市（空为全国） */
    public static class Query {
        private final String keyWord;
        private final String category;
        private final String city;

        public Query(String keyWord, String category, String city) {
            this.keyWord = keyWord;
            this.category = category;
            this.city = city;
        }
    }

    /** 以 center 为圆心、radiusInMeters 为半径的周边范围 */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                PoiResult result = new PoiResult();
                LatLonPoint center = bound != null ? bound.center : null;
                if (center == null) {
                    Location fix = AMapLocationClient.lastKnownLocation(context);
                    center = fix == null ? null : new LatLonPoint(fix.getLatitude(), fix.getLongitude());
                }
                if (center != null) {
                    Address address = AMapLocationClient.address(context, center.getLatitude(), center.getLongitude());
                    String line = address == null || address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
                    String name = query.keyWord == null || query.keyWord.isEmpty() ? line : query.keyWord;
                    PoiItem item = new PoiItem(name, center, name, line);
                    if (address != null) {
                        item.setCityName(address.getLocality() == null ? "" : address.getLocality());
                        item.setAdName(address.getSubLocality() == null ? "" : address.getSubLocality());
                    }
                    result.getPois().add(item);
                }
                listener.onPoiSearched(result, OK);
            }
        });
    }
}
