/*
 * Shows a paged list of the user's replies from the service's myReply call, following the same
 * flow as the other list fragments here. initData wires the adapter and recycler, then loads page
 * one. Load-more and retry both call loadData, which appends each successful page to the shared
 * data list and then advances pageIndex. A failure leaves pageIndex unchanged, so the same page is
 * requested again. Tapping a row opens the reply screen using that entry's comment id rather than
 * its own id.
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
import com.zenlerel.novel.bean.BeanMyReply;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMyReply;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.widght.ItemDividerDecoration;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyReply extends BaseStatusFragment {
    View emptyView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private AdapterMyReply adapter;
    /**
     * Shared with the adapter and only ever appended to; adapter positions map one-to-one onto
     * this list.
     */
    private List<BeanMyReply.DataBean> data = new ArrayList<>();
    /**
     * Holds the active request so the next loadData call can cancel it first.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_no_refresh;
    }

    @Override
    protected void initData() {
        // tryLoadData must run first because loadData's callbacks assume the adapter exists.
        tryLoadData();
        loadData();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void initListener() {
        onReload(mStatusView);
        // The loading indicator stays until the first response resolves to content or an error.
        mStatusView.showLoading();
    }

    /**
     * Page number sent to the server, starting at 1; the error handler tests it to tell a
     * first-page failure from a later one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int lastCount;

    private void tryLoadData() {
        // The parent is passed only for layout params; the view is not attached here but handed to
        // the adapter as its empty state.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        adapter = new AdapterMyReply(R.layout.item_my_reply, data);
        adapter.setEmptyView(emptyView);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new ItemDividerDecoration(getActivity()));
        recycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly, which is valid because the adapter was
                // constructed on this list.
                IntentNavigator.gotoBookReply(getActivity(), data.get(position).getComment_id(), 1);
            }
        });
    }

    private void loadData() {
        // Cancelling the prior request stops two overlapping responses from both appending and
        // double-incrementing pageIndex.
        if (disposable != null)
            disposable.dispose();


        disposable = RxUtils.getsInstance()
                .createService().myReply(pageIndex + "", String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMyReply>() {
                    @Override
                    public void accept(BeanMyReply beanMyReply) throws Exception {
                        data.addAll(beanMyReply.getData());
                        lastCount = beanMyReply.getData().size();
                        // With pageSize 10, 10 items keeps load-more on; 3 items, or an empty
                        // page, ends it.
                        if (lastCount < pageSize)
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                        // Incremented only here on success, so after a failure the next load-more
                        // or retry requests the same page.
                        pageIndex++;
                        adapter.notifyDataSetChanged();
                        mStatusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        adapter.loadMoreFail();
                        // A first-page failure replaces the screen with the error view; a later
                        // failure keeps the loaded replies showing.
                        if (pageIndex == 1)
                            showErrorStatus(throwable, mStatusView);
                        else
                            mStatusView.showContent();
                    }
                });
        addDisposable(disposable);
    }

}
