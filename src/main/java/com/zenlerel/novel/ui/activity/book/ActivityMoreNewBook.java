/*
 * Fetches the new-book listing and shows it as a single-column list; tapping a row opens that
 * book's detail page. initData builds the title, empty view, adapter, RecyclerView and click
 * handler through initTitleBar, and then calls loadData. initContent calls loadData as well.
 * Unlike the other list screens, the request sends only the store channel and no path. A success
 * appends the items to books, notifies the adapter and shows the success state; a failure toasts
 * the error and shows the error state.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanMoreNewBook;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMoreNewBook;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.DividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoreNewBook extends BaseActivityWithTitle {
    private AdapterMoreNewBook adapter;
    /**
     * Shared by the adapter and the click handler; loads append to it and nothing in this class
     * removes rows.
     */
    private List<BeanMoreNewBook.DataBean> books = new ArrayList<>();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    View emptyView;


    @Override
    protected void initData() {
        initTitleBar();
        // initTitleBar must run first, because the response handler uses adapter; a later loadData
        // from initContent disposes this request if it has not yet delivered.
        loadData();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_view_no_refresh;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.load_book_finish;
    }

    @Override
    protected void initContent(View view) {
        loadData();
    }

    private void initTitleBar() {
        setToolbarTitle(getResources().getString(R.string.book_store_new_book));
        // The RecyclerView's parent supplies layout params only, since the view is not attached;
        // the adapter shows it while books is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        adapter = new AdapterMoreNewBook(R.layout.item_base_book_vertical_fine1, books);
        adapter.setEmptyView(emptyView);
        recycler.addItemDecoration(new DividerDecoration(this, R.drawable.divider_item_default));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into books, so the first row opens books.get(0).getId().
                IntentNavigator.gotoBookInfo(ActivityMoreNewBook.this, books.get(position).getId());
            }
        });
    }

    private Disposable disposable;

    private void loadData() {
        // Keeps at most one pending request; disposing a request that has already completed does
        // not remove its rows.
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .bookNew(AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMoreNewBook>() {
                    @Override
                    public void accept(BeanMoreNewBook book) throws Exception {
                        // Adds after existing rows: 10 rows plus a 10-item response leave 20.
                        books.addAll(book.getData());
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                        // The toast comes first, then the error status; earlier rows stay in
                        // books.
                        showErrorStatus(throwable);
                    }
                });
        // The subscription also goes to the base class, while the field lets the next loadData
        // cancel it.
        addDisposable(disposable);
    }

}
