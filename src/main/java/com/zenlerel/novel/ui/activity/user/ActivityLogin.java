/*
 * Signs a user in by SMS code, by password, or through WeChat, but only after the agreement box is
 * checked, and stores the returned profile in shared preferences. onClick checks the input and
 * then starts a code request, a phone login, or WeChat authorization. The platform reports back
 * through onComplete, onCancel or onError; these post messages to handleMessage, and a completed
 * result leads to a server login with the platform user id. A phone login with an empty username
 * goes to ActivitySetPassword and resumes in onActivityResult, while a WeChat account without a
 * bound mobile goes to the bind-mobile screen. The success paths that finish here all end in
 * onLoginComplete, which sets the global flags, registers a push alias and closes the screen.
 */
package com.zenlerel.novel.ui.activity.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanForgotPass;
import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.bean.BeanThirdLogin;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.dialog.LoadingDialog;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.mob.tools.utils.UIHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

/**
 * Implements Handler.Callback so that UIHandler messages land in handleMessage, and
 * PlatformActionListener so that the share library's authorization results arrive in onComplete,
 * onCancel and onError.
 */
public class ActivityLogin extends BaseActivityWithTitle implements Handler.Callback, PlatformActionListener {

    /**
     * 用户输入的手机号码的EditText
     */
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    /**
     * 用户输入的验证码的EditText
     */
    @BindView(R.id.et_code_number)
    EditText etCodeNumber;

    /**
     * 用户输入的密码EditeText
     */
    @BindView(R.id.et_pass_number)
    EditText etPassNumber;

    /**
     * 验证码切换为密码登录的TextView
     */
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;

    /**
     * 登录按钮
     */
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * 获取验证码的TextView
     */
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;

    /**
     * 用户协议的CheckBox
     */
    @BindView(R.id.cb_login_agreement)
    CheckBox cbAgreement;

    /**
     * 用户协议的TextView
     */
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * 获取验证码的计时器
     */
    private LoginCodeTimer codeTimer;

    /**
     * 登录类型：true是验证码，false是密码
     */
    private boolean loginByCode = true;

    /**
     * 登录的Loading
     */
    private LoadingDialog loadingDialog;

    /**
     * 登录的RX
     */
    private Disposable loginRequest;

    /**
     * 请求验证码的RX
     */
    private Disposable codeRequest;

    /**
     * 请求微信登录的RX
     */
    private Disposable weChatRequest;

    /**
     * 从阅读界面登录之后需要返回结果
     */
    private boolean returnResult = false;

    /**
     * 登录返回数据
     */
    private BeanLogin loginResult;

    /**
     * 第三方登录返回数据
     */
    private BeanThirdLogin thirdLoginResult;

    /**
     * 登陆的时间
     */
    private String addTime;

    /**
     * Clickable link texts built once in setupAgreementSpans and appended to tvAgreement.
     */
    private SpannableString agreementSpan, privacySpan;

    /**
     * 防止重复连续点击登录
     */
    private boolean loginEnabled = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.user_login));
        // A one-minute countdown with one-second ticks, created once and restarted by every
        // successful code request.
        codeTimer = new LoginCodeTimer(60 * 1000, 1000);
        //初始化推送
        JPushInterface.init(this);
        // When the reading screen starts this activity with IS_FROM_READ set, onLoginComplete sets
        // result code 1 before finishing.
        returnResult = getIntent().getBooleanExtra(AppConstants.IS_FROM_READ, false);
        setupAgreementSpans();
    }

    @Override
    protected void initContent(View view) {

    }

    @OnClick({R.id.tv_code_number, R.id.tv_login, R.id.tv_login_type, R.id.iv_login_wechat})
    public void onClick(View view) {

        switch (view.getId()) {
            // The checks run in this order: agreement box, phone pattern, then only the field for
            // the current mode (the code when loginByCode is true, the password otherwise). The
            // hidden field is not checked.
            case R.id.tv_login:
                if (!cbAgreement.isChecked()) {
                    ToastHelper.showShort(getResources().getString(R.string.please_choose_argument));
                } else {
                    // 验证手机号码
                    if (!etPhoneNumber.getText().toString().trim().matches("[1][3|4|5|6|7|8|9][0-9]\\d{8}")) {
                        ToastHelper.showShort(getResources().getString(R.string.phone_number_is_error));
                    } else {
                        // 验证输入验证码是否为空
                        if (loginByCode) {
                            if (TextUtils.isEmpty(etCodeNumber.getText().toString())) {
                                ToastHelper.showShort(getResources().getString(R.string.code_number_is_empty));
                                return;
                            }
                        } else {
                            // 验证密码是否为空
                            if (TextUtils.isEmpty(etPassNumber.getText().toString())) {
                                ToastHelper.showShort(getResources().getString(R.string.password_number_is_empty));
                                return;
                            }
                        }
                        // After the first valid tap, loginEnabled is cleared, so later taps are
                        // ignored until the error callback or onActivityResult sets it back to
                        // true. The early returns above leave it unchanged.
                        if (loginEnabled) {
                            performLogin();
                        }
                        loginEnabled = false;
                    }
                }
                break;
            case R.id.tv_login_type:
                toggleLoginType();
                break;
            case R.id.tv_code_number:
                if (!cbAgreement.isChecked()) {
                    ToastHelper.showShort(getResources().getString(R.string.please_choose_argument));
                } else {
                    // 验证手机号码
                    if (!etPhoneNumber.getText().toString().trim().matches("[1][3|4|5|6|7|8|9][0-9]\\d{8}")) {
                        ToastHelper.showShort(getResources().getString(R.string.phone_number_is_error));
                    } else {
                        // The dialog is shown before the request, and both of requestCode's
                        // callbacks dismiss it.
                        showLoadingDialog();
                        requestCode();
                    }
                }
                break;
            case R.id.iv_login_wechat:
                if (!cbAgreement.isChecked()) {
                    ToastHelper.showShort(getResources().getString(R.string.please_choose_argument));
                } else {
                    showLoadingDialog();
                    // isClientValid tells whether the client app is installed; if it is not, the
                    // dialog shown just above is dismissed right away.
                    Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    if (weChat.isClientValid()) {
                        // 已经安装微信，开始授权登录
                        authWeChat(weChat);
                    } else {
                        ToastHelper.showShort(getResources().getString(R.string.wechat_clint_not_valid));
                        dismissLoadingDialog();
                    }
                }
                break;
        }

    }

    /**
     * Each span covers its whole SpannableString, so the full bracketed text acts as one link. The
     * visible text is the tips string, then the agreement link, a joining character, then the
     * privacy link.
     */
    private void setupAgreementSpans() {

        agreementSpan = new SpannableString(" <<使用协议>> ");
        privacySpan = new SpannableString(" <<隐私策略>> ");

        agreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //打开使用协议
                openWebPage("http://app.reader.example//view/agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置下划线为false
                ds.setUnderlineText(false);
                // The link color comes from a color resource, not from the TextView's default link
                // color.
                ds.setColor(getResources().getColor(R.color.color_red_text));
            }
        }, 0, agreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //打开隐私策略
                openWebPage("http://app.reader.example/view/yinsi.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置下划线为false
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_red_text));
            }
        }, 0, privacySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(getResources().getString(R.string.use_argument_tips));
        tvAgreement.append(agreementSpan);
        tvAgreement.append("和");
        tvAgreement.append(privacySpan);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void openWebPage(String url) {
        IntentNavigator.gotoWeb(this, url);
    }


    /**
     * 使用微信登录
     *
     * @param weChat
     */
    private void authWeChat(Platform weChat) {
        // Any cached authorization is removed first. If a valid authorization with a non-empty
        // user id still remains, messages 1 and 2 are posted and the method returns without
        // calling the server.
        weChat.removeAccount(true);
        if (weChat.isAuthValid()) {
            String id = weChat.getDb().getUserId();
            if (!TextUtils.isEmpty(id)) {
                // 1：已找到授权
                UIHandler.sendEmptyMessage(1, this);
                notifyAuthResult(weChat.getName(), id, null);
                return;
            }
        }
        // In the normal path this activity becomes the listener, and showUser(null) asks for the
        // current user's info; the result comes back through onComplete, onCancel or onError.
        weChat.setPlatformActionListener(this);
        weChat.SSOSetting(true);
        weChat.showUser(null);
    }

    /**
     * Only ACTION_USER_INFOR results are acted on. The id, name and icon are read from the
     * platform's stored record, not from hashMap.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // 8：获取用户信息
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
            notifyAuthResult(platform.getName(), platform.getDb().getUserId(), hashMap);

            // Posting messages 5 and 2 only logs; the real work is this server login.
            loginWithWeChat(platform.getDb().getUserId(),
                    platform.getDb().getUserName(), platform.getDb().getUserIcon());


        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        LogUtils.i("onCancle===");

        // loadingDialog was created by showLoadingDialog in onClick before authorization began.
        // Message 3 dismisses it again and shows the cancel toast.
        loadingDialog.dismiss();
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

        LogUtils.i("error==" + throwable.getMessage());
        // Same as onCancel, but message 4 leads to the authorization-error toast.
        loadingDialog.dismiss();
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, this);
        }
        throwable.printStackTrace();
    }

    /**
     * 通知授权结果
     *
     * @param plat
     * @param userID
     * @param res
     */
    private void notifyAuthResult(String plat, String userID, HashMap<String, Object> res) {
        // Posts message 2 carrying the platform name; handleMessage only logs it.
        Message m = new Message();
        m.what = 2;
        m.obj = plat;
        UIHandler.sendMessage(m, this);
    }

    /**
     * Codes 1, 2 and 5 only log, while 3 (cancel) and 4 (error) show a toast and dismiss the
     * dialog. Returning false also lets the handler's own handleMessage run.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 5: {
                LogUtils.i("--MSG_AUTH_COMPLETE-------");
            }
            break;
            case 4: {
                ToastHelper.showShort(getResources().getString(R.string.wechat_auth_error));
                LogUtils.i("-------MSG_AUTH_ERROR--------");
                dismissLoadingDialog();
            }
            break;
            case 3: {
                ToastHelper.showShort(getResources().getString(R.string.wechat_auth_cancle));
                LogUtils.i("-------MSG_AUTH_CANCEL--------");
                dismissLoadingDialog();
            }
            break;
            case 1: {
                LogUtils.i("--MSG_AUTH_FOUND-------");
            }
            break;
            case 2: {
                LogUtils.i("--MSG_AUTH_Login-------");
            }
            break;

        }

        return false;
    }

    /**
     * 使用微信授权登录
     *
     * @param weChatId
     * @param nickName
     * @param avatar
     */
    private void loginWithWeChat(String weChatId, String nickName, String avatar) {
        if (null != weChatRequest) {
            weChatRequest.dispose();
        }
        // The arguments go in the order id, avatar, nickname, then the version code as a string;
        // the nickname and avatar are passed on to onThirdLoginSuccess for the bind-mobile screen.
        weChatRequest = RxUtils.getsInstance().createService().weChatLogin(weChatId, avatar, nickName, getVersionCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanThirdLogin>() {
                    @Override
                    public void accept(BeanThirdLogin beanThirdLogin) throws Exception {
                        onThirdLoginSuccess(beanThirdLogin, nickName, avatar);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(weChatRequest);
    }

    /**
     * 密码登录切换为验证码登录，反之亦然
     */
    private void toggleLoginType() {
        // Swaps which inputs are visible, updates the labels and the title, and only then flips
        // the flag, so each branch reflects the mode being left. Text already typed in the hidden
        // field is kept, and performLogin still sends it.
        if (loginByCode) {
            //登录类型由验证码切换为密码
            etCodeNumber.setVisibility(View.GONE);
            tvCodeNumber.setVisibility(View.GONE);
            etPassNumber.setVisibility(View.VISIBLE);
            tvLoginType.setText(getResources().getString(R.string.login_type_phone));
            setToolbarTitle(getResources().getString(R.string.login_type_password));
        } else {
            //登录类型由密码切换为验证码
            etCodeNumber.setVisibility(View.VISIBLE);
            tvCodeNumber.setVisibility(View.VISIBLE);
            etPassNumber.setVisibility(View.GONE);
            tvLoginType.setText(getResources().getString(R.string.login_type_password));
            setToolbarTitle(getResources().getString(R.string.login_type_phone));
        }
        loginByCode = !loginByCode;
    }

    /**
     * 请求短信验证码
     */
    private void requestCode() {
        if (null != codeRequest) {
            codeRequest.dispose();
        }
        codeRequest = RxUtils.getsInstance().createService().getCode(etPhoneNumber.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanForgotPass>() {
                    @Override
                    public void accept(BeanForgotPass beanCode) throws Exception {
                        // The timer starts only when the server accepts the request; both
                        // callbacks dismiss the dialog that onClick showed.
                        codeTimer.start();
                        ToastHelper.showShort(getResources().getString(R.string.code_has_send));

                        dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                        dismissLoadingDialog();
                    }
                });
        addDisposable(codeRequest);
    }

    /**
     * 取消显示登录的Loading
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示登录的Loading
     */
    private void showLoadingDialog() {
        // The dialog is created lazily and reused, so the same instance is the one every callback
        // and dismissLoadingDialog dismisses.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 进行登录
     */
    private void performLogin() {
        // The login type is "code" when loginByCode is true and "password" otherwise.
        String loginType = "password";
        if (loginByCode) {
            loginType = "code";
        }
        showLoadingDialog();
        if (null != loginRequest) {
            loginRequest.dispose();
        }
        // The password and code fields are both sent, trimmed, whichever mode is active, followed
        // by the version code as a string.
        loginRequest = RxUtils.getsInstance().createService().login(loginType,
                etPhoneNumber.getText().toString().trim(),
                etPassNumber.getText().toString().trim(),
                etCodeNumber.getText().toString().trim(),
                getVersionCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin beanLogin) throws Exception {
                        onLoginSuccess(beanLogin);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ToastHelper.showException(throwable);
                        // Re-enables the login button so the user can retry after an error.
                        loginEnabled = true;
                    }
                });
        addDisposable(loginRequest);
    }

    /**
     * 登录成功
     *
     * @param loginResult
     */
    private void onLoginSuccess(BeanLogin loginResult) {

        // Kept so that saveUserInfo can read it; request 1 in onActivityResult replaces it with
        // the copy returned by the nickname screen.
        this.loginResult = loginResult;
        // Stops the countdown and restores the code button at once.
        codeTimer.cancel();
        codeTimer.onFinish();
        // An empty username opens ActivitySetPassword with request code 1 and this login object;
        // the flow resumes in onActivityResult once that screen returns.
        if (TextUtils.isEmpty(this.loginResult.getData().getUsername())) {
            if (!IntentNavigator.isFastClick()) {
                //未设置昵称，需跳转设置界面
                Intent toSetNickName = new Intent(this, ActivitySetPassword.class);
                toSetNickName.putExtra(AppConstants.USER_INFO, this.loginResult);
                startActivityForResult(toSetNickName, 1);
            }
        } else {
            saveUserInfo();
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // Writes fifteen profile values, including the login token under USER_KEY, and then
        // completes through onLoginComplete.
        SharedPrefUtils.put(AppConstants.USER_ID, loginResult.getData().getUser_id());
        SharedPrefUtils.put(AppConstants.USER_PHONE, loginResult.getData().getMobile());
        SharedPrefUtils.put(AppConstants.USER_NAME, loginResult.getData().getUsername());
        SharedPrefUtils.put(AppConstants.USER_SEX, loginResult.getData().getSex());
        SharedPrefUtils.put(AppConstants.USER_PROVINCE, loginResult.getData().getProv());
        SharedPrefUtils.put(AppConstants.USER_CITY, loginResult.getData().getCity());
        SharedPrefUtils.put(AppConstants.USER_DIST, loginResult.getData().getDist());
        SharedPrefUtils.put(AppConstants.USER_ADD_TIME, loginResult.getData().getAdd_time());
        SharedPrefUtils.put(AppConstants.USER_IMG, loginResult.getData().getPhoto());
        SharedPrefUtils.put(AppConstants.USER_INTRODUCTION, loginResult.getData().getIntroduction());
        SharedPrefUtils.put(AppConstants.USER_KEY, loginResult.getData().getLogin_token());
        SharedPrefUtils.put(AppConstants.USER_MONEY, loginResult.getData().getTotal_money());
        SharedPrefUtils.put(AppConstants.USER_ADDRESS, loginResult.getData().getAddress_name());
        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, loginResult.getData().getWechatid());
        SharedPrefUtils.put(AppConstants.USER_WECHAT_NICKNAME, loginResult.getData().getWechat_nickname());
        onLoginComplete(loginResult.getData().getUser_id());
    }

    /**
     * 第三方登录成功
     *
     * @param thirdLoginResult
     */
    private void onThirdLoginSuccess(BeanThirdLogin thirdLoginResult, String nickName, String avatar) {
        this.thirdLoginResult = thirdLoginResult;
        // Only the exact string "Y" counts as bound. Any other value, including null, goes to the
        // bind-mobile screen with the platform id, nickname and avatar.
        if (TextUtils.equals("Y", this.thirdLoginResult.getMobile_bind())) {
            //已绑定,保存用户信息
            saveThirdUserInfo();
        } else {
            //未绑定,需要绑定手机号
            IntentNavigator.gotoLoginBindMobile(this, this.thirdLoginResult.getData().getWechatid(), nickName, avatar);
        }
    }

    /**
     * 保存第三方用户信息
     */
    private void saveThirdUserInfo() {
        // Writes the same fifteen keys as saveUserInfo, in a different order, taken from the
        // third-party response.
        SharedPrefUtils.put(AppConstants.USER_ID, thirdLoginResult.getData().getUser_id());
        SharedPrefUtils.put(AppConstants.USER_PHONE, thirdLoginResult.getData().getMobile());
        SharedPrefUtils.put(AppConstants.USER_NAME, thirdLoginResult.getData().getUsername());
        SharedPrefUtils.put(AppConstants.USER_SEX, thirdLoginResult.getData().getSex());
        SharedPrefUtils.put(AppConstants.USER_PROVINCE, thirdLoginResult.getData().getProv());
        SharedPrefUtils.put(AppConstants.USER_CITY, thirdLoginResult.getData().getCity());
        SharedPrefUtils.put(AppConstants.USER_DIST, thirdLoginResult.getData().getDist());
        SharedPrefUtils.put(AppConstants.USER_ADD_TIME, thirdLoginResult.getData().getAdd_time());
        SharedPrefUtils.put(AppConstants.USER_IMG, thirdLoginResult.getData().getPhoto());
        SharedPrefUtils.put(AppConstants.USER_INTRODUCTION, thirdLoginResult.getData().getIntroduction());
        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, thirdLoginResult.getData().getWechatid());
        SharedPrefUtils.put(AppConstants.USER_KEY, thirdLoginResult.getData().getLogin_token());
        SharedPrefUtils.put(AppConstants.USER_ADDRESS, thirdLoginResult.getData().getAddress_name());
        SharedPrefUtils.put(AppConstants.USER_MONEY, thirdLoginResult.getData().getTotal_money());
        SharedPrefUtils.put(AppConstants.USER_WECHAT_NICKNAME, thirdLoginResult.getData().getWechat_nickname());
        onLoginComplete(thirdLoginResult.getData().getUser_id());
    }

    /**
     * 登录完成之后的操作
     *
     * @param userId
     */
    private void onLoginComplete(String userId) {
        // addTime is read back from preferences. After a save here it is the new value; on the
        // request 2 and 6 paths it is whatever was stored before, or empty.
        addTime = (String) SharedPrefUtils.get(AppConstants.USER_ADD_TIME, "");
        // These are static flags shared across the app, set before the push alias is registered
        // and the screen closes.
        AppConstants.REFRESH_USER_INFO = true;
        AppConstants.IS_LOGGED_IN = true;
        // Uses the user id as the push alias; the callback only logs the response code.
        JPushInterface.setAlias(this, userId, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                LogUtils.i("设置别名===" + responseCode + "===id===" + alias);
            }
        });
        dismissLoadingDialog();
        // Only a caller that came from the reading screen gets result code 1, sent with an empty
        // Intent.
        if (returnResult) {
            Intent intent = new Intent();
            setResult(1, intent);
        }
        finish();
    }

    /**
     * Falls back to 1 if the package lookup throws; both server logins send this number as a
     * string.
     */
    private int getVersionCode() {
        int versionCode = 1;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("activity login onActivity result");
        // Any returned result, even one with no data, re-enables login and dismisses the dialog
        // before the request code is looked at.
        loginEnabled = true;
        dismissLoadingDialog();
        if (null != data) {
            switch (requestCode) {
                // Request 1 returns the completed BeanLogin, which is then saved. Request 2, and 6
                // from the bind-mobile screen, return only a user id, and nothing is re-saved.
                case 1:
                    //设置昵称返回
                    loginResult = (BeanLogin) data.getSerializableExtra(AppConstants.USER_INFO);
                    saveUserInfo();
                    break;
                case 2:
                case 6:
                    onLoginComplete(data.getStringExtra(AppConstants.USER_ID));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A tick after unbinding would reach released views.
        codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * The same countdown as on the forgot-password screen, except that onFinish also resets the
     * text color; onLoginSuccess calls onFinish directly to restore the button at once.
     */
    class LoginCodeTimer extends CountDownTimer {

        public LoginCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division of the remaining milliseconds gives the label; for example, 59,400 ms
         * shows "59s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //不可点击
            tvCodeNumber.setClickable(false);
            //设置倒计时时间
            tvCodeNumber.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            //设置按钮为可点击
            tvCodeNumber.setClickable(true);
            tvCodeNumber.setText(getResources().getString(R.string.code_send_again));
            tvCodeNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
