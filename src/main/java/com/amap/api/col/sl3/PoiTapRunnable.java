/*
 * When run, checks whether a tap landed on a point of interest. If a POI listener is set and a POI
 * is found, it sends a click message through the owner's handler. In every other case it falls
 * back to ordinary one-tap handling. Any error is caught and printed.
 */
package com.amap.api.col.sl3;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.Poi;

final class PoiTapRunnable implements Runnable {
    final TouchGestureHandler owner;
    final MotionEvent event;

    PoiTapRunnable(TouchGestureHandler touchGestureHandler, MotionEvent motionEvent) {
        this.owner = touchGestureHandler;
        this.event = motionEvent;
    }

    @Override
    public final void run() {
        try {
            Message message = Message.obtain();
            // The float coordinates are truncated to whole pixels before the lookup.
            Poi poi = this.owner.findPoiFromMotionEvent((int) event.getX(), (int) event.getY());
            // Without a listener, any POI hit is ignored and the tap is handled as a plain one.
            if (this.owner.poiClickListener == null) {
                this.owner.onOneTap(this.event);
            } else if (poi != null) {
                message.what = TouchGestureHandler.MSG_POI_CLICK;
                message.obj = poi;
                this.owner.handler.sendMessage(message);
            } else {
                this.owner.onOneTap(this.event);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
