// Stand-in for the zxing ScannerView library (a camera: there is no camera here): written from this
// app's callers. A plain FrameLayout that shows no preview and never scans.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {

    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
