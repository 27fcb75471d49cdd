// Stand-in for the AMap search services (they need the makers' servers, which are not here): written
// from this app's callers.
// A search is answered, on the main looper, from the query and the phone's position (the centre of the
// search bound or else the phone's last known location): a keyword gives one place of that name there,
// with the city, district and the address below the district (street and number, or else the feature
// name) that the phone's Geocoder gives for it; an empty keyword gives
// the places that the phone's Geocoder gives around it (named by feature name or address line), none
// when it gives none. With no position at all the answer is an empty page.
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
    /** 一页的地点数 */
    private static final int PAGE_SIZE = 20;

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
                if (center != null && (query.keyWord == null || query.keyWord.isEmpty())) {
                    for (Address a : AMapLocationClient.addresses(context, center.getLatitude(), center.getLongitude(), PAGE_SIZE)) {
                        String name = a.getFeatureName() == null || a.getFeatureName().isEmpty() ? line(a) : a.getFeatureName();
                        result.getPois().add(place(name, a.hasLatitude() && a.hasLongitude()
                                ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : center, a));
                    }
                } else if (center != null) {
                    result.getPois().add(place(query.keyWord, center,
                            AMapLocationClient.address(context, center.getLatitude(), center.getLongitude())));
                }
                listener.onPoiSearched(result, OK);
            }
        });
    }

    private static String line(Address address) {
        return address == null || address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
    }

    /** 区以下的地址：街道和门牌号，没有街道时为地点名（没有时为空）。 */
    private static String street(Address a) {
        return a == null ? "" : a.getThoroughfare() != null ? a.getThoroughfare() + (a.getSubThoroughfare() == null ? "" : a.getSubThoroughfare())
                : a.getFeatureName() == null ? "" : a.getFeatureName();
    }

    /** 名为 name 的地点：城市、区和区以下的地址是 address 的（没有时为空）。 */
    private static PoiItem place(String name, LatLonPoint point, Address address) {
        PoiItem item = new PoiItem(name, point, name, street(address));
        if (address != null) {
            item.setCityName(address.getLocality() == null ? "" : address.getLocality());
            item.setAdName(address.getSubLocality() == null ? "" : address.getSubLocality());
        }
        return item;
    }
}
