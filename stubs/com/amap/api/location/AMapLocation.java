// Stand-in for the AMap location library (a device service: it needs the phone's positioning and the
// makers' servers, neither of which is here): written from this app's callers.
// A fix taken from the phone's own last known location (see AMapLocationClient), or an error code.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final Address address;

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
        this.address = null;
    }

    AMapLocation(Location fix, Address address) {
        super(fix);
        this.errorCode = 0;
        this.address = address;
    }

    /** 0 为定位成功 */
    public int getErrorCode() {
        return errorCode;
    }

    /** 手机地理编码给出的城市，没有时为空 */
    public String getCity() {
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    /** 手机地理编码给出的地址，没有时为空 */
    public String getAddress() {
        return address == null || address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
    }
}
