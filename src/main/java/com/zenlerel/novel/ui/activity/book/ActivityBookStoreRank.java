/*
 * Shows book rankings in three tabbed pages, one FragmentBookStoreRank per channel (MALE, FEMALE,
 * ICIYUAN), with a MagicIndicator tab strip above a ViewPager. setupViews reads the starting
 * channel from AppConstants.STORE_CHANNEL and turns it into a page index through initCurrentIndex.
 * It then builds titles and fragments in the same order, so that index picks the matching page and
 * tab. ViewPagerHelper.bind ties the strip to the pager, and clicking a title moves the pager.
 */
package com.zenlerel.novel.ui.activity.book;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.fragment.store.FragmentBookStoreRank;
import com.zenlerel.novel.util.AppConstants;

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

public class ActivityBookStoreRank extends BaseActivityWithTitle {
    private String gender;
    /**
     * Page shown first: 0 for MALE, 1 for FEMALE, 2 for anything else.
     */
    private int currentIndex;
    private FragmentTitleAdapter pagerAdapter;
    /**
     * Must stay in the same order as fragments, since the adapter and the tab strip pair titles
     * with pages by index.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private CommonNavigator navigator;

    @BindView(R.id.viewpager_book_rank)
    ViewPager viewpagerBookRank;
    @BindView(R.id.magic_store)
    MagicIndicator magicStore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_rank;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        setTitleText(getResources().getString(R.string.fragment_book_rank));
        // View.setElevation exists only from API 21, hence the version check; zero elevation
        // removes the toolbar shadow above the tabs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        gender = AppConstants.STORE_CHANNEL;

        // Depends on gender being set on the line above.
        initCurrentIndex();

        titles.add(getResources().getString(R.string.book_classify_boy));
        titles.add(getResources().getString(R.string.book_classify_girl));
        titles.add(getResources().getString(R.string.book_classify_iciyuan));

        fragments.add(FragmentBookStoreRank.newInstance("MALE"));
        fragments.add(FragmentBookStoreRank.newInstance("FEMALE"));
        fragments.add(FragmentBookStoreRank.newInstance("ICIYUAN"));

        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(), fragments, titles);
        viewpagerBookRank.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
        // rebuild a fragment.
        viewpagerBookRank.setOffscreenPageLimit(3);
        viewpagerBookRank.setCurrentItem(currentIndex);

        navigator = new CommonNavigator(this);
        // Adjust mode stretches the titles so they share the strip's width equally.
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
                    public void onClick(View v) {
                        // index is final, so each title moves the pager to its own page.
                        viewpagerBookRank.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setColors(getResources().getColor(R.color.color_red_text));
                return indicator;
            }

        });

        // Marks the starting tab before binding, because setCurrentItem ran before
        // ViewPagerHelper.bind and the strip receives only later page changes.
        navigator.onPageSelected(currentIndex);
        magicStore.setNavigator(navigator);
        ViewPagerHelper.bind(magicStore, viewpagerBookRank);
    }

    /**
     * An unknown or null channel lands on page 2 here, whereas the classify screen falls back to
     * its first row.
     */
    private void initCurrentIndex() {
        if (TextUtils.equals(gender, "MALE")) {
            currentIndex = 0;
        } else if (TextUtils.equals(gender, "FEMALE")) {
            currentIndex = 1;
        } else {
            currentIndex = 2;
        }
    }

    /**
     * This screen has no retry action.
     */
    @Override
    protected void onRetry(View view) {
    }
}
