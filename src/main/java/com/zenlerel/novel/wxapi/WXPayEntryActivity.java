/*
 * Receives WeChat's pay callback. onCreate and onNewIntent pass the intent to the WeChat API,
 * which calls onResp. After a successful payment the server is asked about orderId on an IO
 * thread, and the answer is handled on the main thread before the screen closes; disposable ties
 * that request to the screen's lifetime.
 */
package com.zenlerel.novel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlerel.novel.R;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat opens this screen with the pay result. When WeChat reports the order paid, the server is
 * asked for the order's result (it credits the coins), the new balance is stored and the screen
 * closes; otherwise it says the payment failed and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set by ActivityPayMethod before it sends the pay request.
     */
    public static String orderId;
    private IWXAPI api;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when the intent carries nothing for WeChat, and the screen
        // then has nothing to do.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent() current when WeChat delivers a new result to a
        // screen that is already open.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than payment close the screen without a message.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        // errCode 0 is WeChat's ERR_OK.
        if (resp.errCode != 0) {
            ToastHelper.showShort(getResources().getString(R.string.payment_failed));
            finish();
            return;
        }
        // orderId is static, so it has to be set before WeChat calls back. The balance stored
        // comes from the server's answer, not from WeChat.
        disposable = RxUtils.getsInstance().createService()
                .wechatPayResult(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    SharedPrefUtils.put(AppConstants.USER_MONEY, result.getData().getUser_money());
                    ToastHelper.showShort(getResources().getString(R.string.payment_success));
                    finish();
                }, throwable -> {
                    ToastHelper.showException(throwable);
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing drops a pending request so its callbacks do not run on a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
