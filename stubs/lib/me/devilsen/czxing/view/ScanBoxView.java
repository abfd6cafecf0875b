// Stand-in for CZXing's ScanBoxView: the scan frame drawn over the camera, a centred square with a mask around it.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint mPaint = new Paint();
    private int mMaskColor = Color.parseColor("#33000000");
    private int mBoxTopOffset;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setBoxTopOffset(int offset) {
        mBoxTopOffset = offset;
        invalidate();
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        invalidate();
    }

    /**
     * Only the mask is drawn; CZXing's ScanBoxView also draws the box's corner marks and an
     * animated scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), size = Math.min(w, h) * 3 / 5;
        int left = (w - size) / 2, top = (h - size) / 2 + mBoxTopOffset;
        mPaint.setColor(mMaskColor);
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, top + size, w, h, mPaint);
        canvas.drawRect(0, top, left, top + size, mPaint);
        canvas.drawRect(left + size, top, w, top + size, mPaint);
    }
}
