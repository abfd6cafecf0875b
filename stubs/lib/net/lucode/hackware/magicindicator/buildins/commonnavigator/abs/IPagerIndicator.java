// Stand-in for MagicIndicator's IPagerIndicator: drawn over the titles, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * MagicIndicator passes PositionData objects, not views, to onPositionDataProvide.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in order; the indicator reads their bounds. */
    void onPositionDataProvide(List<View> titleViews);
}
