// Stand-in for the AMap search services (they need the makers' servers, which are not here): written
// from this app's callers.
// A reverse-geocode query is answered, on the main looper, with what the phone's own Geocoder gives
// for the point (city, district, street and address line; empty where it gives nothing).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

public class GeocodeSearch {
    /** 成功 */
    private static final int OK = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                Address a = AMapLocationClient.address(context, query.getPoint().getLatitude(), query.getPoint().getLongitude());
                RegeocodeAddress address = new RegeocodeAddress(
                        a == null || a.getMaxAddressLineIndex() < 0 ? "" : a.getAddressLine(0),
                        a == null || a.getLocality() == null ? "" : a.getLocality(),
                        a == null || a.getSubLocality() == null ? "" : a.getSubLocality(),
                        a == null || a.getThoroughfare() == null ? "" : a.getThoroughfare());
                listener.onRegeocodeSearched(new RegeocodeResult(address), OK);
            }
        });
    }
}
