// Stand-in for the AMap map view (a renderer: it needs native GL libraries that do not load here):
// written from this app's callers.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
