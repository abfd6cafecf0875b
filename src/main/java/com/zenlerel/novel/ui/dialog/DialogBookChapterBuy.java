/*
 * Bottom-sheet dialog for buying one chapter of a book. On initData it binds views, stretches the
 * window to screen width, reads the stored balance, and requests the chapter price on an IO
 * thread. When the price arrives on the main thread, showPrice compares it with the balance. It
 * then labels the action button either "购买" (buy) or "充值" (recharge), and onClick later branches
 * on that same label. Close, buy-more and buy actions are forwarded to a BuyListener, while
 * recharge opens ActivityRecharge directly.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.bean.BeanBookBuyPrice;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.SharedPrefUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Description 作品章节购买
 */

public class DialogBookChapterBuy extends BaseDialog {

    @BindView(R.id.tv_book_name)
    TextView tvTitleName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * 书籍总价钱
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    /**
     * 我的钱
     */
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;

    /**
     * 提示语句
     */
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.al_top)
    View alTop;

    /**
     * 购买更多
     */
    @BindView(R.id.al_buy_more)
    View alBuyMore;

    /**
     * 最终金钱
     */
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * 充值 购买
     */
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;


    /**
     * 自动购买
     */
    @BindView(R.id.cb_autobuy)
    CheckBox cbAutoBuy;
    private String bookId;
    private String bookName;
    private String chapterId;
    /**
     * myBalance and price start as the constructor arguments, but setupViews replaces myBalance
     * with the stored value and showPrice replaces price with the server value.
     */
    private String source, myBalance, price;
    Activity activity;
    BuyListener listener;

    /**
     * Holds "Y" or "N", recomputed from the checkbox each time getAutoBuy is called.
     */
    private String autoBuyFlag = "N";
    /**
     * The latest price request, disposed before a new one starts, so at most one request from this
     * dialog is live.
     */
    private Disposable disposable;

    /**
     * @param price      章节价格
     * @param myBalance  我的余额
     */
    public DialogBookChapterBuy(Activity activity, String bookId, String bookName, String chapterId, String source, BuyListener listener, String price, String myBalance) {
        super(activity);
        this.activity = activity;
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.source = source;
        this.listener = listener;
        this.price = price;
        this.myBalance = myBalance;
    }

    public BuyListener getBuyListener() {
        return listener;
    }

    public void setBuyListener(BuyListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_chapter_buy;
    }

    @Override
    protected void initData() {
        setupViews();
    }

    private void setupViews() {
        // Injects the view fields, which must happen before setupViews writes to tvTitleName and
        // tvMyMoney.
        ButterKnife.bind(this);
        adjustWindow();
        // Falls back to "0" when no balance is stored. The cast expects the stored value to be a
        // String.
        myBalance = (String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0");
        tvTitleName.setText(bookName);
        tvMyMoney.setText("余额：" + myBalance + "阅读币");
        loadBuyPrice();
    }

    /**
     * Reads the checkbox at call time, so it reflects the box's state when the buy button is
     * tapped.
     */
    public String getAutoBuy() {
        if (cbAutoBuy.isChecked()) {
            autoBuyFlag = "Y";
        } else {
            autoBuyFlag = "N";
        }
        return autoBuyFlag;
    }

    private void loadBuyPrice() {

        if (disposable != null) {
            disposable.dispose();
        }
        // Requests the price for bookId and chapterId, with the fixed second argument "1".
        disposable = RxUtils.getsInstance().createService().getBuyPrice(bookId, "1",chapterId)
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .subscribe(new Consumer<BeanBookBuyPrice>() {
                    @Override
                    public void accept(BeanBookBuyPrice buyPrice) throws Exception {
                        showPrice(buyPrice);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //忽略加载错误
                    }
                });

        // Also hands the subscription to the base dialog's addDisposable.
        addDisposable(disposable);
    }

    private void adjustWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Full screen width in pixels. Combined with bottom gravity, the dialog sits along the
        // bottom edge.
        lp.width = d.widthPixels;

        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    @OnClick({R.id.al_buy_more, R.id.iv_close, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.close();
                }
                break;

            case R.id.al_buy_more:
                if (listener != null) {
                    listener.buyMore();
                }
                break;
            case R.id.tv_recharge:
                // The branch depends on the label set by showPrice. Before a price has loaded, the
                // label is the layout's text, which leads to the recharge branch unless that text
                // is "购买".
                if (TextUtils.equals(tvRecharge.getText().toString(), "购买")) {
                    //购买
                    if (listener != null) {
                        listener.buyCurrentChapter(getAutoBuy());
                    }
                } else {
                    //充值
                    IntentNavigator.gotoActivity(activity, ActivityRecharge.class);
                }
                break;

        }
    }

    public interface BuyListener {
        public void buyCurrentChapter(String isChecked);

        public void buyMore();

        public void close();
    }

    /**
     * Both values must be integer strings, or parsing throws NumberFormatException. For example, a
     * balance of "50" and a price of 80 gives 50 < 80, which shows the tip and sets "充值". A
     * balance of "80" with the same price is not less, so it sets "购买". INVISIBLE keeps the tip's
     * space in the layout.
     */
    private void showPrice(BeanBookBuyPrice buyPrice) {
        price = String.valueOf(buyPrice.getData().getPrice());
        tvTotalMoney.setText(Html.fromHtml("价格：<font color='#ff0000'>" + price + "阅读币</font>"));
        tvPayMoney.setText(price + "阅读币");

        if (Integer.parseInt(myBalance) < Integer.valueOf(price)) {
            tvTips.setVisibility(View.VISIBLE);
            tvRecharge.setText("充值");
        } else {
            tvRecharge.setText("购买");
            tvTips.setVisibility(View.INVISIBLE);
        }
    }
}
