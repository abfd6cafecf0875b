/*
 * Shows the user's reading history as a paged list that loads more on scroll and opens a book's
 * details when a row is tapped. Each request asks for page pageIndex with pageSize rows. Results
 * are appended to readHistoryList, the list handed to the adapter, and the page counter advances
 * only on success. A page shorter than pageSize tells the adapter there is nothing more to load.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanReadHistroy;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterReadHistory;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-阅读记录
 */
public class ActivityReadHistory extends BaseActivityWithTitle {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AdapterReadHistory adapter;

    private Disposable disposable;

    /**
     * Holds the rows of every loaded page in order; the item click handler looks up a book id in
     * it by position.
     */
    private List<BeanReadHistroy.DataBean> readHistoryList = new ArrayList<>();

    /**
     * Zero-based index of the next page to request. It stays 0 until the first page succeeds,
     * which is how the error path tells a first load from a later one.
     */
    private int pageIndex = 0;

    private int pageSize = 10;

    private int lastLoadCount = 0;

    View emptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_view_no_refresh;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.wait_progress;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.my_read_book));
        // Inflated with the recycler's parent only for layout parameters and not attached; the
        // adapter shows it while the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        // The result is delivered on the main thread only after initData returns, so the adapter
        // assigned below already exists when the callback uses it.
        loadReadHistory();
        adapter = new AdapterReadHistory(R.layout.item_read_history, this, readHistoryList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.gotoBookInfo(ActivityReadHistory.this, readHistoryList.get(position).getB_id());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadReadHistory();
            }
        });
    }

    @Override
    protected void initContent(View content) {
        loadReadHistory();
    }

    /**
     * Disposes any request still in flight before starting the next, so an older response cannot
     * append its page as well.
     */
    private void loadReadHistory() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxUtils.getsInstance().createService().readHistroy(pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanReadHistroy>() {
                    @Override
                    public void accept(BeanReadHistroy readHistory) throws Exception {
                        readHistoryList.addAll(readHistory.getData());
                        pageIndex++;
                        lastLoadCount = readHistory.getData().size();
                        // With pageSize 10, a page of 7 rows ends loading, while a full page of 10
                        // allows another request; that request ends loading if it returns 0 rows.
                        if (lastLoadCount < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        adapter.loadMoreFail();
                        ToastHelper.showException(throwable);
                        // A failed first page replaces the screen with the error state. A failed
                        // later page keeps the loaded rows visible and leaves the footer in its
                        // failed state.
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
