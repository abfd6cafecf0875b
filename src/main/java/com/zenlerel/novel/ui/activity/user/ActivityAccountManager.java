/*
 * Shows the signed-in user's phone number and WeChat binding, and lets the user change the
 * password or manage the WeChat link. Tapping the WeChat row opens a dialog whose listener either
 * asks the server to unbind, or re-authorizes through ShareSDK and then binds the returned WeChat
 * user on the server. wechatOpenId and wechatNickname mirror the values kept in SharedPrefUtils,
 * and each success path writes both places and then dismisses the current dialog. ShareSDK
 * callbacks post codes through UIHandler to handleMessage, which shows toasts only for auth errors
 * and cancels.
 */
package com.zenlerel.novel.ui.activity.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.dialog.DialogWeChatAccount;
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

public class ActivityAccountManager extends BaseActivityWithTitle implements Handler.Callback, PlatformActionListener {

    @BindView(R.id.tv_phone_info)
    TextView tvPhoneInfo;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_wechat_info)
    TextView tvWechatInfo;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;
    @BindView(R.id.tv_bind_status)
    TextView tvBindStatus;
    /**
     * Rebuilt on every tap of the WeChat row; the bind and unbind success callbacks dismiss
     * whichever instance was shown last.
     */
    private DialogWeChatAccount weChatDialog;
    /**
     * Starts as an empty string rather than null, so the dialog built in onClick always receives a
     * string; empty means not bound.
     */
    private String wechatOpenId = "";
    private String wechatNickname;
    private Disposable weChatBindDisposable;
    private Disposable weChatUnbindDisposable;

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initContent(View view) {

    }

    /**
     * Loads the saved phone number and WeChat fields. An empty openId shows the not-bound label;
     * otherwise the label ends up showing the saved nickname.
     */
    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.account_manager));
        tvPhoneNumber.setText((String) SharedPrefUtils.get(AppConstants.USER_PHONE, ""));
        wechatOpenId = (String) SharedPrefUtils.get(AppConstants.USER_WECHAT_ID, "");
        wechatNickname = (String) SharedPrefUtils.get(AppConstants.USER_WECHAT_NICKNAME, "");
        if (TextUtils.isEmpty(wechatOpenId)) {
            tvBindStatus.setText(getResources().getString(R.string.not_bind));
        } else {
            tvBindStatus.setText(getResources().getString(R.string.has_bind));
            tvBindStatus.setText(wechatNickname);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_manager;
    }

    /**
     * The phone row is bound but does nothing. The WeChat row passes the current openId to the
     * dialog along with the editWechat listener.
     */
    @OnClick({R.id.tv_phone_info, R.id.tv_change_password, R.id.tv_wechat_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_info:
                break;
            case R.id.tv_change_password:
                IntentNavigator.gotoActivity(this, ActivityForgotPassword.class);
                break;
            case R.id.tv_wechat_info:
                weChatDialog = new DialogWeChatAccount(this, editWechat, wechatOpenId);
                weChatDialog.show();
                break;
        }
    }

    // =========weChat action===========

    public DialogWeChatAccount.WechatActionListener editWechat = new DialogWeChatAccount.WechatActionListener() {
        // Both dialog actions finish asynchronously; their results come back through
        // requestWechatUnbind's or bindWechat's subscribers.
        @Override
        public void unbindWechat() {
            requestWechatUnbind();
        }

        @Override
        public void changeWechat() {
            authorizeWechat();
        }
    };

    /**
     * Stops with a toast when the platform reports its client as not valid, so authorization
     * starts only when ShareSDK can use WeChat.
     */
    private void authorizeWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            ToastHelper.showShort(getResources().getString(R.string.wechat_clint_not_valid));
        } else {
            authorize(wechat);
        }
    }

    /**
     * Drops any stored account first, so a change request normally needs a new authorization. If a
     * valid authorization with a non-empty user id is still there, it posts found and login
     * messages and returns without asking WeChat.
     */
    private void authorize(Platform plat) {
        plat.removeAccount(true);//当清楚改平台的账户信息时，同时会移除授权状态
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_AUTH_FOUND, this);
                sendLoginMessage(plat.getName(), userId, null);
                return;
            }
        }
        // The listener must be set before showUser so that onComplete, onCancel and onError reach
        // this activity.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(true);
        // 获取用户资料
        plat.showUser(null);
    }

    //=================weChat listener==================
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
        // Only the user-info action triggers binding. The platform database supplies the openId
        // (user id) and nickname (user name); the icon is only logged.
        LogUtils.i("onComplete");
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            sendLoginMessage(platform.getName(), platform.getDb().getUserId(), map);
            bindWechat(platform.getDb().getUserId(), platform.getDb().getUserName(), platform.getDb().getUserIcon());
        }

    }

    @Override
    public void onCancel(Platform platform, int action) {
        LogUtils.i("onCancle===");
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Toasts only when a user-info request fails; the stack trace is printed for every action.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtils.i("error==" + throwable.getMessage());
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    /**
     * Message codes passed through UIHandler to handleMessage; they only need to differ from one
     * another.
     */
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private static final int MSG_AUTH_FOUND = 1;
    private static final int MSG_AUTH_Login = 2;


    /**
     * Only MSG_AUTH_ERROR and MSG_AUTH_CANCEL reach the user, as toasts; the other codes are only
     * logged. Returns false for every code.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_FOUND: {
                LogUtils.i("--MSG_AUTH_FOUND-------");
            }
            break;
            case MSG_AUTH_ERROR: {
                ToastHelper.showShort(getResources().getString(R.string.wechat_auth_error));
                LogUtils.i("-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                ToastHelper.showShort(getResources().getString(R.string.wechat_auth_cancle));
                LogUtils.i("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                LogUtils.i("--MSG_AUTH_COMPLETE-------");
            }
            break;
            case MSG_AUTH_Login: {
                LogUtils.i("--MSG_AUTH_Login-------");
            }
            break;
        }
        return false;
    }

    /**
     * Posts MSG_AUTH_Login with the platform name in obj; handleMessage only logs this code.
     */
    private void sendLoginMessage(String platform, String userId, HashMap<String, Object> data) {
        Message msg = new Message();
        msg.what = MSG_AUTH_Login;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Disposes any bind request still in flight, so only the latest authorization can update the
     * stored binding.
     */
    private void bindWechat(final String openId, final String nickname, final String thirdIcon) {
        LogUtils.i("thirdIcon==" + thirdIcon);
        if (weChatBindDisposable != null) {
            weChatBindDisposable.dispose();
        }
        weChatBindDisposable = RxUtils.getsInstance().createService()
                .weChatBind(openId, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase data) throws Exception {
                        // Prefs are written before the in-memory fields, so a later initData shows
                        // the same state as the label set here.
                        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, openId);
                        SharedPrefUtils.put(AppConstants.USER_WECHAT_NICKNAME, nickname);
                        wechatNickname = nickname;
                        ToastHelper.showShort(getResources().getString(R.string.bind_wechat_success));
                        tvBindStatus.setText(wechatNickname);
                        // Assumes weChatDialog is non-null, which holds because this path starts
                        // from the dialog's change action.
                        weChatDialog.dismiss();
                        // Updated last so the next dialog opened from onClick receives the newly
                        // bound openId.
                        wechatOpenId = openId;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(weChatBindDisposable);
    }

    /**
     * Sends an empty-string argument to the unbind endpoint; only a successful response clears the
     * local binding.
     */
    private void requestWechatUnbind() {
        if (weChatUnbindDisposable != null) {
            weChatUnbindDisposable.dispose();
        }
        weChatUnbindDisposable = RxUtils.getsInstance().createService()
                .weChatUnBind("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase data) throws Exception {
                        clearWechatBinding();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(weChatUnbindDisposable);
    }

    /**
     * Removes the ShareSDK authorization when one is valid, then empties the saved id and
     * nickname. An empty id is what initData reads as not bound on the next launch.
     */
    private void clearWechatBinding() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        if (plat.isAuthValid()) {
            plat.removeAccount(true);//当清楚改平台的账户信息时，同时会移除授权状态
        }
        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, "");
        SharedPrefUtils.put(AppConstants.USER_WECHAT_NICKNAME, "");
        wechatNickname = "";
        ToastHelper.showShort(getResources().getString(R.string.unbind_wechat_success));
        tvBindStatus.setText(getResources().getString(R.string.not_bind));
        weChatDialog.dismiss();
        wechatOpenId = "";
    }
}
