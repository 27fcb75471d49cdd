// Stand-in for the AMap map view (a renderer: it needs native GL libraries that do not load here):
// written from this app's callers.
// The map view's touch handling. A confirmed single tap posts a PoiTapRunnable: a marker under the
// finger is sent as message MSG_POI_CLICK with a Poi and reaches OnPOIClickListener, any other tap reaches
// OnMapClickListener via onOneTap. A pending action (the end of a camera animation) runs later
// through ActionRunnable.
package com.amap.api.col.sl3;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;

public class TouchGestureHandler {
    static final int MSG_POI_CLICK = 20;
    /** 点在标记周围这么多像素内算点中它 */
    private static final int POI_TOUCH_RADIUS = 48;

    private final AMap map;
    private final GestureDetector detector;
    private final ActionRunnable actionRunnable = new ActionRunnable(this);
    private Runnable pendingAction;
    public AMap.OnPOIClickListener poiClickListener;
    public AMap.OnMapClickListener mapClickListener;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_POI_CLICK && poiClickListener != null) {
                poiClickListener.onPOIClick((Poi) msg.obj);
            }
        }
    };

    public TouchGestureHandler(Context context, AMap map) {
        this.map = map;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handler.post(new PoiTapRunnable(TouchGestureHandler.this, MotionEvent.obtain(e)));
                return true;
            }
        }, handler);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** 只保留最后一个待办动作 */
    public void postAction(Runnable action) {
        pendingAction = action;
        handler.removeCallbacks(actionRunnable);
        handler.post(actionRunnable);
    }

    public void destroy() {
        pendingAction = null;
        handler.removeCallbacksAndMessages(null);
    }

    void performPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    Poi findPoiFromMotionEvent(int x, int y) {
        Projection projection = map.getProjection();
        for (Marker marker : map.getMapScreenMarkers()) {
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(p.x - x) <= POI_TOUCH_RADIUS && Math.abs(p.y - y) <= POI_TOUCH_RADIUS) {
                return new Poi(marker.getTitle(), marker.getPosition(), marker.getId());
            }
        }
        return null;
    }

    void onOneTap(MotionEvent event) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(map.getProjection()
                    .fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
    }
}
