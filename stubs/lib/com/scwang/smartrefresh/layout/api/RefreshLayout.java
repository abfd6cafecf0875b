// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: the first is the header's background, the second its text colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
