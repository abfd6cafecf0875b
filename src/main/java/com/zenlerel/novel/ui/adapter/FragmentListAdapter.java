/*
 * Feeds a ViewPager with pages taken in order from a caller's list of fragments. When the base
 * adapter destroys a page, its view is also taken out of the pager.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<?> fragments;

    public FragmentListAdapter(FragmentManager fm, List<?> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Elements must be Fragments. The list is held by reference, not copied, so later changes
        // to it change the pages.
        return (Fragment) fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After the base removal, this page's view leaves the container at once.
        super.destroyItem(container, position, object);
        container.removeView(((Fragment) object).getView());
    }


}
