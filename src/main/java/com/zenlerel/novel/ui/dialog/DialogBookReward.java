/*
 * Offers six vote tiers in a bottom-anchored grid, each paired with a reading-coin cost, and sends
 * the chosen amount as a reward for one book. payAmount holds the selected cost as a numeric
 * string. It is compared against the balance cached in SharedPrefUtils to decide whether the
 * action button submits or opens the recharge screen. A submission calls the service's bookReward
 * on the io scheduler and handles the result on the main thread. On success it stores the returned
 * balance and dismisses, and the subscription is registered through addDisposable.
 */
package com.zenlerel.novel.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.bean.BeanBookReward;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.ui.adapter.AdapterBookReward;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票弹窗
 */
public class DialogBookReward extends BaseDialog {
    @BindView(R.id.gridview_reward)
    GridView gridviewReward;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_reward)
    TextView tvReward;

    /**
     * coinList and moneyList are index-aligned: grid position i shows coinList[i] and costs
     * moneyList[i].
     */
    private List<String> coinList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();
    private AdapterBookReward adapter;
    private Context context;
    private Disposable disposable;
    /**
     * Defaults to "100", matching the first cost entry; it is parsed again on every comparison.
     */
    private String payAmount = "100";
    /**
     * Fixed message sent with every reward request.
     */
    private String rewardMessage = "写的不错，继续加油";
    /**
     * Read once in initRewardData, so later comparisons use that snapshot and not the balance
     * written back after a success.
     */
    private String myMoney;
    private String bookId;

    public DialogBookReward(Context context, String bookId) {
        super(context);
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_reward;
    }

    @Override
    protected void initData() {
        setDialogWindow();
        initRewardData();
    }

    private void setDialogWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        lp.gravity = Gravity.BOTTOM; // 底部
        //把属性设置给窗体
        window.setAttributes(lp);
    }

    private void initRewardData() {
        // The reward label is the default; the affordability check below may switch it to the
        // recharge label.
        tvReward.setText("打赏");
        coinList.add("1票");
        coinList.add("5票");
        coinList.add("10票");
        coinList.add("50票");
        coinList.add("100票");
        coinList.add("500票");
        moneyList.add("100阅读币");
        moneyList.add("500阅读币");
        moneyList.add("1000阅读币");
        moneyList.add("5000阅读币");
        moneyList.add("10000阅读币");
        moneyList.add("50000阅读币");
        adapter = new AdapterBookReward(coinList, moneyList, context);
        gridviewReward.setAdapter(adapter);
        // Falls back to "0" when no balance is stored, and the cast means the stored value must be
        // a String.
        myMoney = (String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0");
        tvMyMoney.setText("(余额:" + myMoney + "阅读币)");
        tvPayMoney.setText(payAmount + "阅读币");
        // Initial check for the default 100-coin tier: with a balance of "50", 100 > 50 shows the
        // tip and relabels the button for recharge.
        if (Integer.valueOf(payAmount) > Integer.valueOf(myMoney)) {
            tvTips.setVisibility(View.VISIBLE);
            tvReward.setText("充值");
        }
        gridviewReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the selected cell and redraws the grid so the adapter can highlight it.
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                // Takes the digits before the first "阅": "500阅读币" has that character at index 3,
                // giving "500".
                payAmount = moneyList.get(position).substring(0, moneyList.get(position).indexOf("阅"));
                // Both branches set the label and the tip, so moving from an unaffordable tier
                // back to an affordable one restores the reward state.
                if (Integer.valueOf(payAmount) > Integer.valueOf(myMoney)) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvReward.setText("充值");
                } else {
                    tvReward.setText("打赏");
                    tvTips.setVisibility(View.GONE);
                }
                tvPayMoney.setText(payAmount + "阅读币");
            }
        });
    }

    @OnClick(R.id.tv_reward)
    public void onClick() {
        // Re-compares at click time: with payAmount "1000" and myMoney "300" it opens
        // ActivityRecharge; with "100" it submits.
        if (Integer.parseInt(payAmount) > Integer.parseInt(myMoney)) {
            IntentNavigator.gotoActivity(context, ActivityRecharge.class);
        } else {
            submitReward();
        }
    }

    private void submitReward() {
        // Sends bookId, the selected cost and the fixed message; the request runs on io and its
        // callbacks run on the main thread.
        disposable = RxUtils.getsInstance().createService().bookReward(bookId, payAmount, rewardMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookReward>() {
                    @Override
                    public void accept(BeanBookReward bookReward) throws Exception {
                        ToastHelper.showShort("投票成功");
                        // Saves the balance returned by the server so later reads of USER_MONEY
                        // see it.
                        SharedPrefUtils.put(AppConstants.USER_MONEY, bookReward.getData().getMoney());
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a toast is shown, and the dialog stays open for another
                        // try.
                        ToastHelper.showException(throwable);
                    }
                });
        // Hands the subscription to the base dialog's disposable tracking.
        addDisposable(disposable);
    }
}
