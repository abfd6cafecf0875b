// Stand-in for SmartRefreshLayout 1.x DefaultRefreshFooterCreator: makes the footer of every new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

public interface DefaultRefreshFooterCreator {
    View createRefreshFooter(Context context, RefreshLayout layout);
}
