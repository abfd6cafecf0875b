/*
 * Shows a full-width bottom dialog for casting recommendation tickets for a book. A grid offers 1,
 * 2 or 3 tickets or all remaining, and the chosen count appears in tvPayMoney. During setup the
 * user's remaining tickets are loaded from the server into remainingTickets, which both the "all"
 * option and the submit checks read. Submitting validates the count, then posts it with the user
 * name and a fixed comment, and dismisses on success.
 */
package com.zenlerel.novel.ui.dialog;

import android.content.Context;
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
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.bean.BeanUserTickets;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookRecommend;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DialogBookRecommend extends BaseDialog {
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
  @BindView(R.id.tv_title_tip)
  TextView tvTitleTip;

  /**
   * The order matters: the last entry stands for all remaining tickets, and the others map to
   * position plus one.
   */
  private List<String> rewardOptions = new ArrayList<>();
  /**
   * Starts at 1 to match the "1票" label set during setup.
   */
  private int ticketCount = 1;
  private AdapterBookRecommend adapter;
  private String bookId;
  /**
   * Held as text and parsed at each use; "0" until the ticket reply arrives.
   */
  private String remainingTickets = "0";
  private Disposable ticketsDisposable;
  private Disposable recommendDisposable;
  private Context context;
  /**
   * Sent as the comment text with every vote.
   */
  private String defaultComment = "写的不错，继续加油";

  public DialogBookRecommend(Context aty, String bookId) {
    super(aty);
    this.context = aty;
    this.bookId = bookId;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_book_reward;
  }

  @Override
  protected void initData() {
    // The grid is set up before tickets load, so choosing "all" before the reply yields a count of
    // 0.
    setupWindow();
    setupRewardList();
    loadUserTickets();
  }

  private void setupWindow() {
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = context.getResources().getDisplayMetrics().widthPixels;
    params.gravity = Gravity.BOTTOM;
    window.setAttributes(params);
  }

  private void setupRewardList() {
    tvTitleTip.setText("投推荐票");
    rewardOptions.add("1票");
    rewardOptions.add("2票");
    rewardOptions.add("3票");
    rewardOptions.add("全部");
    adapter = new AdapterBookRecommend(rewardOptions, context);
    gridviewReward.setAdapter(adapter);
    tvPayMoney.setText("1票");
    gridviewReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        // The last position takes the whole remaining count (remaining "7" gives 7); other
        // positions give position + 1, so position 1 gives 2.
        if (position == rewardOptions.size() - 1) {
          ticketCount = Integer.valueOf(remainingTickets);
        } else {
          ticketCount = position + 1;
        }

        tvPayMoney.setText(ticketCount + "票");
      }
    });

  }

  @OnClick(R.id.tv_reward)
  public void onClick() {
    // Zero is rejected, which covers choosing "all" with no tickets left.
    if (ticketCount == 0) {
      ToastHelper.showShort("推荐票不能为0");
      return;
    }
    // A count above what remains, or a negative one, is rejected; with 2 remaining, 3 tickets is
    // refused.
    if (Integer.valueOf(remainingTickets) < ticketCount || ticketCount < 0) {
      ToastHelper.showShort("推荐票不足");
      return;
    }
    submitRecommend();
  }

  private void loadUserTickets() {
    // Any earlier ticket request is disposed so only the latest reply updates the view.
    if (ticketsDisposable != null) ticketsDisposable.dispose();
    ticketsDisposable = RxUtils.getsInstance().createService().userTickets("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BeanUserTickets>() {
                         @Override
                         public void accept(BeanUserTickets beanUserTickets) throws Exception {
                           // The fetched count is also stored under USER_READ_RECOMMENDS in shared
                           // preferences.
                           SharedPrefUtils.put(AppConstants.USER_READ_RECOMMENDS, beanUserTickets.getData().getNum());
                           // Later checks and the "all" option read this value, so they see the
                           // server count only after this reply.
                           remainingTickets = beanUserTickets.getData().getNum();
                           tvMyMoney.setText("(剩余" + remainingTickets + "票)");
                         }
                       }, new Consumer<Throwable>() {
                         @Override
                         public void accept(Throwable throwable) throws Exception {
                           ToastHelper.showException(throwable);

                         }
                       }
            );
    addDisposable(ticketsDisposable);
  }

  private void submitRecommend() {
    if (recommendDisposable != null) recommendDisposable.dispose();
    // Sends the count as text with the user name and the default comment.
    recommendDisposable = RxUtils.getsInstance().createService().bookRecommend(bookId, "" + ticketCount, AppConstants.getUserName(), defaultComment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BeanBase>() {
                         @Override
                         public void accept(BeanBase beanBase) throws Exception {
                           ToastHelper.showShort("投票成功");
                           dismiss();
                         }
                       }, new Consumer<Throwable>() {
                         @Override
                         public void accept(Throwable throwable) throws Exception {
                           // On failure the dialog stays open so the vote can be retried.
                           ToastHelper.showException(throwable);

                         }
                       }
            );
    addDisposable(recommendDisposable);
  }
}
