// Stand-in for the AMap location library (a device service: it needs the phone's positioning and the
// makers' servers, neither of which is here): written from this app's callers.
// startLocation reports, on the main looper, the phone's own last known location (the newest fix of
// the platform LocationManager's enabled providers), with the address the platform Geocoder gives
// for it; an error code only when the phone has no fix (8) or no location permission (12).
// Under Robolectric a run sets the phone's fix as a phone would have it, e.g.
// shadowOf(locationManager).simulateLocation(location). The static helpers are the stand-in's
// own, shared with the search stand-ins (com.amap.api.services).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AMapLocationClient {
    /** 错误码：本机没有定位结果 */
    private static final int NO_POSITION = 8;
    /** 错误码：缺少定位权限 */
    private static final int NO_PERMISSION = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                Location fix;
                try {
                    fix = lastKnownLocation(context);
                } catch (SecurityException e) {
                    listener.onLocationChanged(new AMapLocation("none", NO_PERMISSION));
                    return;
                }
                listener.onLocationChanged(fix == null ? new AMapLocation("none", NO_POSITION)
                        : new AMapLocation(fix, address(context, fix.getLatitude(), fix.getLongitude())));
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** 手机最新的已知位置（各个开着的定位源里最新的一个），没有时为 null。 */
    public static Location lastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (lm != null) {
            for (String provider : lm.getProviders(true)) {
                Location fix = lm.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        }
        return newest;
    }

    /** 手机的地理编码（Geocoder）给出的该点地址，没有时为 null。 */
    public static Address address(Context context, double latitude, double longitude) {
        List<Address> found = addresses(context, latitude, longitude, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** 手机的地理编码（Geocoder）给出的该点周边至多 max 个地址，没有时为空表。 */
    public static List<Address> addresses(Context context, double latitude, double longitude, int max) {
        try {
            List<Address> found = Geocoder.isPresent() ? new Geocoder(context).getFromLocation(latitude, longitude, max) : null;
            return found == null ? Collections.<Address>emptyList() : found;
        } catch (IOException | IllegalArgumentException e) {
            return Collections.emptyList();
        }
    }
}
