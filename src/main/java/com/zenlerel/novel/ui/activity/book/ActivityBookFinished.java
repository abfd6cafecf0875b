/*
 * Lists finished books page by page, each row opening that book's detail page by id. initTitleBar
 * builds the RecyclerView with a divider, an empty view and an adapter over dataList.
 * loadBookFinished fetches the page at pageIndex, then appends the results and advances the page
 * only on success. Load-more requests and the initial loads all go through loadBookFinished, which
 * first disposes any subscription still pending.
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
import com.zenlerel.novel.bean.BeanBookFineFinished;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterBookFinished;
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
 * Pages through finished books for AppConstants.STORE_CHANNEL, 15 per page, with load-more but no
 * pull-to-refresh.
 */
public class ActivityBookFinished extends BaseActivityWithTitle {
    /**
     * Inflated in initTitleBar, not bound, and shown by the adapter while dataList is empty.
     */
    private View emptyView;
    private AdapterBookFinished adapter;
    // bean
    private List<BeanBookFineFinished.DataBean> dataList = new ArrayList<>();
    // rx
    private Disposable disposable;
    /**
     * Advanced only after a successful response, so a failed load-more requests the same page
     * again.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_view_no_refresh;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.load_book_finish;
    }

    @Override
    protected void initData() {
        // initTitleBar must run first because the success handler uses the adapter it creates.
        // initContent also loads, and loadBookFinished disposes an earlier subscription that is
        // still pending.
        initTitleBar();
        loadBookFinished();
    }

    @Override
    protected void initContent(View contentView) {
        loadBookFinished();
    }

    private void initTitleBar() {
        setToolbarTitle(getResources().getString(R.string.book_store_finished));
        // Uses recycler, so this needs the view binding already done.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ItemDividerDecoration(this));
        adapter = new AdapterBookFinished(R.layout.item_book_finished, dataList);
        adapter.setEmptyView(emptyView);
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBookFinished();
            }
        }, recycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.gotoBookInfo(ActivityBookFinished.this, dataList.get(position).getId());
            }
        });
    }

    private void loadBookFinished() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxUtils.getsInstance().createService()
                .bookFineFinished(AppConstants.STORE_CHANNEL, pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBookFineFinished>() {
                    @Override
                    public void accept(BeanBookFineFinished bean) throws Exception {
                        // A short page ends load-more. With pageSize 15, a page of 15 keeps it
                        // active and a page of 7 ends it. If the last page is exactly full, one
                        // more request that returns 0 rows is needed to end it.
                        if (bean.getData().size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Advanced before the rows are appended; the adapter is notified once
                        // after both steps.
                        pageIndex++;
                        dataList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        adapter.loadMoreFail();
                        adapter.notifyDataSetChanged();
                        // 错误页面
                        if (pageIndex == 0) {
                            showErrorStatus(throwable);
                        } else {
                            showSuccess();
                        }
                    }
                });
        addDisposable(disposable);
    }
}
