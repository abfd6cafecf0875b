/*
 * Runs a splash screen that shows a stored welcome image, then moves on to the next screen when a
 * three-second countdown ends. The image's picture URL, link and start/end time window come from a
 * record in the local book database, which may be absent. Tapping skip cancels the countdown and
 * moves on at once. Tapping the image while the current time is inside the record's window opens
 * either a book page or a web page from the link. The single timer is cancelled before each early
 * exit, so its onFinish does not navigate a second time.
 */
package com.zenlerel.novel.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.model.bean.BeanWelcome;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ReadSettings;

public class ActivityWelcome extends BaseActivity {

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;

    private CountDownTimer skipTimer;

    /**
     * Both stay null when the database has no welcome record, and the image loader is then called
     * with a null URL.
     */
    private String picUrl, link;
    private BeanWelcome welcome;
    private int splashState = 1;
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_guide;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        startSplash();
    }

    private void startSplash() {
        welcome = BookDatabase.getInstance().getWelcomeImg();
        if (welcome != null) {
            picUrl = welcome.getPic();
            link = welcome.getLink();
        }
        GlideImageLoader.loadWelcomeImg(this, picUrl, ivWelcome);

        // Runs for 3000 ms in total and ticks every 1000 ms. The label shows whole seconds left by
        // integer division, so 2999 ms left is shown as "2s".
        skipTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkip.setText(getResources().getString(R.string.jump_over) + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                gotoNextPage();
            }
        };
        skipTimer.start();
    }

    @OnClick({R.id.tv_skip, R.id.iv_welcome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // ignore repeated taps within 500 ms
                if ((System.currentTimeMillis() - lastClickTime) < 500){
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Cancelling before navigating stops onFinish from opening the next screen again.
                skipTimer.cancel();
                gotoNextPage();
                break;
            case R.id.iv_welcome:
                if (welcome != null && !TextUtils.isEmpty(link)) {
                    // The image only acts when both times are present. Both times and
                    // AppConstants.getTime() are parsed as longs, so a non-numeric value throws
                    // NumberFormatException.
                    if ((!TextUtils.isEmpty(welcome.getStart_time()) && !TextUtils.isEmpty(welcome.getEnd_time()))){
                        // The window is start < now <= end: a click at exactly the start time is
                        // ignored, and one at exactly the end time is accepted.
                        if (Long.valueOf(welcome.getEnd_time()) >= Long.valueOf(AppConstants.getTime())
                                && Long.valueOf(welcome.getStart_time()) < Long.valueOf(AppConstants.getTime())){
                            if (link.contains("bookId=")){
                                // The book id is the text after "bookId=" up to the next "&", e.g.
                                // "...?bookId=42&from=boot" gives "42".
                                String[] split = link.split("bookId=", 2);
                                IntentNavigator.gotoBookInfo(this, split[1].split("&")[0]);
                            } else if (link.contains("http")){
                                IntentNavigator.gotoWeb(this, link);
                            }
                            skipTimer.cancel();
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Chooses the sex-choice screen while no book type preference is saved, otherwise the main
     * screen. Reached from the timer's onFinish and from the skip tap.
     */
    private void gotoNextPage() {
        if (TextUtils.isEmpty(ReadSettings.getInstance().getBookTypeSex())){
            IntentNavigator.gotoActivity(this, ActivityChooseSex.class);
        } else {
            IntentNavigator.gotoActivity(this, ActivityMain.class);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown so it cannot open the next screen after the user has left.
        skipTimer.cancel();
        finish();
        super.onBackPressed();
    }
}
