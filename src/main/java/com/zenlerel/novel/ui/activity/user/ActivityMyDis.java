/*
 * Shows the user's book discussions and replies on two pages of a ViewPager under a tabbed
 * MagicIndicator strip, with a back view that closes the screen. initViews() fills the fragment
 * and title lists in the same order and attaches the adapter. It then builds a CommonNavigator
 * whose adapter reads the title list and whose title clicks move the pager. ViewPagerHelper.bind
 * keeps the strip in step with swipes. The pager starts at its first page because nothing here
 * selects another.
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
import com.zenlerel.novel.ui.fragment.user.FragmentMyDis;
import com.zenlerel.novel.ui.fragment.user.FragmentMyReply;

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

public class ActivityMyDis extends BaseActivity {

    @BindView(R.id.magic_dis)
    MagicIndicator magicDis;
    @BindView(R.id.vp_my_dis)
    ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    /**
     * Title i labels fragment i. Both lists are filled in setupMagicIndicator in matching order:
     * discussions first, then replies.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private CommonNavigator commonNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dis;
    }

    @Override
    protected void initViews() {
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        fragmentList.add(new FragmentMyDis());
        fragmentList.add(new FragmentMyReply());
        titleList.add(getResources().getString(R.string.book_dis));
        titleList.add(getResources().getString(R.string.reply));
        // The adapter takes the fragment list, so the number of pages equals fragmentList.size(),
        // which is 2 here.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count decides how many tabs are built. If a fragment were added without a
                // title, it would get no tab. If a title were added without a fragment, its tab
                // click would ask for a page the pager clamps to its last one.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so the click listener can move the pager to this title's page.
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
                // The underline has a fixed width rather than the title's width. At density 3.0 it
                // is 9 px high and 54 px wide.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setColors(getResources().getColor(R.color.color_red_text));
                return indicator;
            }
        });
        // The navigator is attached before bind. bind then registers a page-change listener on the
        // pager that forwards scroll and selection to the indicator.
        magicDis.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicDis, viewPager);

    }

    /**
     * Only the back view reaches this handler. The default branch ignores anything else.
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
