/*
 * Fetches the "new and excellent" book listing and shows it as a single-column list; tapping a row
 * opens that book's detail page. initTitleBar sets the title and request path, builds the adapter
 * over the shared books list, wires the RecyclerView and click handler, and then calls loadData;
 * initContent also calls loadData. loadData subscribes on the io scheduler and handles results on
 * the main thread. It appends the returned items to books, refreshes the adapter and switches the
 * page to its success state, or shows the failure and switches to the error state.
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

public class ActivityMoreHot extends BaseActivityWithTitle {
    private AdapterMoreHot adapter;
    /**
     * Rows for the adapter and the lookup used by the click handler; responses are appended and
     * nothing in this class clears it, so each successful load adds its batch after the existing
     * rows.
     */
    private List<BeanMoreHot.DataBean> books = new ArrayList<>();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    View emptyView;
    /**
     * Relative path passed to bookFineMore; it stays null until initTitleBar assigns it, so
     * loadData must not run before that.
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
        // Inflated against the RecyclerView's parent only to get layout params (attachToRoot is
        // false); the adapter shows it while it has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        setToolbarTitle(getResources().getString(R.string.book_type_new_hot));
        requestUrl = "appIndex/newExcellent.html";
        adapter = new AdapterMoreHot(R.layout.item_base_book_vertical_fine1, books);
        adapter.setEmptyView(emptyView);
        recycler.addItemDecoration(new DividerDecoration(this, R.drawable.divider_item_default));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes books directly: tapping the third row opens the book with id
                // books.get(2).getId().
                IntentNavigator.gotoBookInfo(ActivityMoreHot.this, books.get(position).getId());
            }
        });
        // A later loadData call, such as the one from initContent, disposes this request if it has
        // not delivered yet.
        loadData();
    }

    private Disposable disposable;

    private void loadData() {
        // Cancels the previous request so that at most one is pending from this screen; a request
        // that already delivered its items is not undone.
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .bookFineMore(requestUrl, AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMoreHot>() {
                    @Override
                    public void accept(BeanMoreHot book) throws Exception {
                        // Appends rather than replaces: loads returning 10 and then 5 items leave
                        // 15 rows.
                        books.addAll(book.getData());
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Toasts the failure, then puts the page in its error state; rows from
                        // earlier loads stay in books.
                        ToastHelper.showException(throwable);
                        showErrorStatus(throwable);
                    }
                });
        // Also registers the subscription with the base class; the local field is kept only so the
        // next loadData can cancel it.
        addDisposable(disposable);
    }

}
