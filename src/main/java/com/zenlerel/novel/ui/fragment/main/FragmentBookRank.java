/*
 * Builds a ranking screen of three tabs, each a FragmentBookStoreRank for one category, ordered so
 * the category from ReadSettings comes first. lazyLoad fills the titles and fragments lists in
 * matching order and hands both to FragmentTitleAdapter for the ViewPager. It then builds a
 * MagicIndicator tab strip from the same titles list and binds the strip to the pager. The bound
 * views must already be set when lazyLoad runs, because it writes to them directly.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.fragment.store.FragmentBookStoreRank;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.ReadSettings;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @功能介绍：排行
 */
public class FragmentBookRank extends BaseLazyFragment {

    /**
     * Both views are filled by FragmentBookRank_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.magic_store)
    MagicIndicator magicStore;
    @BindView(R.id.viewpager_book_rank)
    ViewPager viewpagerBookRank;
    private Bundle bundle;
    /**
     * titles and fragments run in parallel: titles[i] labels the page fragments[i]. The indicator
     * adapter also reads titles, so both lists must keep the same size and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private CommonNavigator navigator;
    /**
     * Stays 0 when there are no arguments; Bundle.getInt also returns 0 when the "position" key is
     * absent.
     */
    private int position = 0;
    private FragmentTitleAdapter pagerAdapter;
    private String bookSex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_rank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        bundle = getArguments();
        if (bundle != null) {
            position = getArguments().getInt("position");
        }
        // Only "FEMALE" and "MALE" choose their own order. Any other value, null included, takes
        // the last branch, because TextUtils.equals treats null as unequal to a string.
        bookSex = ReadSettings.getInstance().getBookTypeSex();
        if (TextUtils.equals(bookSex, "FEMALE")) {
            // This writes the shared AppConstants.STORE_CHANNEL field. It always ends up holding the
            // category shown in the first tab.
            AppConstants.STORE_CHANNEL = "FEMALE";
            // Each title string is added at the same index as the fragment created with the
            // matching category, so tab labels line up with their pages.
            titles.clear();
            titles.add(getResources().getString(R.string.book_classify_girl));
            titles.add(getResources().getString(R.string.book_classify_boy));
            titles.add(getResources().getString(R.string.book_classify_iciyuan));
            fragments.add(FragmentBookStoreRank.newInstance("FEMALE"));
            fragments.add(FragmentBookStoreRank.newInstance("MALE"));
            fragments.add(FragmentBookStoreRank.newInstance("ICIYUAN"));

        } else if (TextUtils.equals(bookSex, "MALE")) {
            AppConstants.STORE_CHANNEL = "MALE";
            titles.clear();
            titles.add(getResources().getString(R.string.book_classify_boy));
            titles.add(getResources().getString(R.string.book_classify_girl));
            titles.add(getResources().getString(R.string.book_classify_iciyuan));
            fragments.add(FragmentBookStoreRank.newInstance("MALE"));
            fragments.add(FragmentBookStoreRank.newInstance("FEMALE"));
            fragments.add(FragmentBookStoreRank.newInstance("ICIYUAN"));

        } else {
            AppConstants.STORE_CHANNEL = "ICIYUAN";
            titles.clear();
            titles.add(getResources().getString(R.string.book_classify_iciyuan));
            titles.add(getResources().getString(R.string.book_classify_girl));
            titles.add(getResources().getString(R.string.book_classify_boy));
            fragments.add(FragmentBookStoreRank.newInstance("ICIYUAN"));
            fragments.add(FragmentBookStoreRank.newInstance("FEMALE"));
            fragments.add(FragmentBookStoreRank.newInstance("MALE"));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragmentTitleAdapter(getChildFragmentManager(), fragments, titles);
        viewpagerBookRank.setAdapter(pagerAdapter);
        // Each of the three pages has at most two neighbours, so a limit of 3 keeps every page
        // alive once it has been created, and none is torn down while swiping.
        viewpagerBookRank.setOffscreenPageLimit(3);

        navigator = new CommonNavigator(getActivity());
        // Adjust mode makes the tabs share the strip's width evenly instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_grey_dark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_red_text));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpagerBookRank.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width set below, not at the
                // title's width. The two interpolators make the line's start accelerate and its
                // end decelerate as it slides.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setColors(getResources().getColor(R.color.color_red_text));
                return indicator;
            }
        });
        magicStore.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the strip so it follows swipes; tab
        // taps move the pager the other way through setCurrentItem.
        ViewPagerHelper.bind(magicStore, viewpagerBookRank);
    }

}
