/*
 * Hosts the app's four main pages (shelf, store, rank and my) in a ViewPager, kept in step with a
 * bottom RadioGroup through setCurrent. On start it sends a version request that may show an
 * advert dialog. It also shows an agreement dialog on every start until the user accepts it once.
 * When the bottom bar is hidden, a back press goes to the shelf page; otherwise, a second press
 * within two seconds is needed to exit.
 */
package com.zenlerel.novel.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanInitApp;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.FragmentTitleAdapter;
import com.zenlerel.novel.ui.dialog.DialogAgreementTip;
import com.zenlerel.novel.ui.dialog.DialogNewAdvert;
import com.zenlerel.novel.ui.fragment.main.FragmentBookRank;
import com.zenlerel.novel.ui.fragment.main.FragmentBookShelf;
import com.zenlerel.novel.ui.fragment.main.FragmentBookStore;
import com.zenlerel.novel.ui.fragment.main.FragmentMy;
import com.zenlerel.novel.util.PreferenceUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager_main)
    ViewPager viewPagerMain;
    @BindView(R.id.rg_tab_bar)
    RadioGroup rgTabBar;
    private FragmentPagerAdapter pagerAdapter;
    private Disposable subscription;

    private DialogNewAdvert advertDialog;

    private DialogAgreementTip agreementDialog;


    /**
     * Page order here matches the indexes used by setCurrent and onCheckedChanged (0 shelf, 1
     * store, 2 rank, 3 my), and onBackPressed casts item 0 to FragmentBookShelf.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * toast.
     */
    private long lastBackPressTime = 0;


    /**
     * Mirrors the bottom bar's visibility: hideBottom and showBottom set it, and onBackPressed
     * reads it to decide whether the press goes to the shelf page.
     */
    private boolean bottomVisible = true;

    /**
     * Both buttons close the dialog, but only sure stores the flag, so after a cancel the dialog
     * appears again the next time the main views are built.
     */
    private DialogAgreementTip.AgreementCallback agreementListener = new DialogAgreementTip.AgreementCallback() {
        @Override
        public void cancel() {
            dismissAgreementTip();
        }

        @Override
        public void sure() {
            PreferenceUtils.getInstance().putBoolean("has_read_agreement_tip", true);
            dismissAgreementTip();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initViews() {
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes at once
        // and builds none of its pages.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initMainViews();
    }


    private void initMainViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        rgTabBar.setOnCheckedChangeListener(this);
        fragments.add(new FragmentBookShelf());
        fragments.add(new FragmentBookStore());
        fragments.add(new FragmentBookRank());
        fragments.add(new FragmentMy());

        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(), fragments);
        // With four pages, a limit of 4 keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        viewPagerMain.setOffscreenPageLimit(4);
        viewPagerMain.setAdapter(pagerAdapter);
        viewPagerMain.addOnPageChangeListener(this);
        checkVersion();

        showAgreementTip();
    }

    private void showAgreementTip() {
        // Reads the flag that the agreement callback's sure writes; any earlier dialog is
        // dismissed before a new one replaces it.
        if (!PreferenceUtils.getInstance().getBoolean("has_read_agreement_tip", false)) {
            if (agreementDialog != null) {
                agreementDialog.dismiss();
            }
            agreementDialog = new DialogAgreementTip(this, agreementListener);
            // Not cancelable, so back does not close it; only the callback's buttons do.
            agreementDialog.setCancelable(false);

            agreementDialog.show();
        }
    }

    private void dismissAgreementTip() {
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }

    /**
     * Sends the app's version code as a string; if the reply's advert status is "Y", its picture
     * and link are shown in a dialog on the main thread. Errors are swallowed, which leaves the
     * screen without an advert.
     */
    private void checkVersion() {
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = RxUtils.getsInstance().createService().postVersion(getVersionCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanInitApp>() {
                    @Override
                    public void accept(BeanInitApp initApp) throws Exception {
                        if (TextUtils.equals(initApp.getAdvert().getStatus(), "Y")) {
                            showAdvert(initApp.getAdvert().getPic(), initApp.getAdvert().getLink());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        addDisposable(subscription);
    }

    private void showAdvert(String imgUrl, String linkUrl) {
        advertDialog = new DialogNewAdvert(this, linkUrl, imgUrl);
        advertDialog.setCanceledOnTouchOutside(false);
        advertDialog.show();
    }


    /**
     * Reads this package's versionCode; if the lookup throws, it returns 1, which checkVersion
     * then sends as "1".
     */
    private int getVersionCode() {
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Maps a tapped tab to its page index; ids not listed here are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_book_shelf:
                setCurrent(0);
                break;
            case R.id.rb_book_store:
                setCurrent(1);
                break;
            case R.id.rb_book_rank:
                setCurrent(2);

                break;
            case R.id.rb_my:
                setCurrent(3);
                break;
        }
    }

    /**
     * 页面被选中时，让底部按钮跟着变
     *
     * @param position 哪个页面被选中
     **/
    @Override
    public void onPageSelected(int position) {
        // Together with onCheckedChanged this forms a loop through setCurrent. The loop ends
        // because setCurrentItem on the page already shown reports no new selection, and
        // RadioGroup.check on the already checked id does nothing.
        setCurrent(position);
    }

    /**
     * After this, the next back press is handled by the shelf page instead of starting the exit
     * countdown.
     */
    public void hideBottom() {
        rgTabBar.setVisibility(View.GONE);
        bottomVisible = false;
    }

    public void showBottom() {
        rgTabBar.setVisibility(View.VISIBLE);
        bottomVisible = true;
    }

    /**
     * 滚动切换
     *
     * @param item 哪个页面被选中
     */
    public void setCurrent(int item) {
        // 设置当前显示哪个页面，第二个参数true表示切换时是否有动画，这里最后选择了false，没有动画
        viewPagerMain.setCurrentItem(item, false);
        // 根据这个position选中底部按钮
        switch (item) {
            // An index outside 0 to 3 still goes to setCurrentItem but leaves the tab selection
            // unchanged.
            case 0:
                rgTabBar.check(R.id.rb_book_shelf);
                break;
            case 1:
                rgTabBar.check(R.id.rb_book_store);
                break;
            case 2:
                rgTabBar.check(R.id.rb_book_rank);
                break;
            case 3:
                rgTabBar.check(R.id.rb_my);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onBackPressed() {

        // Resets the flag and asks the shelf page to hideTop; it does not make the tab bar visible
        // itself, and this press never exits.
        if (!bottomVisible) {
            bottomVisible = true;
            ((FragmentBookShelf) pagerAdapter.getItem(0)).hideTop();
            return;
        }

        handleBackExit();
    }

    /**
     * 处理返回事件。
     */
    private void handleBackExit() {
        // Example: presses at t=10000 ms and t=11500 ms exit, since 1500 is not over 2000; a lone
        // press at t=12500 ms only shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            //距上次按下超过两秒，提示再按一次退出
            ToastHelper.showShort(getResources().getString(R.string.click_again_quit));
            //记录第一次按下的时间
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
