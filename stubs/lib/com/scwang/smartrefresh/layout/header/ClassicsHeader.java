// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: a text line shown while refreshing (no arrow drawn).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在刷新...");
    }

    /** Size of the arrow drawable, which this stand-in does not draw. */
    public ClassicsHeader setDrawableSize(float size) {
        return this;
    }
}
