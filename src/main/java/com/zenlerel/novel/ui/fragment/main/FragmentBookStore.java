/*
 * Builds the store screen's three category tabs when lazyLoad runs, ordering them by the reader's
 * saved category preference. tryLoadData reads the preference and fills the titles and the
 * matching FragmentBookFine pages in the same order. It attaches them to the ViewPager and drives
 * a MagicIndicator title bar from the pager's scroll callbacks. Each page change runs
 * updateSexForPage, which maps the position back to its category in the global
 * AppConstants.STORE_CHANNEL, so the order built in tryLoadData and the switch there must stay in
 * step. The search and classify buttons open their own activities.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.behavior.ScaleTransitionPagerTitleView;
import com.zenlerel.novel.ui.activity.book.ActivityBookStoreClassify;
import com.zenlerel.novel.ui.activity.book.ActivitySearch;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.fragment.store.FragmentBookFine;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.ReadSettings;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FragmentBookStore extends BaseLazyFragment {
    @BindView(R.id.rl_book_store_top)
    View rlTop;
    @BindView(R.id.iv_book_classify)
    ImageView ivClassify;
    @BindView(R.id.pager_book_store)
    ViewPager pagerStore;
    @BindView(R.id.magic_store)
    MagicIndicator magicStore;
    private CommonNavigator navigator;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> classifyTitles = new ArrayList<>();
    private FragmentTitleAdapter pagerAdapter;
    private int pageIndex = 0; //页面Index
    private boolean started = false;
    private int sexCode = 1; //1:FEMALE, 2:MALE, 3:ICIYUAN

    private String bookTypeSex ;//记录用户选择的 男女频类型

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_store;
    }

    @Override
    protected void initView() {

    }

    /**
     * This overrides BaseLazyFragment's hook. initView is empty, so the tabs and pager are built
     * only here.
     */
    @Override
    protected void lazyLoad() {
        started = true;
        tryLoadData();
    }

    /**
     * Example: with "MALE" saved, the titles become boy, girl, iciyuan, the pages become MALE,
     * FEMALE, ICIYUAN, sexCode is 2 and STORE_CHANNEL is "MALE". Any other value, including null,
     * takes the last branch and puts ICIYUAN first; TextUtils.equals compares null without
     * throwing.
     */
    private void tryLoadData() {

        //设置数据

        bookTypeSex = ReadSettings.getInstance().getBookTypeSex();
        LogUtils.i("classify===" + bookTypeSex);
        if (TextUtils.equals(bookTypeSex, "FEMALE")) {
            // AppConstants.STORE_CHANNEL holds the category of the page on screen;
            // here it starts as the first tab's category.
            AppConstants.STORE_CHANNEL = "FEMALE";
            sexCode = 1;
            // Title index i must label fragment index i, because the adapter pairs them by
            // position.
            classifyTitles.clear();
            classifyTitles.add(getResources().getString(R.string.book_classify_girl));
            classifyTitles.add(getResources().getString(R.string.book_classify_boy));
            classifyTitles.add(getResources().getString(R.string.book_classify_iciyuan));
            fragments.add(FragmentBookFine.newInstance("FEMALE"));
            fragments.add(FragmentBookFine.newInstance("MALE"));
            fragments.add(FragmentBookFine.newInstance("ICIYUAN"));
        } else if (TextUtils.equals(bookTypeSex, "MALE")) {
            AppConstants.STORE_CHANNEL = "MALE";
            sexCode = 2;
            classifyTitles.clear();
            classifyTitles.add(getResources().getString(R.string.book_classify_boy));
            classifyTitles.add(getResources().getString(R.string.book_classify_girl));
            classifyTitles.add(getResources().getString(R.string.book_classify_iciyuan));
            fragments.add(FragmentBookFine.newInstance("MALE"));
            fragments.add(FragmentBookFine.newInstance("FEMALE"));
            fragments.add(FragmentBookFine.newInstance("ICIYUAN"));
        } else {
            AppConstants.STORE_CHANNEL = "ICIYUAN";
            sexCode = 3;
            classifyTitles.clear();
            classifyTitles.add(getResources().getString(R.string.book_classify_iciyuan));
            classifyTitles.add(getResources().getString(R.string.book_classify_girl));
            classifyTitles.add(getResources().getString(R.string.book_classify_boy));
            fragments.add(FragmentBookFine.newInstance("ICIYUAN"));
            fragments.add(FragmentBookFine.newInstance("FEMALE"));
            fragments.add(FragmentBookFine.newInstance("MALE"));
        }

        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        pagerAdapter = new FragmentTitleAdapter(getChildFragmentManager(), fragments, classifyTitles);
        pagerStore.setAdapter(pagerAdapter);
        // A limit of 3 pages on each side covers all three tabs, so no page is destroyed while
        // swiping and each keeps its loaded content.
        pagerStore.setOffscreenPageLimit(3);

        navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the bar's width instead of laying them out in a
        // scrolling strip.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return classifyTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A title view is built for each index. The final index is captured, so tapping a
                // title selects the matching page.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(classifyTitles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_grey_dark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_red_text));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pagerStore.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18dp width set below rather than the
                // title's width. The differing start and end interpolators make the line stretch
                // and then shrink as it slides.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 18));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_red_text));
                return linePagerIndicator;
            }
        });

        magicStore.setNavigator(navigator);
        // The indicator is not linked to the pager any other way here, so each callback is
        // forwarded by hand to keep it in step with swipes.
        pagerStore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicStore.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicStore.onPageSelected(position);
                // updateSexForPage runs on every selection, including taps on titles, because
                // those also go through setCurrentItem.
                pagerStore.setCurrentItem(position);
                updateSexForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicStore.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * This is the inverse of the tab order built in tryLoadData: given bookTypeSex and a page
     * position, it writes that page's category to STORE_CHANNEL. Example: with bookTypeSex null
     * the order is ICIYUAN, FEMALE, MALE, so position 2 yields "MALE". Positions outside 0 to 2
     * leave STORE_CHANNEL as it was.
     */
    private void updateSexForPage(int position) {
        switch (position) {
            case 0:
                if (TextUtils.equals(bookTypeSex, "FEMALE")) {
                    AppConstants.STORE_CHANNEL = "FEMALE";
                } else if (TextUtils.equals(bookTypeSex, "MALE")) {
                    AppConstants.STORE_CHANNEL = "MALE";
                } else {
                    AppConstants.STORE_CHANNEL = "ICIYUAN";
                }
                break;
            case 1:
                if (TextUtils.equals(bookTypeSex, "FEMALE")) {
                    AppConstants.STORE_CHANNEL = "MALE";
                } else if (TextUtils.equals(bookTypeSex, "MALE")) {
                    AppConstants.STORE_CHANNEL = "FEMALE";
                } else {
                    AppConstants.STORE_CHANNEL = "FEMALE";
                }
                break;
            case 2:
                if (TextUtils.equals(bookTypeSex, "FEMALE")) {
                    AppConstants.STORE_CHANNEL = "ICIYUAN";
                } else if (TextUtils.equals(bookTypeSex, "MALE")) {
                    AppConstants.STORE_CHANNEL = "ICIYUAN";
                } else {
                    AppConstants.STORE_CHANNEL = "MALE";
                }
                break;

        }


    }

    /**
     * The generated binding routes both ids here. The id check picks the screen to open, and any
     * other id does nothing.
     */
    @OnClick({R.id.tv_search, R.id.iv_book_classify})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            IntentNavigator.gotoActivity(getActivity(), ActivitySearch.class);
        } else if (view.getId() == R.id.iv_book_classify) {
            IntentNavigator.gotoActivity(getActivity(), ActivityBookStoreClassify.class);
        }
    }
}
