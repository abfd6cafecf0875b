/*
 * Lets the user reward a book with reading coins. lazyLoad fills two six-item label lists, shows
 * them in a grid and reads the stored coin balance. Tapping a cell sets the chosen amount and
 * switches the button text and tip depending on whether the balance covers it. The button either
 * opens the recharge screen or posts the reward; on success the new balance from the reply is
 * stored and the activity closes.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.book.ActivityBookReward;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.ui.adapter.AdapterBookReward;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookReward extends BaseLazyFragment {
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

    private AdapterBookReward rewardAdapter;
    /**
     * Paired by position with coinOptions; only coinOptions is parsed for the price.
     */
    private List<String> ticketOptions = new ArrayList<>();
    private List<String> coinOptions = new ArrayList<>();
    /**
     * The amount used before any tap, matching the first coin option.
     */
    private String selectedPrice = "100";
    private String bookId;
    private String message = "写的不错，继续加油";

    /**
     * Read once in tryLoadData; submitReward writes the new balance to the stored preference, not
     * to this field.
     */
    private String myMoney;

    @Override
    protected void lazyLoad() {
        tryLoadData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_reward;
    }

    private void tryLoadData() {
        ticketOptions.add("1票");
        ticketOptions.add("5票");
        ticketOptions.add("10票");
        ticketOptions.add("50票");
        ticketOptions.add("100票");
        ticketOptions.add("500票");

        coinOptions.add("100阅读币");
        coinOptions.add("500阅读币");
        coinOptions.add("1000阅读币");
        coinOptions.add("5000阅读币");
        coinOptions.add("10000阅读币");
        coinOptions.add("50000阅读币");

        bookId = ((ActivityBookReward) getActivity()).getBookId();
        rewardAdapter = new AdapterBookReward(ticketOptions, coinOptions, getActivity());
        gridviewReward.setAdapter(rewardAdapter);
        myMoney = (String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0");
        tvMyMoney.setText("余额：" + myMoney + "阅读币");
        tvPayMoney.setText(selectedPrice + "阅读币");
        gridviewReward.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's selectedIndex is written directly, and notifyDataSetChanged makes the
            // grid redraw its cells.
            rewardAdapter.selectedIndex = position;
            rewardAdapter.notifyDataSetChanged();
            // The price is the text before the first 阅, e.g. "5000阅读币" gives "5000".
            selectedPrice = coinOptions.get(position).substring(0, coinOptions.get(position).indexOf("阅"));
            // Compared as ints: with a balance of 300 and 500 chosen, the tip shows and the button
            // switches to the recharge text.
            if (Integer.valueOf(selectedPrice) > Integer.valueOf(myMoney)) {
                tvTips.setVisibility(View.VISIBLE);
                tvReward.setText("充值");
            } else {
                tvReward.setText("投月票");
                tvTips.setVisibility(View.GONE);
            }
            tvPayMoney.setText(selectedPrice + "阅读币");
        });
    }

    @OnClick(R.id.tv_reward)
    public void onClick() {
        // The same comparison runs on click, so with the default 100 and a smaller balance the
        // button opens recharge even before any tap.
        if (Integer.parseInt(selectedPrice) > Integer.parseInt(myMoney)) {
            IntentNavigator.gotoActivity(getActivity(), ActivityRecharge.class);
        } else {
            submitReward();
        }
    }

    private void submitReward() {
        addDisposable(RxUtils.getsInstance().createService()
                .bookReward(bookId, selectedPrice, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reward -> {
                    ToastHelper.showShort("投票成功");
                    // The balance returned in the reply replaces the stored one.
                    SharedPrefUtils.put(AppConstants.USER_MONEY, reward.getData().getMoney());
                    getActivity().finish();
                }, throwable -> {
                    ToastHelper.showException(throwable);
                }));
    }
}
