// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: a text line shown while loading more (no arrow drawn).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在加载...");
    }

    /** Size of the arrow drawable, which this stand-in does not draw. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
