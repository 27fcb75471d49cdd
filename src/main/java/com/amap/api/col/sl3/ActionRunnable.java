/*
 * Wraps the gesture handler's pending action in a Runnable so it can be scheduled and run later.
 */
package com.amap.api.col.sl3;

final class ActionRunnable implements Runnable {
    final TouchGestureHandler owner;

    ActionRunnable(TouchGestureHandler touchGestureHandler) {
        this.owner = touchGestureHandler;
    }

    @Override
    public final void run() {
        this.owner.performPendingAction();
    }
}
