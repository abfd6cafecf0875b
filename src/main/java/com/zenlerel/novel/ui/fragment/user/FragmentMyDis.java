/*
 * Shows a paged list of BeanMyDis entries fetched through the service's myDis call. initData first
 * wires the adapter and recycler, then requests page one. Later pages come from the adapter's
 * load-more callback, and retries come from the status view; both go through loadData. Each page
 * is appended to the data list the adapter displays, and pageIndex advances only on success, so a
 * failed page is requested again. Tapping a row opens the reply screen for that entry's id.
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
import com.zenlerel.novel.bean.BeanMyDis;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMyDis;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.widght.ItemDividerDecoration;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyDis extends BaseStatusFragment {

    /**
     * Size of the most recent page, compared with pageSize to decide whether another page may
     * exist.
     */
    private int lastCount;

    View emptyView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private AdapterMyDis adapter;
    /**
     * Backing list shared with the adapter; it is only appended to, never cleared, so pages
     * accumulate in arrival order.
     */
    private List<BeanMyDis.DataBean> data = new ArrayList<>();
    /**
     * The current request; it is disposed before a new one starts, so at most one fetch is in
     * flight.
     */
    private Disposable disposable;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_no_refresh;
    }

    @Override
    protected void initData() {
        // Order matters: the adapter must exist before loadData's callbacks call loadMoreEnd,
        // loadMoreFail or notifyDataSetChanged on it.
        tryLoadData();
        loadData();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        onReload(mStatusView);
        // The loading state stays until the first response switches the view to content or to an
        // error.
        mStatusView.showLoading();
    }


    /**
     * Page number sent to the server, starting at 1; it doubles as the "first page" test in the
     * error handler.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private void tryLoadData() {
        // Inflated against the recycler's parent only for layout params, not attached; the adapter
        // shows it while data is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        adapter = new AdapterMyDis(R.layout.item_my_dis, data);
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
                // position indexes data directly, which holds because the adapter was built on
                // this same list.
                IntentNavigator.gotoBookReply(getActivity(), data.get(position).getId(), 1);
            }
        });
    }

    private void loadData() {
        // Dropping the older subscription keeps a stale response from appending a page twice or
        // out of order.
        if (disposable != null)
            disposable.dispose();
        disposable = RxUtils.getsInstance()
                .createService().myDis(pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMyDis>() {
                    @Override
                    public void accept(BeanMyDis beanMyDis) throws Exception {
                        data.addAll(beanMyDis.getData());
                        pageIndex++;
                        lastCount = beanMyDis.getData().size();
                        // With pageSize 10, a page of 7 items marks loading finished, while a full
                        // page of 10 leaves load-more enabled for the next scroll.
                        if (lastCount < pageSize)
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                        mStatusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        adapter.loadMoreFail();
                        // Only a failure on the first page replaces the screen with the error
                        // state; later failures keep the loaded rows visible.
                        if (pageIndex == 1)
                            showErrorStatus(throwable, mStatusView);
                        else
                            mStatusView.showContent();
                    }
                });
        addDisposable(disposable);
    }


}
