// Stand-in for the AMap location library (a device service: it needs the phone's positioning and the
// makers' servers, neither of which is here): written from this app's callers.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    /** 0 为定位成功 */
    public int getErrorCode() {
        return errorCode;
    }

    /** 没有定位结果，也就没有城市 */
    public String getCity() {
        return "";
    }

    /** 没有定位结果，也就没有地址 */
    public String getAddress() {
        return "";
    }
}
