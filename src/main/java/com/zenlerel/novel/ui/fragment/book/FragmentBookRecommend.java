/*
 * Lets the user spend recommendation tickets on a book. lazyLoad attaches the count field's text
 * watcher, takes the book id from the hosting reward activity and loads the ticket balance. The
 * stored balance is shown at once, then replaced and saved again when the server reply arrives.
 * The add and remove buttons and the text field all update ticketNum, which is checked against the
 * balance before submitRecommend posts it. A successful vote closes the activity.
 */
package com.zenlerel.novel.ui.fragment.book;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.book.ActivityBookReward;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FragmentBookRecommend extends BaseLazyFragment implements TextWatcher {

    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.aaa)
    TextView aaa;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_reward)
    TextView tvReward;


    /**
     * The count to submit; it starts at 1, the same value the text watcher falls back to.
     */
    private int ticketNum = 1;
    private String bookId;
    /**
     * A fixed message sent with every vote.
     */
    private String message = "写的不错，继续加油";
    private Disposable ticketsDisposable;
    //已有推荐票
    private String ownedTickets;

    @Override
    protected void lazyLoad() {
        // Puts the cursor after the existing text.
        etCount.setSelection(etCount.getText().toString().length());
        etCount.addTextChangedListener(this);
        bookId = ((ActivityBookReward) getActivity()).getBookId();
        tryLoadData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_recommend;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty or "0" field resets to 1; setText calls this method again with "1", which takes
        // the parse path below and places the cursor, so returning here is enough.
        if (TextUtils.isEmpty(s.toString()) || TextUtils.equals("0", s.toString())) {
            ticketNum = 1;
            etCount.setText("1");
            return;
        }
        try {
            // Text that fails to parse, such as a number too large for an int, is only logged, and
            // ticketNum keeps its previous value.
            ticketNum = Integer.valueOf(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        etCount.setSelection(etCount.getText().toString().length());
    }


    private void tryLoadData() {
        if (ticketsDisposable != null) {
            ticketsDisposable.dispose();
        }
        // The label shows the stored count until the reply brings the current one.
        ticketsDisposable = RxUtils.getsInstance().createService().userTickets("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickets -> {
                            // The reply count is saved so the next opening can show it at once.
                            SharedPrefUtils.put(AppConstants.USER_READ_RECOMMENDS, tickets.getData().getNum());
                            ownedTickets = tickets.getData().getNum();
                            tvPayMoney.setText(ownedTickets + " 票");
                        },
                        throwable -> ToastHelper.showException(throwable));
        addDisposable(ticketsDisposable);
        // With nothing stored the default "0" is shown, and the add button does nothing until the
        // reply arrives.
        ownedTickets = (String) SharedPrefUtils.get(AppConstants.USER_READ_RECOMMENDS, "0");
        tvPayMoney.setText(ownedTickets + " 票");
    }

    @OnClick({R.id.tv_add, R.id.tv_del, R.id.tv_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Add increases only while below the balance; with 3 owned, presses go 1 → 2 → 3
                // and then stop.
                if (ticketNum < Integer.valueOf(ownedTickets)) {
                    ticketNum++;
                    etCount.setText(ticketNum + "");
                }
                break;
            case R.id.tv_del:
                // Going from 1 to 0 sets the text to "0", which the watcher at once resets to 1,
                // so the field never stays at 0.
                if (ticketNum > 0) {
                    ticketNum--;
                }
                etCount.setText(ticketNum + "");
                break;
            case R.id.tv_reward:
                // The zero case is checked first so that it gets its own message, not the shortage
                // one.
                if (ticketNum == 0) {
                    ToastHelper.showShort("推荐票不能为0");
                    return;
                }
                // A vote is sent only when 1 ≤ ticketNum ≤ the parsed balance.
                if (Integer.valueOf(ownedTickets) >= ticketNum && ticketNum > 0) {
                    submitRecommend();
                } else {
                    ToastHelper.showShort("推荐票不足");
                }
                break;
        }
    }



    private void submitRecommend(){
        // The count goes as a string, along with the user name and the fixed message.
        addDisposable(RxUtils.getsInstance().createService()
                .bookRecommend(bookId, ticketNum + "", AppConstants.getUserName(), message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanBase -> {
                    ToastHelper.showShort("投票成功");
                    getActivity().finish();
                }, throwable -> {
                    ToastHelper.showException(throwable);
                }));
    }
}
