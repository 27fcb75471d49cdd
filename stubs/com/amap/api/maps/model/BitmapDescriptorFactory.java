// Stand-in for the AMap map view (a renderer: it needs native GL libraries that do not load here):
// written from this app's callers.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    /** 这里不画图标，只给一个占位 */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
