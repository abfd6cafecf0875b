/*
 * Lists curated book topics fetched from the server and opens a topic's web page when a row is
 * tapped. loadSpecials requests the list for the intent's channel, or the store channel if none is
 * given. It appends the results to the list the adapter shares, then moves the base class to its
 * content or error state.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBookSpecial;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookSpecial;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.widght.ItemDividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题精选
 */
public class ActivityBookSpecial extends BaseActivityWithTitle {

  @BindView(R.id.recycler)
  RecyclerView recyclerView;

  private AdapterBookSpecial bookSpecialAdapter;
  /**
   * The adapter receives this same list instance, so adding to it and calling notifyDataSetChanged
   * updates the rows.
   */
  private List<BeanBookSpecial.DataBean> specialBooks = new ArrayList<>();

  private Disposable requestDisposable;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_base_view_no_refresh;
  }

  @Override
  protected void initData() {
    setToolbarTitle(getResources().getString(R.string.book_store_special));
    // The request starts before the adapter exists, but results are delivered on the main thread
    // and so cannot arrive until initData has returned.
    loadSpecials();

    bookSpecialAdapter = new AdapterBookSpecial(R.layout.item_book_special, specialBooks);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new ItemDividerDecoration(this));
    recyclerView.setAdapter(bookSpecialAdapter);

    bookSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's link is appended to a fixed base URL to form the page address.
        String url = "http://app.reader.example/" + specialBooks.get(position).getLink();
        IntentNavigator.gotoWeb(ActivityBookSpecial.this, url);

      }
    });
  }

  @Override
  protected void initContent(View contentView) {
    loadSpecials();
  }

  @Override
  protected int getLoadingLayoutId() {
    return R.layout.wait_progress;
  }

  private void loadSpecials() {
    // Disposing the previous request means only the newest fetch can update the list.
    if (requestDisposable != null) {
      requestDisposable.dispose();
    }
    // The channel extra, when given, else the store page on screen.
    String channel = getIntent().getStringExtra(AppConstants.BOOK_TYPE_KEY);
    requestDisposable = RxUtils.getsInstance().createService().bookSpecial(channel != null ? channel : AppConstants.STORE_CHANNEL)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BeanBookSpecial>() {
          @Override
          public void accept(BeanBookSpecial beanBookSpecial) throws Exception {
            // addAll appends without clearing, so each successful load adds its items to the rows
            // already there.
            specialBooks.addAll(beanBookSpecial.getData());
            bookSpecialAdapter.notifyDataSetChanged();
            showSuccess();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Hands the error to the base class to show its error state.
            showErrorStatus(throwable);
          }
        });
    addDisposable(requestDisposable);
  }
}
