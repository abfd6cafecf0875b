/*
 * Fetches the hot-serial book listing and shows it in a one-column grid; tapping a row opens that
 * book's detail page. initTitleBar sets the title and request path, builds the adapter over the
 * shared books list, wires the RecyclerView and click handler, and then calls loadData;
 * initContent calls loadData too. Loading runs on the io scheduler, and results are handled on the
 * main thread. A success appends the items to books, refreshes the adapter and shows the success
 * state; a failure toasts the error and shows the error state.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanMoreHot;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMoreHot;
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

public class ActivityMoreHotSerialNew extends BaseActivityWithTitle {
    private AdapterMoreHot adapter;
    /**
     * Backs both the adapter and the click lookup; successful loads only append to it, in the
     * order responses arrive.
     */
    private List<BeanMoreHot.DataBean> books = new ArrayList<>();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    View emptyView;
    /**
     * Path for bookFineMore, set in initTitleBar; it is null before then.
     */
    private String requestUrl;

    @Override
    protected void initData() {
        initTitleBar();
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
        // The parent is given only for layout params, and the view is not attached; the adapter
        // shows it while it has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        setToolbarTitle(getResources().getString(R.string.book_store_hot_serival));
        requestUrl = "appIndex/hotSerial.html";
        adapter = new AdapterMoreHot(R.layout.item_base_book_vertical_fine1, books);
        adapter.setEmptyView(emptyView);
        // A span count of 1 gives one item per row, so the grid lays out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new DividerDecoration(this, R.drawable.divider_item_default));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions match indexes in books: row 4 opens books.get(4).getId().
                IntentNavigator.gotoBookInfo(ActivityMoreHotSerialNew.this, books.get(position).getId());
            }
        });
        // A later loadData, for example from initContent, disposes this request if it is still
        // pending.
        loadData();
    }

    private Disposable disposable;

    private void loadData() {
        // Disposes the previous request so only one is pending at a time; items already delivered
        // remain.
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .bookFineMore(requestUrl, AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMoreHot>() {
                    @Override
                    public void accept(BeanMoreHot book) throws Exception {
                        // Appends to the current rows: 6 existing rows plus a 9-item response make
                        // 15.
                        books.addAll(book.getData());
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                        // After the toast the page switches to its error status; rows from earlier
                        // successes are kept.
                        showErrorStatus(throwable);
                    }
                });
        // The base class receives the subscription as well; the field is kept only to cancel it on
        // the next loadData.
        addDisposable(disposable);
    }

}
