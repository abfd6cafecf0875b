/*
 * Lets the user pay a recharge amount through Alipay or WeChat and handles the outcome. initData
 * reads the amount and the coin count from the launching intent and shows them. A click on either
 * payment view asks the server for a signed order. For Alipay, the order string goes to PayTask on
 * a worker thread, and the result comes back to the main thread through handler. A successful
 * status is then confirmed with the server, which updates the stored balance before the screen
 * closes. For WeChat, the returned fields become a PayReq sent to the WeChat app, and this screen
 * closes at once.
 */
package com.zenlerel.novel.ui.activity.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanAliPay;
import com.zenlerel.novel.bean.BeanAliPayResult;
import com.zenlerel.novel.bean.BeanWeChat;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.wxapi.PayResult;
import com.zenlerel.novel.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 充值方式页面。
 */
public class ActivityPayMethod extends BaseActivityWithTitle {

    /**
     * Amount from the "recharge_money" extra; it is shown on screen and sent unchanged as the
     * amount of both payment requests.
     */
    private String rechargeMoney;

    /**
     * Coin count from the "recharge_coins" extra; it is only displayed.
     */
    private String rechargeCoins;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_read_counts)
    TextView tvCounts;

    @BindView(R.id.al_ali_pay_click)
    View alAliPayClick;

    @BindView(R.id.al_wechat_pay_click)
    View alWechatPayClick;

    /**
     * Created when the activity object is built and registered in initData; it is used only to
     * send the WeChat PayReq.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    /**
     * Order id from the latest WeChat order response; it is also copied into
     * WXPayEntryActivity.orderId.
     */
    private String orderId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_method;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.pay_method));
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        rechargeMoney = getIntent().getStringExtra("recharge_money");
        rechargeCoins = getIntent().getStringExtra("recharge_coins");
        // Each extra sits between a prefix and a suffix string resource; a missing extra is
        // concatenated as the text "null".
        tvMoney.setText(getResources().getString(R.string.need_pay) + rechargeMoney + getResources().getString(R.string.yuan));
        tvCounts.setText(getResources().getString(R.string.get_coin) + rechargeCoins + getResources().getString(R.string.ge));
    }

    @Override
    protected void initContent(View content) {

    }

    /**
     * Both payment views share this handler and are told apart by id. The WeChat client is checked
     * before any server order is requested, so a device without a usable client only gets a toast.
     */
    @OnClick({R.id.al_wechat_pay_click, R.id.al_ali_pay_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_ali_pay_click:
                payByAlipay();
                break;
            case R.id.al_wechat_pay_click:
                if (!isWechatAvailable()) {
                    ToastHelper.showShort(getResources().getString(R.string.wechat_clint_not_valid));
                    return;
                }
                payByWechat();
                break;
        }
    }

    /**
     * Builds a separate IWXAPI just for this check and returns true only when WeChat is installed
     * and reports API support.
     */
    private boolean isWechatAvailable() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean isWXAppInstalled = api.isWXAppInstalled();
        boolean isWXAppSupportAPI = api.isWXAppSupportAPI();
        boolean sign = isWXAppInstalled && isWXAppSupportAPI;
        return sign;
    }

    private Disposable aliPayDisposable;

    /**
     * Disposing the previous subscription first means that after repeated taps, only the newest
     * order response can start the pay flow.
     */
    private void payByAlipay() {
        if (aliPayDisposable != null) {
            aliPayDisposable.dispose();
        }
        aliPayDisposable = RxUtils.getsInstance()
                .createService()
                .aliPay(rechargeMoney, AppConstants.getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanAliPay>() {
                    @Override
                    public void accept(BeanAliPay beanAliPay) throws Exception {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread. Its result map is posted to handler with what set to 1, to be
                        // read on the main thread.
                        final String payData = beanAliPay.getData();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ActivityPayMethod.this);
                                Map<String, String> result = alipay.payV2((String) payData, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(aliPayDisposable);
    }

    /**
     * Receives the Alipay result posted from the pay thread; a message with any other what value
     * is ignored. It is created as a field while the activity is built on the main thread, so
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult wraps the raw map; only the result string is passed on to the
                    // server check.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        queryAliPayResult(result);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        ToastHelper.showShort(getResources().getString(R.string.payment_failed));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Disposable aliPayResultDisposable;

    /**
     * Sends the Alipay result string to the server. On success it saves the balance the server
     * returns under AppConstants.USER_MONEY, shows a success toast and closes the screen. On error
     * it shows the exception and the screen stays open.
     */
    private void queryAliPayResult(String result) {
        if (aliPayResultDisposable != null) {
            aliPayResultDisposable.dispose();
        }
        aliPayResultDisposable = RxUtils.getsInstance()
                .createService()
                .aliPayResult(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanAliPayResult>() {
                    @Override
                    public void accept(BeanAliPayResult beanAliPayResult) throws Exception {
                        SharedPrefUtils.put(AppConstants.USER_MONEY,  beanAliPayResult.getData().getUser_money());
                        ToastHelper.showShort(getResources().getString(R.string.payment_success));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(aliPayResultDisposable);
    }

    private Disposable wechatPayDisposable;

    /**
     * Requests a WeChat order for rechargeMoney and the current user name, after disposing any
     * earlier request.
     */
    private void payByWechat() {
        if (wechatPayDisposable != null) {
            wechatPayDisposable.dispose();
        }
        wechatPayDisposable = RxUtils.getsInstance()
                .createService()
                .wechatPay(rechargeMoney, AppConstants.getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanWeChat>() {
                    @Override
                    public void accept(BeanWeChat beanWeChat) throws Exception {
                        // The order id goes into WXPayEntryActivity's static field because this
                        // activity finishes right after sendReq and never sees the payment result
                        // itself.
                        orderId = beanWeChat.getOrder_id();
                        WXPayEntryActivity.orderId = orderId;
                        // Every PayReq field, including sign, is copied as-is from the server's
                        // data object; nothing is computed on the device.
                        PayReq payReq = new PayReq();
                        payReq.appId = beanWeChat.getData().getAppid();
                        payReq.partnerId = beanWeChat.getData().getPartnerid();
                        payReq.prepayId = beanWeChat.getData().getPrepayid();
                        payReq.nonceStr = beanWeChat.getData().getNoncestr();
                        payReq.timeStamp = beanWeChat.getData().getTimestamp();
                        payReq.packageValue = beanWeChat.getData().getPackageX();
                        payReq.sign = beanWeChat.getData().getSign();
                        wxApi.sendReq(payReq);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(wechatPayDisposable);
    }
}
