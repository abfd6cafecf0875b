/*
 * Fetches the hot-recommendation book listing and shows it as a single-column list; tapping a row
 * opens that book's detail page. initTitleBar sets the title and request path, builds the adapter
 * over the shared books list, wires the RecyclerView and click handler, and then calls loadData;
 * initContent calls loadData as well. Each load runs on the io scheduler, and its result is
 * handled on the main thread. A success appends the items to books, notifies the adapter and shows
 * the success state; a failure toasts the error and shows the error state.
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

public class ActivityMoreHotNew extends BaseActivityWithTitle {
    private AdapterMoreHot adapter;
    /**
     * Shared between the adapter and the click handler; loads only append to it, so successive
     * successful loads stack their batches in arrival order.
     */
    private List<BeanMoreHot.DataBean> books = new ArrayList<>();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    View emptyView;
    /**
     * Endpoint path for bookFineMore, assigned in initTitleBar; a loadData call before that would
     * send null.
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
        // Passing the parent supplies layout params without attaching the view; the adapter
        // displays it while its data is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        setToolbarTitle(getResources().getString(R.string.book_store_hot_new));
        requestUrl = "appIndex/hotRecommend.html";
        adapter = new AdapterMoreHot(R.layout.item_base_book_vertical_fine1, books);
        adapter.setEmptyView(emptyView);
        recycler.addItemDecoration(new DividerDecoration(this, R.drawable.divider_item_default));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position maps straight to books, so row 0 opens
                // books.get(0).getId().
                IntentNavigator.gotoBookInfo(ActivityMoreHotNew.this, books.get(position).getId());
            }
        });
        // If initContent then calls loadData before this request finishes, this request is
        // disposed and only the second one fills the list.
        loadData();
    }

    private Disposable disposable;

    private void loadData() {
        // Disposing first keeps a single pending request; it has no effect on a request that has
        // already completed.
        if (disposable != null) disposable.dispose();
        disposable = RxUtils.getsInstance().createService()
                .bookFineMore(requestUrl, AppConstants.STORE_CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMoreHot>() {
                    @Override
                    public void accept(BeanMoreHot book) throws Exception {
                        // Adds to the existing rows: a list of 8 plus a response of 12 gives 20
                        // rows.
                        books.addAll(book.getData());
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Toast first, then the error status; the list keeps whatever earlier
                        // loads appended.
                        ToastHelper.showException(throwable);
                        showErrorStatus(throwable);
                    }
                });
        // The base class also gets the subscription; the field above exists only for cancelling on
        // the next call.
        addDisposable(disposable);
    }

}
