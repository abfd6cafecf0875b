/*
 * Shows system messages and interaction messages on two pages under a tabbed MagicIndicator strip.
 * It adds a clear-all view that empties whichever page is currently showing. initViews() makes
 * that view visible, fills the fragment and title lists in matching order, attaches the adapter,
 * and binds a CommonNavigator to the pager through ViewPagerHelper. onClick maps the pager's
 * current index back to a fragment by casting. Because of that cast, the order in which fragments
 * are added here is a rule the click handling depends on.
 */
package com.zenlerel.novel.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.behavior.ScaleTransitionPagerTitleView;
import com.zenlerel.novel.ui.adapter.FragmentListAdapter;
import com.zenlerel.novel.ui.fragment.user.FragmentMessageHuDong;
import com.zenlerel.novel.ui.fragment.user.FragmentMessageSystem;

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

public class ActivityMyMessage extends BaseActivity {

    @BindView(R.id.magic_dis)
    MagicIndicator magicMessage;
    @BindView(R.id.vp_my_dis)
    ViewPager viewPager;
    /**
     * This view is in the layout shared with ActivityMyBill and ActivityMyDis, but only this
     * screen turns it on.
     */
    @BindView(R.id.tv_clear_all)
    TextView tvClear;
    /**
     * Kept as a field because onClick reaches the page fragments through it.
     */
    private FragmentListAdapter pagerAdapter;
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
        // Makes the clear-all view visible. The other screens using activity_my_dis do not touch
        // this view.
        tvClear.setVisibility(View.VISIBLE);
        // Index 0 must stay FragmentMessageSystem and index 1 FragmentMessageHuDong. The casts in
        // onClick assume this order and would throw ClassCastException if it changed.
        fragmentList.add(new FragmentMessageSystem());
        fragmentList.add(new FragmentMessageHuDong());
        titleList.add(getResources().getString(R.string.setting_system));
        titleList.add(getResources().getString(R.string.message_hudong));
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, which holds two entries like the
                // fragment list.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so this title's click listener can move the pager to its page.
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
                // The underline is a fixed width. At density 2.0 it is 6 px high and 36 px wide.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setColors(getResources().getColor(R.color.color_red_text));
                return indicator;
            }
        });
        // The navigator is attached before binding, so page changes from swipes or tab clicks move
        // the highlighted title.
        magicMessage.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicMessage, viewPager);

    }

    /**
     * Both ids share this handler, and the switch on the view id tells them apart.
     */
    @OnClick({R.id.al_back, R.id.tv_clear_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_back:
                finish();
                break;
            case R.id.tv_clear_all:
                // The current page decides which fragment is cleared. Example: with the second tab
                // showing, getCurrentItem() returns 1, so FragmentMessageHuDong.clearMessage()
                // runs and the system page is left alone.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        ((FragmentMessageSystem) pagerAdapter.getItem(0)).clearMessage();
                        break;
                    // With only two pages, the default branch below is not reached by a pager
                    // built here.
                    case 1:
                        ((FragmentMessageHuDong) pagerAdapter.getItem(1)).clearMessage();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
