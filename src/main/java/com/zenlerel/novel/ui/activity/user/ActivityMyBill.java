/*
 * Shows recharge and consume records on two swipeable pages under a tabbed MagicIndicator strip,
 * with a back view that closes the screen. initViews() fills the fragment list and the title list
 * in the same order and attaches the pager adapter. It then jumps to the page named by the intent
 * extra "position" and builds a CommonNavigator whose titles and underline follow the pager
 * through ViewPagerHelper. initViews() uses the bound view fields right away, so they must be set
 * before it runs.
 */
package com.zenlerel.novel.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.behavior.ScaleTransitionPagerTitleView;
import com.zenlerel.novel.ui.adapter.FragmentListAdapter;
import com.zenlerel.novel.ui.fragment.user.FragmentMyConsume;
import com.zenlerel.novel.ui.fragment.user.FragmentMyRecharge;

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

public class ActivityMyBill extends BaseActivity {

    @BindView(R.id.magic_dis)
    MagicIndicator magicBill;
    @BindView(R.id.vp_my_dis)
    ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    /**
     * Entry i is the page labelled by titleList entry i. Both lists get two entries, added in the
     * same order, and getCount() relies on their sizes matching.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private CommonNavigator commonNavigator;
    /**
     * The page to show first, taken from the launching intent. It is 0, the recharge page, when
     * the extra is absent.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dis;
    }

    @Override
    protected void initViews() {
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        // Sets dark status-bar text on a white status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        fragmentList.add(new FragmentMyRecharge());
        fragmentList.add(new FragmentMyConsume());
        titleList.add(getResources().getString(R.string.recharge));
        titleList.add(getResources().getString(R.string.consume));
        // Example: an intent carrying position 1 opens on FragmentMyConsume. A value outside 0..1
        // reaches setCurrentItem unchanged, and ViewPager clamps it to the nearest valid page.
        currentPosition = getIntent().getIntExtra("position", 0);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A title view is built for each index. index is final so the click listener below
                // can move the pager to that page; ViewPagerHelper then moves the tab highlight to
                // match.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_grey_dark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_red_text));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setColors(getResources().getColor(R.color.color_red_text));
                return indicator;
            }
        });
        // Marks the starting tab as selected so the strip agrees with the page already picked by
        // setCurrentItem above. That jump happened before ViewPagerHelper.bind registered any page
        // listener.
        commonNavigator.onPageSelected(currentPosition);
        magicBill.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicBill, viewPager);

    }

    /**
     * Only the back view is routed here. Any other id falls to the default branch and is ignored.
     */
    @OnClick({R.id.al_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_back:
                finish();
                break;
            default:
                break;
        }
    }
}
