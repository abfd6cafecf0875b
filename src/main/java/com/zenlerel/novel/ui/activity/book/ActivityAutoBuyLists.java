/*
 * Shows the books that have an auto-purchase setting and lets each row switch it on or off. The
 * list is fetched once from the remote service into dataList, which the adapter shares by
 * reference. Each later change is written back to the server. The adapter reports a toggle through
 * the change callback with a row position and a status. The row's local status is updated only
 * after the server accepts the change. Both requests are RxJava subscriptions that run on an io
 * thread, deliver results on the main thread, and are handed to the base activity with
 * addDisposable.
 */
package com.zenlerel.novel.ui.activity.book;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanAutoBuyList;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.adapter.AdapterAutoBuyList;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 自动购买列表查询
 */
public class ActivityAutoBuyLists extends BaseActivityWithTitle implements AdapterAutoBuyList.AutoBuyChangeListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The adapter is built with this same list, so it must be changed in place and then followed
     * by a notify call.
     */
    private List<BeanAutoBuyList.DataBean> dataList = new ArrayList<>();
    private AdapterAutoBuyList adapter;
    View emptyView;
    /**
     * Each holds the latest request of its kind. Starting a new request disposes the previous one,
     * so at most one of each is in flight.
     */
    private Disposable loadDisposable, changeDisposable;

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.wait_progress;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_view_no_refresh;
    }

    @Override
    protected void initData() {
        // The title bar and adapter are set up before loading, because the load callback notifies
        // the adapter.
        initTitleBar();
        loadData();
    }

    @Override
    protected void initContent(View contentView) {
        loadData();
    }

    private void initTitleBar(){
        setToolbarTitle("自动购买");
        // The layout is inflated against the recycler's parent without attaching it, so it gets
        // that parent's layout params and is then handed to the adapter as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        adapter = new AdapterAutoBuyList(R.layout.item_auto_buy_list, this, dataList);
        adapter.setEmptyView(emptyView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setAutoBuyChange(this);
    }

    private void loadData(){
        if (loadDisposable != null){
            loadDisposable.dispose();
        }
        loadDisposable = RxUtils.getsInstance().createService()
                .getBookAutoBuyLists("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanAutoBuyList>() {
                    @Override
                    public void accept(BeanAutoBuyList autoBuyList) throws Exception {
                        // The result is appended to whatever is already in the list, not swapped
                        // in for it.
                        dataList.addAll(autoBuyList.getData());
                        adapter.notifyDataSetChanged();
                        showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list is left as it was and the base error status is
                        // shown.
                        showErrorStatus(throwable);
                    }
                });
        addDisposable(loadDisposable);
    }

    @Override
    public void change(int position, String status) {
        changeAutoBuy(position, status);
    }

    private void changeAutoBuy(int position, String status){
        if (changeDisposable != null){
            changeDisposable.dispose();
        }
        // The book id is read from the row when the request is built, so the position must still
        // be valid at that moment.
        changeDisposable = RxUtils.getsInstance().createService()
                .changeBookAutoBuyStatus(dataList.get(position).getB_id(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        // Any status other than "Y" is stored as "N". For example, a request made
                        // with "off" still marks the row "N" once the server accepts it.
                        if (TextUtils.equals(status, "Y")){
                            dataList.get(position).setStatus("Y");
                            ToastHelper.showShort("设置自动购买成功");
                        } else {
                            dataList.get(position).setStatus("N");
                            ToastHelper.showShort("取消自动购买");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the row keeps its old status, and only a toast is shown.
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(changeDisposable);
    }
}
