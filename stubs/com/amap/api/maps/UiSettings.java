// Stand-in for the AMap map view (a renderer: it needs native GL libraries that do not load here):
// written from this app's callers.
// There is no logo and there are no zoom buttons to place.
package com.amap.api.maps;

public class UiSettings {

    public void setLogoBottomMargin(int margin) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
