// Stand-in for the zxing ScannerView library (a camera: there is no camera here): written from this
// app's callers. A plain FrameLayout that shows no preview and never scans.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
    }

    public void setMediaResId(int resId) {
    }

    public void setDrawText(String text, boolean bottom) {
    }

    public void setDrawTextColor(int color) {
    }

    public void setScanMode(String scanMode) {
    }

    public void setLaserLineResId(int resId) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void restartPreviewAfterDelay(long delayMS) {
    }
}
