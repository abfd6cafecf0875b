/*
 * Feeds a ViewPager with fragments from a caller's list. With the three-argument constructor it
 * also supplies a tab title for each page, taken from a parallel list at the same index.
 */
package com.zenlerel.novel.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTitleAdapter extends FragmentPagerAdapter {
    private List<?> fragments;
    private List<String> titles;

    /**
     * This constructor leaves titles null.
     */
    public FragmentTitleAdapter(FragmentManager fm, List<?> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentTitleAdapter(FragmentManager fm, List<?> fragments, List<String> fragmentsTitle) {
        super(fm);
        this.fragments = fragments;
        this.titles = fragmentsTitle;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles needs at least that many
        // entries.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
