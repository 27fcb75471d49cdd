// Stand-in for the zxing ScannerView library (a camera: there is no camera here): written from this
// app's callers. The frame comes from the setting that ScannerView reads.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {

    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
