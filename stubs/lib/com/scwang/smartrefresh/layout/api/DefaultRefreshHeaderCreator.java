// Stand-in for SmartRefreshLayout 1.x DefaultRefreshHeaderCreator: makes the header of every new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

public interface DefaultRefreshHeaderCreator {
    View createRefreshHeader(Context context, RefreshLayout layout);
}
