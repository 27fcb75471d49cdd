// Stand-in for the zxing ScannerView library (a camera: there is no camera here): written from this
// app's callers. It shows no preview. The camera's frame is the image file that the setting
// "scanner.frame" (a system property) names: while the view is resumed it decodes that image with
// the served zxing core, as the camera would decode what it sees, and hands a QR code it finds to
// the listener once (until restartPreviewAfterDelay). Without the setting it never scans.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ScannerView extends FrameLayout {

    /** 系统属性：当作相机画面的图片文件。 */
    public static final String FRAME = "scanner.frame";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScannerCompletionListener listener;
    private boolean scanning;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            String path = System.getProperty(FRAME);
            Result result = scanning && listener != null && path != null ? decode(new File(path)) : null;
            if (result != null) {
                scanning = false;
                listener.onScannerCompletion(result, ResultParser.parseResult(result), null);
            }
        }
    };

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static Result decode(File frame) {
        try {
            BufferedImage image = ImageIO.read(frame);
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (Exception e) {
            return null; // 画面里没有可读的二维码
        }
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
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
        restartPreviewAfterDelay(0);
    }

    public void onPause() {
        scanning = false;
        handler.removeCallbacks(scan);
    }

    public void restartPreviewAfterDelay(long delayMS) {
        scanning = true;
        handler.removeCallbacks(scan);
        handler.postDelayed(scan, delayMS);
    }
}
