/*
 * Shows the reader settings screen and keeps each control in step with where its value is stored:
 * the auto-buy toggle with a per-book status on the server, the keep-light toggle with shared
 * preferences, and the volume toggle and page mode with the ReadSettings singleton. initData reads
 * the launch extras, picks which auto-buy control is visible, fetches the current auto-buy status
 * and wires the toggle listeners. Spacing, font and page-mode actions call notifyResult, so the
 * caller gets result code 1 when this screen closes. The autoBuySkipNext flag is shared between
 * the status fetch and the toggle listener, so showing the server's state does not post it back.
 */
package com.zenlerel.novel.ui.activity.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.ActivityChooseSex;
import com.zenlerel.novel.ui.dialog.DialogReadPageMode;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ActivityReadSetting extends BaseActivityWithTitle {

    @BindView(R.id.tv_auto_buy_next)
    TextView tvAutoBuyNext;

    @BindView(R.id.al_auto_buy_next)
    View alAutoBuyNext;

    @BindView(R.id.cb_keep_light)
    ToggleButton cbKeepLight;

    @BindView(R.id.cb_autobuy)
    ToggleButton cbAutoBuy;

    @BindView(R.id.cb_keep_volume)
    ToggleButton cbKeepVolume;

    @BindView(R.id.tv_choose_sex)
    TextView tvChooseSex;

    @BindView(R.id.tv_jianju)
    TextView tvJianju;

    @BindView(R.id.tv_read_mode)
    TextView tvReadMode;

    @BindView(R.id.tv_font)
    TextView tvFont;

    /**
     * Book whose auto-buy status is read and changed, taken from the "book_id" extra.
     */
    private String bookId;

    private ReadSettings readConfig;
    private DialogReadPageMode pageModeDialog;

    /**
     * Copied from the "intent_from" extra; 0 shows the inline auto-buy toggle block, and any other
     * value shows the link to the auto-buy list instead.
     */
    private int sourceFrom = 0;
    /**
     * Holds the status string most recently returned by the server.
     */
    private String autoBuyStatus = "N";//Y、N
    /**
     * True while the next check event on cbAutoBuy comes from loadAutoBuyStatus, so the listener
     * clears the flag instead of sending "Y".
     */
    private boolean autoBuySkipNext = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_setting;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initContent(View rootView) {

    }

    @Override
    protected void initData() {
        setToolbarTitle("阅读设置");
        sourceFrom = getIntent().getIntExtra("intent_from", 0);
        bookId = getIntent().getStringExtra("book_id");
        // With the default extra 0, the toggle block appears and the status is fetched only for a
        // logged-in user.
        if (sourceFrom == 0) {
            tvAutoBuyNext.setVisibility(View.GONE);
            if (AppConstants.isLogInCheck()) {
                alAutoBuyNext.setVisibility(View.VISIBLE);
                loadAutoBuyStatus();
            } else {
                alAutoBuyNext.setVisibility(View.GONE);
            }
        } else {
            tvAutoBuyNext.setVisibility(View.VISIBLE);
            alAutoBuyNext.setVisibility(View.GONE);
        }
        // Page-mode choices in pageModeListener write through this reference.
        readConfig = ReadSettings.getInstance();

        cbAutoBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // A check by a logged-out user opens login and reverts the toggle, and that
                    // revert fires this listener again with false.
                    if (!AppConstants.isLogInCheck()) {
                        IntentNavigator.gotoLogin(ActivityReadSetting.this);
                        cbAutoBuy.setChecked(false);
                    } else {
                        // A check caused by loadAutoBuyStatus only consumes the flag, while a
                        // check by the user sends "Y".
                        if (!autoBuySkipNext) {
                            changeAutoBuyStatus("Y");
                        } else {
                            autoBuySkipNext = false;
                        }
                    }
                } else {
                    // Any uncheck clears a pending skip and sends "N" for this book.
                    autoBuySkipNext = false;
                    changeAutoBuyStatus("N");
                }
            }
        });
        // The saved state is applied before the listener is attached, so restoring it does not
        // write it back.
        boolean keepLight = (boolean) SharedPrefUtils.get(AppConstants.KEEP_LIGHT, false);
        if (keepLight) {
            cbKeepLight.setChecked(true);
        }
        cbKeepLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPrefUtils.put(AppConstants.KEEP_LIGHT, isChecked);
            }
        });
        // Same order as above: set the stored value first and listen afterwards, so initialising
        // does not call setVolumeTurnPage.
        boolean keepVolume = ReadSettings.getInstance().isVolumeTurnPage();
        if (keepVolume) {
            cbKeepVolume.setChecked(true);
        }
        cbKeepVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ReadSettings.getInstance().setVolumeTurnPage(isChecked);
            }
        });
    }

    @OnClick({R.id.tv_choose_sex, R.id.tv_jianju, R.id.tv_read_mode, R.id.tv_font, R.id.tv_auto_buy_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_sex:
                IntentNavigator.gotoActivityWithInt(this, ActivityChooseSex.class, 1);
                break;

            case R.id.tv_auto_buy_next:
                startActivityWithLogin(ActivityAutoBuyLists.class);
                break;

            case R.id.tv_jianju:
                IntentNavigator.gotoActivity(this, ActivityReadJianju.class);
                // The result is set as the other screen opens and reaches this screen's caller
                // when this screen finishes, whatever the user changes there.
                notifyResult();
                break;

            case R.id.tv_font:
                IntentNavigator.gotoActivity(this, ActivityReadFonts.class);
                notifyResult();
                break;

            case R.id.tv_read_mode:
                // A new dialog is built on each tap, and its choices arrive through
                // pageModeListener.
                pageModeDialog = new DialogReadPageMode(this, pageModeListener);
                pageModeDialog.show();
                pageModeDialog.setCanceledOnTouchOutside(true);
                break;
        }
    }

    /**
     * Result code 1 with an empty Intent; repeated calls overwrite the same result.
     */
    private void notifyResult() {
        setResult(1, new Intent());
    }

    /**
     * Each choice stores a page-mode number in readConfig (top 0, middle 1, bottom 3) and sets the
     * result.
     */
    private DialogReadPageMode.PageModeListener pageModeListener = new DialogReadPageMode.PageModeListener() {
        @Override
        public void selectTop() {
            readConfig.setPageMode(0);
            notifyResult();
        }

        @Override
        public void selectMiddle() {
            readConfig.setPageMode(1);
            notifyResult();
        }

        @Override
        public void selectBottom() {
            readConfig.setPageMode(3);
            notifyResult();
        }
    };


    /**
     * On "Y", autoBuySkipNext is set just before setChecked(true), which fires the listener
     * synchronously and consumes it, so no "Y" is sent back. Any other status clears it, so the
     * user's first check sends "Y".
     */
    private void loadAutoBuyStatus() {
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // cbAutoBuy may be touched; a failure only shows a toast and leaves the toggle unchanged.
        Disposable disposable = RxUtils.getsInstance().createService().getBookAutoBuyStatus(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            autoBuyStatus = res.getData().getStatus();
                            if (TextUtils.equals("Y", autoBuyStatus)) {
                                autoBuySkipNext = true;
                                cbAutoBuy.setChecked(true);
                            } else {
                                autoBuySkipNext = false;
                            }
                        },
                        throwable -> {
                            ToastHelper.showException(throwable);
                        }
                );
        addDisposable(disposable);
    }

    private void changeAutoBuyStatus(String status) {
        // The reply body is ignored and a failure only shows a toast, so the toggle stays where
        // the user left it even if the change is not saved.
        Disposable disposable = RxUtils.getsInstance().createService().changeBookAutoBuyStatus(bookId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {

                        },
                        throwable -> {
                            ToastHelper.showException(throwable);
                        }
                );
        addDisposable(disposable);
    }
}
