// Stand-in for the AMap map view (a renderer: it needs native GL libraries that do not load here):
// written from this app's callers.
// Markers and the camera are kept in memory; no map is drawn. The only points of interest it knows
// are the markers the app put on it: a tap near one reaches OnPOIClickListener, any other tap
// reaches OnMapClickListener (see com.amap.api.col.sl3.TouchGestureHandler).
package com.amap.api.maps;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.col.sl3.TouchGestureHandler;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    final MapView view;
    final TouchGestureHandler gestures;
    LatLng target = new LatLng(0, 0);
    float zoom = 10;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
        this.gestures = new TouchGestureHandler(view.getContext(), this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        gestures.mapClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        gestures.poiClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + (markers.size() + 1), options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** 相机移动在主线程稍后完成（动画结束），由手势处理器的待办动作执行 */
    public void animateCamera(final CameraUpdate update) {
        gestures.postAction(new Runnable() {
            @Override
            public void run() {
                target = update.target;
                zoom = update.zoom;
                placeInfoWindow();
            }
        });
    }

    /** Called by Marker.showInfoWindow. The adapter may call it again for the same marker: that is a no-op. */
    public void showInfoWindow(Marker marker) {
        if (marker == infoWindowMarker || infoWindowAdapter == null) {
            return;
        }
        infoWindowMarker = marker;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null) {
            view.removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            view.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** 信息窗底边中点放在标记的位置上 */
    void placeInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        android.graphics.Point p = getProjection().toScreenLocation(infoWindowMarker.getPosition());
        infoWindow.setTranslationX(p.x - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setTranslationY(p.y - infoWindow.getMeasuredHeight());
    }
}
