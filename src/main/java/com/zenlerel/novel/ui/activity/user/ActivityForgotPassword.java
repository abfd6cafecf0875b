/*
 * Lets a user reset a password by phone. onClick checks the form in a fixed order and either shows
 * one toast for the first check that fails or starts a request. A code-button click sends the
 * phone number for an SMS code and, on success, starts a sixty-second ForgotCodeTimer that
 * disables and relabels the button until it ends. A submit click sends the phone, the code and the
 * new password, and closes the screen on success. Each request first disposes any earlier one of
 * the same kind and is then registered through addDisposable; onDestroy cancels the timer before
 * the base teardown.
 */
package com.zenlerel.novel.ui.activity.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanForgotPass;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码
 */

public class ActivityForgotPassword extends BaseActivityWithTitle {

    /**
     * 输入电话号码的控件
     */
    @BindView(R.id.et_phone_number)
    TextView etPhoneNumber;

    /**
     * 输入验证码的EditeText
     */
    @BindView(R.id.et_code_number)
    EditText etCodeNumber;

    /**
     * 获取验证码的textView
     */
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;

    /**
     * 输入密码的EditeText
     */
    @BindView(R.id.et_pass_number)
    EditText etPassNumber;

    /**
     * 再次输入密码的EditeText
     */
    @BindView(R.id.et_repass_number)
    EditText etRepassNumber;

    /**
     * 改变密码的TextView
     */
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;

    /**
     * 获取验证码的计时器
     */
    private ForgotCodeTimer codeTimer;

    /**
     * 请求验证码的RX
     */
    private Disposable codeRequest;

    /**
     * 通过验证码改变密码的RX
     */
    private Disposable passwordRequest;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forgot_pass;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.change_password));
        // 设置TextView显示的电话号码
        etPhoneNumber.setText((String) SharedPrefUtils.get(AppConstants.USER_PHONE, ""));
        // The timer runs 60,000 ms with 1,000 ms ticks and is created once here; every successful
        // code request calls start on this same instance.
        codeTimer = new ForgotCodeTimer(60 * 1000, 1000);
    }

    @Override
    protected void initContent(View view) {

    }

    /**
     * Both buttons arrive here through the generated binding, which wraps each click in a
     * debouncing listener.
     */
    @OnClick({R.id.tv_change_password, R.id.tv_code_number})
    public void onClick(View view) {
        switch (view.getId()) {
            // The checks run in this order: phone pattern, code not empty, password not empty,
            // trimmed password length, confirmation not empty, trimmed equality. Only the first
            // failure is toasted. The pattern must match the whole trimmed text, 11 characters in
            // all; for example "13812345678" passes (a 1, then 3, then 8, then eight more digits),
            // while "12812345678" fails at the second character.
            case R.id.tv_change_password:
                // 判断手机号是否填写正确
                if (!etPhoneNumber.getText().toString().trim().matches("[1][3|4|5|6|7|8|9][0-9]\\d{8}")) {
                    ToastHelper.showShort(getResources().getString(R.string.phone_number_is_error));
                } else {
                    // 判断验证码是否为空
                    if (TextUtils.isEmpty(etCodeNumber.getText().toString())) {
                        ToastHelper.showShort(getResources().getString(R.string.code_number_is_empty));
                    } else {
                        // 判断密码是否输入合法
                        if (TextUtils.isEmpty(etPassNumber.getText().toString())) {
                            ToastHelper.showShort(getResources().getString(R.string.password_number_is_empty));
                        } else {
                            // Length is measured on the trimmed text that is sent. Both ends are
                            // inclusive.
                            if (etPassNumber.getText().toString().trim().length() < 6 || etPassNumber.getText().toString().trim().length() > 12) {
                                ToastHelper.showShort(getResources().getString(R.string.password_length_is_error));
                            } else {
                                // 判断再次输入的密码是否为空
                                if (TextUtils.isEmpty(etRepassNumber.getText().toString())) {
                                    ToastHelper.showShort(getResources().getString(R.string.re_password_number_is_empty));
                                } else {
                                    // 判断两次输入的密码是否一致
                                    if (!TextUtils.equals(etPassNumber.getText().toString().trim(), etRepassNumber.getText().toString().trim())) {
                                        ToastHelper.showShort(getResources().getString(R.string.password_different_repass));
                                    } else {
                                        // This is reached only when all six checks pass. Because
                                        // the comparison is trimmed, "abc123 " and "abc123" count
                                        // as equal.
                                        changePassword();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Asking for a code needs only a phone that matches the same pattern; the other fields
            // are not looked at.
            case R.id.tv_code_number:
                // 判断手机号是否填写正确
                if (!etPhoneNumber.getText().toString().trim().matches("[1][3|4|5|6|7|8|9][0-9]\\d{8}")) {
                    ToastHelper.showShort(getResources().getString(R.string.phone_number_is_error));
                } else {
                    // 请求验证码
                    requestCode();
                }
                break;
        }

    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        // Disposing the previous subscription means only the latest request's result reaches the
        // callbacks, so repeated taps do not start the timer more than once for stale replies.
        if (null != codeRequest) {
            codeRequest.dispose();
        }
        // The call runs on the io scheduler and is observed on the main thread, which the toast
        // and the timer's view updates require.
        codeRequest = RxUtils.getsInstance().createService().getCode(etPhoneNumber.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanForgotPass>() {
                    @Override
                    public void accept(BeanForgotPass beanCode) throws Exception {
                        // The countdown starts only after the server accepts the request; on error
                        // the button stays clickable, so the user can try again at once.
                        codeTimer.start();
                        ToastHelper.showShort(getResources().getString(R.string.code_has_send));


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(codeRequest);
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        if (null != passwordRequest) {
            passwordRequest.dispose();
        }
        // Phone and password are sent trimmed, as they were checked; the code as typed.
        passwordRequest = RxUtils.getsInstance().createService().getPassWord(etPhoneNumber.getText().toString().trim(), etCodeNumber.getText().toString()
                , etPassNumber.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanForgotPass>() {
                    @Override
                    public void accept(BeanForgotPass beanPass) throws Exception {
                        // On success the screen simply closes, and the response body is not read.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a toast is shown, and the form keeps its contents for
                        // another try.
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(passwordRequest);
    }

    @Override
    protected void onDestroy() {
        // A tick after unbinding would reach released views.
        codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * 发送验证码计时
     */
    private class ForgotCodeTimer extends CountDownTimer {

        public ForgotCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick sets setClickable(false) again and shows the remaining whole seconds by
         * integer division; for example, 59,400 ms left shows "59s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //不可点击
            tvCodeNumber.setClickable(false);
            //设置倒计时时间
            tvCodeNumber.setText(millisUntilFinished / 1000 + "s");
        }

        /**
         * Restores tapping and the resend label once the full minute has passed, or when something
         * calls cancel and then this method directly.
         */
        @Override
        public void onFinish() {
            //设置按钮为可点击
            tvCodeNumber.setClickable(true);
            tvCodeNumber.setText(getResources().getString(R.string.code_send_again));
        }
    }
}
