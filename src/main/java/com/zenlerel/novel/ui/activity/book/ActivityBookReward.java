/*
 * Shows a full-width window pinned to the bottom of the screen with two tabs, recommendation votes
 * and monthly votes, each backed by a fragment in a ViewPager. initViews sets up the window, reads
 * the book id and starting tab from the intent, and then links the tab bar to the pager. getBookId
 * returns the id read from the intent.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.fragment.book.FragmentBookRecommend;
import com.zenlerel.novel.ui.fragment.book.FragmentBookReward;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书支持（投月票或推荐）
 */
public class ActivityBookReward extends BaseActivity {

  @BindView(R.id.tablayout_reward)
  TabLayout tablayoutReward;
  @BindView(R.id.viewpager_reward)
  ViewPager viewpagerReward;

  /**
   * Titles and fragments are paired by index, so both lists must be filled in the same order:
   * index 0 is recommendation, index 1 is monthly votes.
   */
  private List<String> tabTitles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  private FragmentTitleAdapter pagerAdapter;
  private String bookId;              // 图书ID
  private int   initialPosition;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_book_reward;
  }

  @Override
  protected void initViews() {
    /* 点击窗口外部时关闭Activity */
    setFinishOnTouchOutside(true);
    /* 初始化打开方式为底部弹出 */
    initWindow();
    /* 初始化标题栏集合 */
    tabTitles.add("推荐票");
    tabTitles.add("投月票");
    /* 获取图书ID */
    bookId = getIntent().getStringExtra("book_id");
    // Defaults to 0, the recommendation tab, when the intent has no "position" extra.
    initialPosition = getIntent().getIntExtra("position", 0);
    /* 初始化Fragment */
    fragments.add(new FragmentBookRecommend());
    fragments.add(new FragmentBookReward());
    pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(), fragments, tabTitles);
    viewpagerReward.setAdapter(pagerAdapter);
    // setupWithViewPager builds its tabs from the adapter's page titles, so it has to run after
    // setAdapter.
    tablayoutReward.setupWithViewPager(viewpagerReward);
    viewpagerReward.setCurrentItem(initialPosition);
    tablayoutReward.getTabAt(initialPosition);
  }

  /**
   * Returns null when the intent carried no "book_id" extra.
   */
  public String getBookId() {
    return bookId;
  }

  private void initWindow() {
    Window win = this.getWindow();
    WindowManager.LayoutParams lp = win.getAttributes();
    // Sets the width to the display's full pixel width, so the window spans the screen whatever
    // width its theme gives it.
    lp.width = getResources().getDisplayMetrics().widthPixels;
    lp.gravity = Gravity.BOTTOM;    // 底部显示
    win.setAttributes(lp);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, 0);    // 取消底部弹出缓动动画
  }


}
