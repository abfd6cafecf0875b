// Stand-in for CZXing's ScanView. The camera is a device this stand-in lacks: the view shows the scan box and
// never reports a scan (nor a camera error) by itself; the camera calls do nothing.
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScanView extends FrameLayout {
    private final ScanBoxView mScanBox;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBox = new ScanBoxView(context);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return mScanBox;
    }

    public void setScanListener(ScanListener listener) {
    }

    public void openCamera() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public void closeCamera() {
    }

    public void onDestroy() {
    }
}
