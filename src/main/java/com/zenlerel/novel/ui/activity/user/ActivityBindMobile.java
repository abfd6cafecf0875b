/*
 * Binds a phone number and password to a WeChat identity that the caller passes in as intent
 * extras (open id, user name, photo URL). The code button checks the number against an 11-digit
 * mobile pattern, asks the server to send a code, and on success starts a 60-second countdown that
 * blocks resending. The bind button checks the password fields locally and posts everything with
 * the app's version code. A successful response is copied into SharedPrefUtils, and the activity
 * returns result code 1 with the user id and finishes. The loading dialog is shown before each
 * request and dismissed on both success and error.
 */
package com.zenlerel.novel.ui.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBindMobile;
import com.zenlerel.novel.bean.BeanForgotPass;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.dialog.LoadingDialog;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ActivityBindMobile extends BaseActivityWithTitle {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_code_number)
    EditText etCodeNumber;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.et_pass_number)
    EditText etPassNumber;
    @BindView(R.id.et_repass_number)
    EditText etRepassNumber;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    private LoadingDialog loadingDialog;

    /**
     * Runs for 60000 ms with a 1000 ms tick. It keeps the code button unclickable while counting
     * and restores it in onFinish.
     */
    private CountDownTimer codeCountDownTimer;
    private Disposable codeDisposable;
    /**
     * Checked before each submit; the bind error path sets it back to true.
     */
    private boolean submitEnabled = true;
    private Disposable bindDisposable;
    private String wechatOpenId;
    private String username;
    private String photoUrl;

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initContent(View view) {

    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.bind_mobile));
        // Any of these extras may be null if the launching intent left them out; they are passed
        // to bindMobile unchanged.
        wechatOpenId = getIntent().getStringExtra(AppConstants.USER_WECHAT_ID);
        username = getIntent().getStringExtra(AppConstants.USER_NAME);
        photoUrl = getIntent().getStringExtra(AppConstants.USER_IMG);
        codeCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCodeNumber.setClickable(false);
                // Integer division shows whole seconds; for example, 45500 ms left gives 45.
                tvCodeNumber.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvCodeNumber.setClickable(true);
                tvCodeNumber.setText(getResources().getString(R.string.code_send_again));
                tvCodeNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @OnClick({R.id.tv_code_number, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_number:
                // Requires a trimmed string of exactly 11 digits beginning with 1. For example,
                // 13812345678 passes, while 12812345678 fails on its second digit. The code
                // request is not sent for a failing number.
                if (!etPhoneNumber.getText().toString().trim().matches("[1][3|4|5|6|7|8|9][0-9]\\d{8}")) {
                    ToastHelper.showShort(getResources().getString(R.string.phone_number_is_error));
                    return;
                }
                showLoading();
                requestCode();
                break;
            case R.id.tv_bind:
                // The code field is not checked locally, so an empty code is sent as is and left
                // to the server.
                if (!submitEnabled) {
                    return;
                }
                submitBindMobile();
                break;
        }
    }


    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reuses one dialog instance; setCancelable(false) keeps it from being dismissed by the back
     * key while a request runs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Disposes any earlier code request so only the latest response starts the timer and dismisses
     * the loading dialog.
     */
    private void requestCode() {
        if (codeDisposable != null) {
            codeDisposable.dispose();
        }
        codeDisposable = RxUtils.getsInstance().createService()
                .getCode(etPhoneNumber.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanForgotPass>() {
                    @Override
                    public void accept(BeanForgotPass data) throws Exception {
                        // The countdown starts only after the server confirms, so a failed request
                        // leaves the button clickable.
                        codeCountDownTimer.start();
                        ToastHelper.showShort(getResources().getString(R.string.code_has_send));
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(codeDisposable);
    }

    /**
     * Checks run in order and stop at the first failure: phone not empty, password not empty,
     * password length 6 to 12 after trimming, confirmation not empty, and both entries equal. For
     * example, a 5-character password is rejected and a 12-character one is accepted.
     */
    private void submitBindMobile() {
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            ToastHelper.showShort("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPassNumber.getText().toString().trim())) {
            ToastHelper.showShort("密码不能为空");
            return;
        }
        if (etPassNumber.getText().toString().trim().length() < 6 || etPassNumber.getText().toString().trim().length() > 12) {
            ToastHelper.showShort("请输入6-12位字符");
            return;
        }
        if (TextUtils.isEmpty(etRepassNumber.getText().toString().trim())) {
            ToastHelper.showShort("确认密码不能为空");
            return;
        }
        if (!TextUtils.equals(etRepassNumber.getText().toString().trim(), etPassNumber.getText().toString().trim())) {
            ToastHelper.showShort("两次输入密码不一致");
            return;
        }
        showLoading();
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
        // The version code is turned into a string by appending it to an empty string.
        bindDisposable = RxUtils.getsInstance().createService()
                .bindMobile(etPhoneNumber.getText().toString().trim(),
                        etCodeNumber.getText().toString().trim(),
                        wechatOpenId,
                        etPassNumber.getText().toString().trim(),
                        etRepassNumber.getText().toString().trim(),
                        username,
                        photoUrl,
                        getVersionCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBindMobile>() {
                    @Override
                    public void accept(BeanBindMobile data) throws Exception {
                        onBindSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the loading dialog is closed and submitEnabled is reset, so the
                        // user can correct the input and retry.
                        dismissLoading();
                        ToastHelper.showException(throwable);
                        submitEnabled = true;
                    }
                });
        addDisposable(bindDisposable);
    }

    /**
     * Falls back to 1 when the package lookup throws.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().
                    getPackageInfo(getPackageName(), 0).
                    versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    private void onBindSuccess(BeanBindMobile data) {
        // Calls onFinish directly to restore the code button's clickable state and resend text.
        codeCountDownTimer.onFinish();
        SharedPrefUtils.put(AppConstants.USER_PHONE, etPhoneNumber.getText().toString().trim());
        // Assumes data.getData() is non-null on success; each profile field from the response is
        // saved under its own prefs key.
        SharedPrefUtils.put(AppConstants.USER_ID, data.getData().getUser_id());
        SharedPrefUtils.put(AppConstants.USER_PHONE, data.getData().getMobile());
        SharedPrefUtils.put(AppConstants.USER_NAME, data.getData().getUsername());
        SharedPrefUtils.put(AppConstants.USER_SEX, data.getData().getSex());
        SharedPrefUtils.put(AppConstants.USER_PROVINCE, data.getData().getProv());
        SharedPrefUtils.put(AppConstants.USER_CITY, data.getData().getCity());
        SharedPrefUtils.put(AppConstants.USER_DIST, data.getData().getDist());
        SharedPrefUtils.put(AppConstants.USER_ADD_TIME, data.getData().getAdd_time());
        SharedPrefUtils.put(AppConstants.USER_IMG, data.getData().getPhoto());
        SharedPrefUtils.put(AppConstants.USER_INTRODUCTION, data.getData().getIntroduction());
        SharedPrefUtils.put(AppConstants.USER_KEY, data.getData().getLogin_token());
        // The WeChat id stored here comes from the launching intent, not from the response.
        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, wechatOpenId);
        SharedPrefUtils.put(AppConstants.USER_MONEY, data.getData().getTotal_money());
        SharedPrefUtils.put(AppConstants.USER_ADDRESS, data.getData().getAddress_name());
        SharedPrefUtils.put(AppConstants.USER_WECHAT_NICKNAME, data.getData().getWechat_nickname());
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra(AppConstants.USER_ID, data.getData().getUser_id());
        // Result code 1 with the user id in USER_ID is what the calling screen receives after a
        // successful bind.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A tick after unbinding would reach released views.
        codeCountDownTimer.cancel();
        super.onDestroy();
    }
}
