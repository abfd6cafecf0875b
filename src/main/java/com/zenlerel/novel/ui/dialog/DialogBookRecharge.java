/*
 * Shows a full-width dialog at the bottom of the screen for buying a run of chapters of one book
 * with reading coins. On setup it asks the server which chapter the purchase starts at. After
 * that, every edit of the count field requests a price for that many chapters from that start.
 * showPrice compares the discounted price with the cached balance and relabels the action button
 * as buy or recharge. A purchase either hands the count to a BuyMoreChapterListener or calls
 * buyChapters itself. Each of the three requests keeps its own Disposable, disposes the previous
 * one before restarting, and is passed to addDisposable.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.bean.BeanBookBuyPrice;
import com.zenlerel.novel.bean.BeanBuyChapters;
import com.zenlerel.novel.bean.BeanChapterStartBuy;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.activity.user.ActivityRecharge;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements TextWatcher so the dialog itself reacts to edits of etCount; only afterTextChanged
 * does any work.
 */
public class DialogBookRecharge extends BaseDialog implements TextWatcher {
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_one)
    View alOne;
    @BindView(R.id.rl_two)
    View alTwo;
    @BindView(R.id.rl_three)
    View alThree;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_start_chapter)
    TextView tvStartChapter;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_original_money)
    TextView tvOriginalMoney;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.aaa)
    TextView aaa;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;

    /**
     * Chapter number from the getBuyStart reply, sent as the start for price and purchase
     * requests; it stays null until that reply arrives.
     */
    private String startChapterNum ;
    private String myBalance;
    private String bookId;
    /**
     * Mirrors the parsed count field; the minus button never takes it below 0, and an empty field
     * or "0" resets it to 0.
     */
    private int chapterCount = 0;
    /**
     * Last discounted price from the server, compared against the balance in showPrice.
     */
    private int discountPrice = 0;
    /**
     * 0 means no cap is known yet; a price reply with a nonzero chapter_count sets it, and the
     * plus button then stops at it.
     */
    private int maxChapterCount = 0;//最多购买章节
    /**
     * Chapter id sent to getBuyStart to ask where the purchase begins.
     */
    private String startChapterId; //購買起始章節--閱讀起始章節
    private Disposable startChapterDisposable;
    private Disposable priceDisposable;
    private Disposable buyChaptersDisposable;
    Activity activity;
    /**
     * When set, the purchase is delegated to this listener and the back arrow is shown instead of
     * the close icon.
     */
    private BuyMoreChapterListener buyListener;
    private String bookName;

    /**
     * Derives the start from the local database: "0" if the book is not in the collection or has
     * no reading record, otherwise the recorded chapter plus one (a record at chapter 4 gives
     * "5").
     */
    public DialogBookRecharge(Activity aty, String bookId, String bookName) {
        super(aty);
        this.activity = aty;
        this.bookId = bookId;
        this.bookName = bookName;

        if (BookDatabase.getInstance().getCollBook(bookId) == null) {

            startChapterId = "0";
        } else if (BookDatabase.getInstance().getBookRecord(bookId) != null) {

            startChapterId = String.valueOf(BookDatabase.getInstance().getBookRecord(bookId).getChapter() + 1);
        } else {
            startChapterId = "0";
        }
        LogUtils.i("readChapter===" + startChapterId);
    }

    /**
     * Takes the start chapter directly from the caller, skips the database lookup, and sets the
     * listener that switches purchases to delegation.
     */
    public DialogBookRecharge(Activity aty, String bookId, String bookName, BuyMoreChapterListener buyListener, String readChaprter) {
        super(aty);
        this.activity = aty;
        this.bookId = bookId;
        this.bookName = bookName;
        this.buyListener = buyListener;
        this.startChapterId = readChaprter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_recharge;
    }

    @Override
    protected void initData() {
        // Binding must come first because every step below touches bound views.
        ButterKnife.bind(this);
        setupWindow();
        // Puts the cursor after whatever text the layout preloads into the field.
        etCount.setSelection(etCount.getText().toString().length());
        // Registered only after the initial setup, so every later setText (preset buttons,
        // plus/minus, showPrice) runs afterTextChanged and with it a price request.
        etCount.addTextChangedListener(this);
        if (buyListener != null) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        loadStartChapter();
        // The balance is read once here from shared preferences, defaulting to "0"; no other code
        // in the dialog reassigns it.
        myBalance = (String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0");
        tvBookName.setText(bookName);
        tvMyMoney.setText("余额：" + myBalance + "阅读币");
        // Strikes through the undiscounted price so it reads as the price before the discount.
        tvOriginalMoney.getPaint().setStrikeThruText(true);


    }

    /**
     * Makes the window as wide as the display and pins it to the bottom edge.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * One handler serves all eight clickable views, switching on the view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_add, R.id.tv_recharge, R.id.iv_back, R.id.tv_del, R.id.rl_one, R.id.rl_three, R.id.rl_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_close:
                dismiss();
                break;
            // Presets only change the text; chapterCount and the price follow from
            // afterTextChanged.
            case R.id.rl_one:
                etCount.setText("100");
                break;
            case R.id.rl_two:
                etCount.setText("150");
                break;
            case R.id.rl_three:
                etCount.setText("200");
                break;
            // Decrement floors at 0; writing "0" makes afterTextChanged zero the price labels
            // without a request.
            case R.id.tv_del:
                if(chapterCount > 0 ){
                    chapterCount--;
                }
                etCount.setText(chapterCount + "");
                break;
            // With no cap known the count grows freely; with a cap of 30 and a count of 30, the
            // tap changes nothing.
            case R.id.tv_add:
                if( maxChapterCount ==0){
                        chapterCount++;
                        etCount.setText(chapterCount + "");
                }else  if (chapterCount < maxChapterCount) {
                        chapterCount++;
                        etCount.setText(chapterCount + "");
                    }

                break;

            case R.id.tv_recharge:
               // The label that showPrice last wrote decides the action: the buy label purchases,
               // any other label opens the recharge screen.
               if(tvRecharge.getText().toString().equals("购买")) {
                   if (chapterCount > 0) {
                       // Loading shows before the request; buyChapters returns to content on error
                       // and dismisses on success, while a listener caller can use
                       // showStatusContent.
                       showStatusProgress();
                       if (buyListener != null) {
                           buyListener.buyMoreChapter(chapterCount);
                       } else {
                           buyChapters();
                       }
                   } else {
                       ToastHelper.showShort("最少购买1章");
                   }
               }else {
                    IntentNavigator.gotoActivity(activity,ActivityRecharge.class);
               }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field or "0" counts as zero and sends no request; non-numeric or out-of-range
        // text makes parseInt throw, which is printed and leaves the previous count and prices
        // shown.
        if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.equals("0",editable.toString())) {
            try {
                chapterCount = Integer.parseInt(editable.toString());
                // getPrice reads the field text again rather than chapterCount, so both must agree
                // at this point.
                getPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            chapterCount = 0;
            tvTotalMoney.setText(Html.fromHtml("价格：<font color='#ff0000'>0阅读币</font>"));
            tvPayMoney.setText("0阅读币");
        }
    }




    public void showStatusProgress() {
        mStatusView.showLoading();
    }

    public void showStatusContent() {
        mStatusView.showContent();
    }

    /**
     * 获取购买起始章节
     */
    private void loadStartChapter() {
        // Disposing any earlier request means only the latest reply can update the view.
        if (startChapterDisposable != null) startChapterDisposable.dispose();
        startChapterDisposable = RxUtils.getsInstance().createService().getBuyStart(bookId, "" + startChapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanChapterStartBuy>() {
                               @Override
                               public void accept(BeanChapterStartBuy beanChapterStartBuy) throws Exception {
                                   // A reply without data means there is nothing to buy, so the
                                   // dialog closes; a network error closes it too.
                                   if (beanChapterStartBuy.getData()!=null) {
                                       startChapterNum = beanChapterStartBuy.getData().getChapter_num();
                                       tvStartChapter.setText("起始章节：第" + beanChapterStartBuy.getData().getChapter_num() + "章 " + beanChapterStartBuy.getData().getTitle());
                                   } else {
                                       ToastHelper.showShort("本书不需购买");
                                       dismiss();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ToastHelper.showException(throwable);
                                   dismiss();
                               }
                           }
                );
        addDisposable(startChapterDisposable);
    }



    /**
     * 获取价格
     *
     */
    public void getPrice() {
        if (priceDisposable != null) priceDisposable.dispose();
        // The count comes from the field text and the start from startChapterNum.
        priceDisposable = RxUtils.getsInstance().createService().getBuyPrice(bookId, "" + etCount.getText().toString(), startChapterNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookBuyPrice>() {
                               @Override
                               public void accept(BeanBookBuyPrice beanBookBuyPrice) throws Exception {
                                   showPrice(beanBookBuyPrice);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure only a toast appears; the price labels keep their
                                   // previous values.
                                   ToastHelper.showException(throwable);

                               }
                           }
                );
        addDisposable(priceDisposable);
    }

    /**
     * Example: with a balance of "50", a discounted price of 60 shows the tip and the recharge
     * label, and a price of 40 shows the buy label.
     */
    private void showPrice(BeanBookBuyPrice beanBookBuyPrice) {
        // Keeps the cursor at the end after the field text has changed.
        etCount.setSelection(etCount.getText().toString().length());
        discountPrice = beanBookBuyPrice.getData().getDiscount_price();
        tvTotalMoney.setText(Html.fromHtml("价格：<font color='#ff0000'>" + discountPrice + "阅读币</font>"));
        tvOriginalMoney.setText(beanBookBuyPrice.getData().getPrice() + "阅读币");
        tvPayMoney.setText(discountPrice + "阅读币");
        if(Integer.parseInt(myBalance) <discountPrice){
            tvTips.setVisibility(View.VISIBLE);
            tvRecharge.setText("充值");
        }else {
            tvRecharge.setText("购买");
            tvTips.setVisibility(View.GONE);
        }
        // A reply with a nonzero chapter_count, say 35, replaces the typed count with 35 and makes
        // it the cap; that setText runs afterTextChanged again, which requests the price for 35.
        if(beanBookBuyPrice.getData().getChapter_count() !=0){
            maxChapterCount =beanBookBuyPrice.getData().getChapter_count();
            etCount.setText(""+maxChapterCount);
            chapterCount = maxChapterCount;
            ToastHelper.showShort("后续可购买章节总数为" +maxChapterCount);
        }
    }

    /**
     * 购买多章
     */
    private void buyChapters() {
        // Buys chapterCount chapters starting at startChapterNum; the previous purchase request is
        // disposed first.
        if (buyChaptersDisposable != null) buyChaptersDisposable.dispose();
        buyChaptersDisposable = RxUtils.getsInstance().createService().buyBookChapters(bookId, "" + chapterCount, startChapterNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBuyChapters>() {
                               @Override
                               public void accept(BeanBuyChapters beanBuyChapters) throws Exception {
                                   ToastHelper.showShort("购买成功");
                                   dismiss();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Failure puts the status view back to content so the user can
                                   // try again.
                                   showStatusContent();
                                   ToastHelper.showException(throwable);

                               }
                           }
                );
        addDisposable(buyChaptersDisposable);
    }

    /**
     * Receives the chosen count when the caller performs the purchase itself.
     */
    public interface BuyMoreChapterListener {
        void buyMoreChapter(int chapterCount);
    }
}
