/*
 * Shows a paged list of BeanMyRecharge entries from the service's myBillRecharge call, always
 * passing the fixed "payed" filter. initData builds the adapter first and then requests page one.
 * Further pages come from the adapter's load-more callback, and retries come from the status view;
 * both use loadData. Results are appended to a shared list, and pageIndex moves forward only after
 * a successful response. This list has no item click handling and no divider.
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
import com.zenlerel.novel.bean.BeanMyRecharge;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterMyRecharge;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyRecharge extends BaseStatusFragment {


    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycler)
    RecyclerView rlRecharge;
    /**
     * Built in tryLoadData on the same data list, so appending to data and notifying is enough to
     * show new rows.
     */
    private AdapterMyRecharge adapter;
    private List<BeanMyRecharge.DataBean> data = new ArrayList<>();
    View emptyView;
    /**
     * The current request; it is replaced on every loadData call after the previous one is
     * disposed.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_no_refresh;
    }

    @Override
    protected void initData() {
        // The adapter must be created before loadData runs, since both response handlers use it.
        tryLoadData();
        loadData();

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        onReload(mStatusView);
        // Loading stays visible until the first response shows content or an error.
        mStatusView.showLoading();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    private void tryLoadData() {
        // Inflated with the recycler's parent for layout params but left unattached; the adapter
        // displays it when there are no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) rlRecharge.getParent(), false);
        adapter = new AdapterMyRecharge(R.layout.item_my_recharge, data);
        adapter.setEmptyView(emptyView);
        rlRecharge.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlRecharge.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Registered without a RecyclerView argument, unlike the sibling fragments, so the
        // adapter's own attachment is used.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();

            }
        });
    }

    /**
     * Page number sent to the server, starting at 1; it doubles as the first-page check in the
     * error handler.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Item count of the last page received.
     */
    private int lastCount = 0;

    private void loadData() {
        if (disposable != null)
            disposable.dispose();
        disposable = RxUtils.getsInstance()
                .createService().myBillRecharge(pageIndex + "", pageSize + "", "payed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMyRecharge>() {
                    @Override
                    public void accept(BeanMyRecharge beanMyRecharge) throws Exception {
                        data.addAll(beanMyRecharge.getData());
                        pageIndex++;
                        lastCount = beanMyRecharge.getData().size();
                        // For example, pageSize 10 and a reply of 4 items ends load-more, while
                        // exactly 10 keeps it enabled.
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
                        // Since pageIndex is unchanged after a failure, page 1 failing shows the
                        // error screen, and a retry asks for page 1 again.
                        if (pageIndex == 1)
                            showErrorStatus(throwable, mStatusView);
                        else
                            mStatusView.showContent();
                    }
                });
        addDisposable(disposable);
    }


}
