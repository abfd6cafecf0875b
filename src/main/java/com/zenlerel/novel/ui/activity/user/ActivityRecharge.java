/*
 * Lets the user pick one of six recharge amounts, then opens ActivityPayMethod with that amount
 * and the number of coins it buys. While needRefresh is set, each resume runs fetchRechargeGift,
 * which asks the server for the gift status and stores it in goldGift. That one value picks the
 * layout: showFirstRechargeGift for "F", and showNormalRechargeGift for "Y" or on error. It also
 * picks the coin table that onClick uses. The two show methods overwrite the labels, badges and
 * visibilities they share, so a later fetch can switch the screen from one mode to the other. The
 * menu action opens the bill screen, and another action copies a group text to the clipboard.
 */
package com.zenlerel.novel.ui.activity.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanRechargeGift;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ActivityRecharge extends BaseActivityWithTitle {
    /**
     * Six tappable tiles; onClick maps alOne through alSix to the amounts 5, 10, 30, 50, 100 and
     * 200, in that order.
     */
    @BindView(R.id.al_one)
    View alOne;
    @BindView(R.id.al_two)
    View alTwo;
    @BindView(R.id.al_three)
    View alThree;
    @BindView(R.id.al_four)
    View alFour;
    @BindView(R.id.al_five)
    View alFive;
    @BindView(R.id.al_six)
    View alSix;
    /**
     * Badge images iv1 to iv6 sit on the matching tiles. The first-recharge layout shows all six,
     * and the normal layout hides the first two.
     */
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_coin1)
    TextView tvCoin1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_coin2)
    TextView tvCoin2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_coin3)
    TextView tvCoin3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv_coin4)
    TextView tvCoin4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv_coin5)
    TextView tvCoin5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.tv_coin6)
    TextView tvCoin6;
    /**
     * Visible only in the first-recharge layout, where it shows the formatted firstTime; the
     * normal layout hides it.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * Coin count for the tile last tapped, read by startPayActivity. The "0" default is never
     * sent, because every tile case in onClick assigns it before calling startPayActivity.
     */
    private String rechargeCoins = "0";
    /**
     * Gift status from the server. "F" doubles every tile's coins and "Y" adds a bonus on the four
     * larger tiles. Any other value, including this "N" default, gives 100 coins per unit of money
     * (5 gives 500).
     */
    private String goldGift = "N";
    /**
     * Date string from the same response, formatted into tvStartTime by showFirstRechargeGift.
     */
    private String firstTime;
    /**
     * Handle of the gift request in flight. It is disposed before a new request starts, so two
     * responses never race to redraw the tiles.
     */
    private Disposable disposable;
    private ClipboardManager clipboardManager;
    /**
     * Decides whether onResume refetches the gift status. It starts true so the first resume
     * fetches, and each tile tap sets it true so returning from payment reloads the status.
     * Opening the bill sets it false, so coming back keeps the current screen until a tile is
     * tapped again.
     */
    private boolean needRefresh = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initContent(View content) {
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.recharge));
        setMenuText(getResources().getString(R.string.my_bill));
    }

    /**
     * Requests the gift status on the io scheduler and handles the result on the main thread,
     * because the callbacks touch views. On success it stores goldGift and firstTime before
     * drawing, since onClick and showFirstRechargeGift read them; on failure it draws the normal
     * layout and shows the error.
     */
    private void fetchRechargeGift() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxUtils.getsInstance().createService().isRechargeGift("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanRechargeGift>() {
                    @Override
                    public void accept(BeanRechargeGift bean) throws Exception {
                        goldGift = bean.getData().getGold_gift();
                        firstTime = bean.getData().getFirst_time();
                        // A status other than "F" or "Y" leaves the tiles as they were last drawn.
                        // onClick still applies the plain 100-per-unit coin table for it.
                        if (TextUtils.equals("F", goldGift)) {
                            showFirstRechargeGift();
                        } else if (TextUtils.equals("Y", goldGift)) {
                            showNormalRechargeGift();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // goldGift is not touched here, so onClick keeps the status from the last
                        // successful fetch, or "N" if none has succeeded.
                        showNormalRechargeGift();
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * First-recharge layout: each tile label shows its amount string followed by the same string
     * again in red. Every badge shows the same image, and the start-time line is made visible.
     */
    @SuppressWarnings("deprecation")
    private void showFirstRechargeGift() {
        // Android N and later take the flags argument of Html.fromHtml. Older releases have only
        // the deprecated one-argument form, which is why the deprecation warning is suppressed;
        // both parse the font tag into red text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvCoin1.setText(Html.fromHtml(getResources().getString(R.string.read_coins_five) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_five) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin2.setText(Html.fromHtml(getResources().getString(R.string.read_coins_ten) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_ten) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin3.setText(Html.fromHtml(getResources().getString(R.string.read_coins_thirty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_thirty) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin4.setText(Html.fromHtml(getResources().getString(R.string.read_coins_fifty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_fifty) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin5.setText(Html.fromHtml(getResources().getString(R.string.read_coins_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_hundred) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin6.setText(Html.fromHtml(getResources().getString(R.string.read_coins_two_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_two_hundred) + "</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvCoin1.setText(Html.fromHtml(getResources().getString(R.string.read_coins_five) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_five) + "</font>"));
            tvCoin2.setText(Html.fromHtml(getResources().getString(R.string.read_coins_ten) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_ten) + "</font>"));
            tvCoin3.setText(Html.fromHtml(getResources().getString(R.string.read_coins_thirty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_thirty) + "</font>"));
            tvCoin4.setText(Html.fromHtml(getResources().getString(R.string.read_coins_fifty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_fifty) + "</font>"));
            tvCoin5.setText(Html.fromHtml(getResources().getString(R.string.read_coins_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_hundred) + "</font>"));
            tvCoin6.setText(Html.fromHtml(getResources().getString(R.string.read_coins_two_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_two_hundred) + "</font>"));
        }

        // All six badges are forced visible, because an earlier normal-layout draw may have hidden
        // iv1 and iv2.
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.VISIBLE);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_one_hundred, iv1);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_one_hundred, iv2);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_one_hundred, iv3);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_one_hundred, iv4);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_one_hundred, iv5);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_one_hundred, iv6);
        tvStartTime.setVisibility(View.VISIBLE);
        // Built from the literal "5." prefix, then firstTime passed through
        // DateUtil.formatDateChina, then the explanation string.
        tvStartTime.setText("5." + DateUtil.formatDateChina(firstTime) + getResources().getString(R.string.recharge_explain_three));
    }

    /**
     * Normal layout: tiles three to six show their base amount plus a red bonus string, and each
     * gets its own badge image. Tiles one and two show only their base amount.
     */
    @SuppressWarnings("deprecation")
    private void showNormalRechargeGift() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvCoin3.setText(Html.fromHtml(getResources().getString(R.string.read_coins_thirty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_five) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin4.setText(Html.fromHtml(getResources().getString(R.string.read_coins_fifty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_nine) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin5.setText(Html.fromHtml(getResources().getString(R.string.read_coins_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_twenty) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tvCoin6.setText(Html.fromHtml(getResources().getString(R.string.read_coins_two_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_fifty) + "</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvCoin3.setText(Html.fromHtml(getResources().getString(R.string.read_coins_thirty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_five) + "</font>"));
            tvCoin4.setText(Html.fromHtml(getResources().getString(R.string.read_coins_fifty) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_nine) + "</font>"));
            tvCoin5.setText(Html.fromHtml(getResources().getString(R.string.read_coins_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_twenty) + "</font>"));
            tvCoin6.setText(Html.fromHtml(getResources().getString(R.string.read_coins_two_hundred) + "+<font color='red'>"
                    + getResources().getString(R.string.read_coins_fifty) + "</font>"));
        }
        // Plain text here replaces any red-bonus label that showFirstRechargeGift left on the
        // first two tiles. For the same reason the start line and the first two badges are hidden
        // below.
        tvCoin1.setText(getResources().getString(R.string.read_coins_five));
        tvCoin2.setText(getResources().getString(R.string.read_coins_ten));
        tvStartTime.setVisibility(View.GONE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.VISIBLE);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_sixteen, iv3);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_eightween, iv4);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_twenty, iv5);
        GlideImageLoader.loadLocalImg(this, R.mipmap.iv_recharge_twenty_five, iv6);
    }

    /**
     * Turns the tapped tile into a money string and a coin count chosen by goldGift, then hands
     * both to startPayActivity. The other two ids copy the group text or open the bill.
     */
    @OnClick({R.id.al_one, R.id.al_two, R.id.al_three, R.id.al_four, R.id.al_five, R.id.al_six, R.id.tv_add_group, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_one:
                //5元
                if (TextUtils.equals("F", goldGift)) {
                    rechargeCoins = "1000";
                } else {
                    rechargeCoins = "500";
                }
                startPayActivity("5");
                break;
            case R.id.al_two:
                //10元
                if (TextUtils.equals("F", goldGift)) {
                    rechargeCoins = "2000";
                } else {
                    rechargeCoins = "1000";
                }
                startPayActivity("10");
                break;
            case R.id.al_three:
                //30元
                if (TextUtils.equals("F", goldGift)) {
                    rechargeCoins = "6000";
                } else if (TextUtils.equals("Y", goldGift)) {
                    rechargeCoins = "3500";
                } else {
                    rechargeCoins = "3000";
                }
                startPayActivity("30");
                break;
            case R.id.al_four:
                //50元
                if (TextUtils.equals("F", goldGift)) {
                    rechargeCoins = "10000";
                } else if (TextUtils.equals("Y", goldGift)) {
                    rechargeCoins = "5900";
                } else {
                    rechargeCoins = "5000";
                }
                startPayActivity("50");
                break;
            case R.id.al_five:
                //100元
                if (TextUtils.equals("F", goldGift)) {
                    rechargeCoins = "20000";
                } else if (TextUtils.equals("Y", goldGift)) {
                    rechargeCoins = "12000";
                } else {
                    rechargeCoins = "10000";
                }
                startPayActivity("100");
                break;
            case R.id.al_six:
                //200元
                if (TextUtils.equals("F", goldGift)) {
                    rechargeCoins = "40000";
                } else if (TextUtils.equals("Y", goldGift)) {
                    rechargeCoins = "25000";
                } else {
                    rechargeCoins = "20000";
                }
                startPayActivity("200");
                break;
            case R.id.tv_add_group:
                // The clipboard service is looked up on each tap and kept in the field; only this
                // case uses it.
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(getResources().getString(R.string.recharge_requestion_group));
                ToastHelper.showShort(getResources().getString(R.string.group_has_copy));
                break;
            case R.id.tv_menu:
                // Cleared so that the resume after coming back from the bill screen skips the gift
                // fetch.
                needRefresh = false;
                IntentNavigator.gotoActivity(this, ActivityMyBill.class);
                break;
        }
    }

    /**
     * Sends the money string as "recharge_money" and the current rechargeCoins as
     * "recharge_coins", so the caller must set rechargeCoins first.
     */
    protected void startPayActivity(String money) {
        // Set before the fast-click check, so even a tap that IntentNavigator.isFastClick drops
        // still turns refreshing back on for the next resume.
        needRefresh = true;
        if (!IntentNavigator.isFastClick()) {
            Intent intent = new Intent(this, ActivityPayMethod.class);
            intent.putExtra("recharge_money", money);
            intent.putExtra("recharge_coins", rechargeCoins);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the gift status each time the screen
        // returns to the foreground, unless the bill screen cleared needRefresh.
        if (needRefresh){
            fetchRechargeGift();
        }
    }
}
