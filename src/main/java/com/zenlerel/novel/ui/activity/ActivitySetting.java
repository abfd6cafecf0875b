/*
 * Shows the settings list: cache size, read settings, password change, feedback, about page,
 * update check and logout. Clear cache and logout share one confirmation DialogBase. isLogout
 * records which of the two opened it, so doSure knows whether to log out or delete the cache
 * folder. The cache size label is refreshed on every onResume and again after clearing.
 */
package com.zenlerel.novel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.ui.activity.book.ActivityReadSetting;
import com.zenlerel.novel.ui.activity.user.ActivityAccountManager;
import com.zenlerel.novel.ui.activity.user.ActivityFeedBack;
import com.zenlerel.novel.ui.dialog.DialogBase;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.FileUtils;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.tencent.bugly.beta.Beta;

import java.util.Set;

public class ActivitySetting extends BaseActivityWithTitle implements DialogBase.SureCallback {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.fl_clear_cache)
    View flClearCache;
    @BindView(R.id.tv_change_password)
    TextView tvChangePass;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_read_setting)
    TextView tvReadSetting;


    private DialogBase confirmDialog;

    /**
     * Set just before each confirmation dialog is shown and read by doSure, so the last dialog
     * opened decides what confirming does.
     */
    private boolean isLogout = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.setting));
        initTitleBar();
        // Login state is checked in two ways here: isLogInCheck hides password change, while
        // initTitleBar hides logout when getUserKey returns an empty string.
        if (!AppConstants.isLogInCheck()) {
            tvChangePass.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        if (AppConstants.getUserKey().equals("")) {
            tvLogout.setVisibility(View.GONE);
        }
        // The version name gets a V prefix, for example 2.1 is shown as V2.1.
        tvVersionName.setText("V" + AppConstants.getVersionName(this));
    }


    @Override
    protected void initContent(View contentView) {

    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }


    @OnClick({R.id.fl_clear_cache, R.id.tv_change_password, R.id.tv_feedback, R.id.tv_logout, R.id.tv_about_us, R.id.tv_read_setting, R.id.fl_check_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_clear_cache:
                isLogout = false;
                confirmDialog = new DialogBase(ActivitySetting.this, ActivitySetting.this, getResources().getString(R.string.clear_cache));
                confirmDialog.show();
                break;
            case R.id.fl_check_update:
                // 检查升级
                Beta.checkUpgrade();
                break;
            case R.id.tv_change_password:
                IntentNavigator.gotoActivity(ActivitySetting.this, ActivityAccountManager.class);
                break;
            case R.id.tv_feedback:
                // Feedback goes through startActivityWithLogin, while password change and read
                // settings open directly.
                startActivityWithLogin(ActivityFeedBack.class);
                break;
            case R.id.tv_about_us:
                // 关于我们
                IntentNavigator.gotoWeb(ActivitySetting.this, "http://app.reader.example//view/aboutUs.html");
                break;
            case R.id.tv_logout:
                isLogout = true;
                confirmDialog = new DialogBase(ActivitySetting.this, ActivitySetting.this, getResources().getString(R.string.login_out));
                confirmDialog.show();
                break;
            case R.id.tv_read_setting:
                IntentNavigator.gotoActivityWithInt(ActivitySetting.this, ActivityReadSetting.class, 1);
                break;
        }
    }


    @Override
    public void doSure() {
        // The logout branch clears the shared preferences, resets the push alias with an empty
        // callback and closes this screen; the cache branch keeps the screen open and recomputes
        // the size.
        if (isLogout) {
            SharedPrefUtils.clear(ActivitySetting.this);
            JPushInterface.setAlias(ActivitySetting.this, "", new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {

                }
            });
            confirmDialog.dismiss();
            finish();
        } else {
            // Shows the toast, deletes the cache directory with true passed to deleteFolderFile,
            // then recomputes the size label; if sizing throws, the exception is only printed and
            // the old label stays.
            ToastHelper.showShort(getResources().getString(R.string.clear_cache));
            FileUtils.deleteFolderFile(getCacheDir().getAbsolutePath(), true);

            confirmDialog.dismiss();
            try {
                tvCacheSize.setText(FileUtils.getCacheSize(getCacheDir()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so the label reflects cache written while the screen was
        // away; if this throws, the previous text stays.
        try {
            tvCacheSize.setText(FileUtils.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
