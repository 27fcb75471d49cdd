// Stand-in for the AMap location library (a device service: it needs the phone's positioning and the
// makers' servers, neither of which is here): written from this app's callers.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
