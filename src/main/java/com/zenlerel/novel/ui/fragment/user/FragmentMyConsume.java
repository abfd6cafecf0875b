/*
 * Shows the user's consumption records one page at a time in a list that loads more when scrolled
 * to the end. initData sets up the adapter and its load-more listener, then requests the first
 * page. Every request, whether first, retry or load-more, goes through loadConsumeData, which
 * appends the results and advances page only on success. A short page ends loading, and a failure
 * shows the error status only while no page has arrived yet.
 */
package com.zenlerel.novel.ui.fragment.user;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseStatusFragment;
import com.zenlerel.novel.bean.BeanMyConsume;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMyConsume;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */

public class FragmentMyConsume extends BaseStatusFragment {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private AdapterMyConsume adapter;
    View emptyView;
    private List<BeanMyConsume.DataBean> consumeList = new ArrayList<>();
    private Disposable subscription;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * retry asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Size of the most recent page, compared with pageSize to decide whether more pages remain.
     */
    private int lastLoadedCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_no_refresh;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tryLoadData();
        loadConsumeData();
    }

    @Override
    protected void onRetry() {
        loadConsumeData();
    }

    @Override
    protected void initListener() {
        onReload(mStatusView);
        mStatusView.showLoading();
    }

    private void tryLoadData() {
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter = new AdapterMyConsume(R.layout.item_my_recharge, consumeList);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadConsumeData();
            }
        }, recyclerView);
    }

    private void loadConsumeData() {
        // Cancelling a pending request first keeps overlapping load-more calls from both
        // appending; since page has not advanced, the next call asks for that same page.
        if (subscription != null) {
            subscription.dispose();
        }
        // Paging values go out as strings, with the record type fixed to consume.
        subscription = RxUtils.getsInstance().createService().myBillConsume(page + "", pageSize + "", "consume")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMyConsume>() {
                    @Override
                    public void accept(BeanMyConsume data) throws Exception {
                        consumeList.addAll(data.getData());
                        page++;
                        lastLoadedCount = data.getData().size();
                        // Example: page 1 returning 10 items moves page to 2 and allows more
                        // loading. A later page returning 4 items is below pageSize 10, so loading
                        // ends.
                        if (lastLoadedCount < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                        mStatusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        adapter.loadMoreFail();
                        // If page is still 1, no page has loaded, so the whole view switches to
                        // the error status. Otherwise the loaded records stay visible and only
                        // loadMoreFail reports the failure.
                        if (page == 1) {
                            showErrorStatus(throwable, mStatusView);
                        } else {
                            mStatusView.showContent();
                        }
                    }
                });
        addDisposable(subscription);
    }

}
