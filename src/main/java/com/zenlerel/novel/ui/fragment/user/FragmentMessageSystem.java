/*
 * Lists system messages for the current user, starting from the records stored in the local
 * database and adding those fetched from the server. tryLoadData replaces messages with the
 * database list and wraps it in the adapter, so it must run before loadMessages, which appends to
 * that same list, saves it back and shows content. Each server item becomes a local record that
 * also carries its important flag and url. clearMessage shows a toast for an empty list and
 * otherwise opens a dialog whose confirmListener deletes the stored messages.
 */
package com.zenlerel.novel.ui.fragment.user;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseStatusFragment;
import com.zenlerel.novel.bean.BeanMessageSystem;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.BeanMessageToSystem;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.adapter.AdapterMessageSystem;
import com.zenlerel.novel.ui.dialog.DialogBase;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息界面
 */

public class FragmentMessageSystem extends BaseStatusFragment {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AdapterMessageSystem adapter;
    /**
     * Keeps raw server items from every successful fetch; nothing clears it.
     */
    private List<BeanMessageSystem.DataBean> serverMessages = new ArrayList<>();
    private List<BeanMessageToSystem> messages = new ArrayList<>();
    DialogBase dialog;
    View emptyView;
    /**
     * Only invoked through the dialog that clearMessage assigns before showing it.
     */
    private DialogBase.SureCallback confirmListener = new DialogBase.SureCallback() {

        @Override
        public void doSure() {
            // deleteSystemMsgs is called without a user id. The list is then emptied in place, so
            // the adapter, which holds this same list, redraws empty.
            BookDatabase.getInstance().deleteSystemMsgs();
            messages.clear();
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    };
    private Disposable subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_no_refresh;
    }

    @Override
    protected void initData() {
        tryLoadData();
        loadMessages();
    }

    @Override
    protected void onRetry() {
        loadMessages();
    }

    @Override
    protected void initListener() {
        onReload(mStatusView);
        mStatusView.showLoading();
    }

    @Override
    protected void initView() {
    }

    private void tryLoadData() {
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycler.getParent(), false);
        // The database list replaces the one created with the field, so the adapter built after
        // this line wraps the list that later code changes.
        messages = BookDatabase.getInstance().getSystemMsgs(AppConstants.getUserId());
        adapter = new AdapterMessageSystem(R.layout.item_message_hu_dong, getActivity(), messages);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(emptyView);
        recycler.setAdapter(adapter);
    }

    private void loadMessages() {
        if (subscription != null) {
            subscription.dispose();
        }
        // The request passes an empty string as its only argument, while the interaction screen
        // sends an md5 key.
        subscription = RxUtils.getsInstance().createService().messageSystem("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanMessageSystem>() {
                    @Override
                    public void accept(BeanMessageSystem bean) throws Exception {
                        serverMessages.addAll(bean.getData());
                        // Each pass walks all accumulated serverMessages, so items from earlier
                        // fetches are converted again. Two items with the same add time get the
                        // same key; for example, user 42 at time 1500 gives "42_1500".
                        for (int i = 0; i < serverMessages.size(); i++) {
                            // The local key joins user id and add time, as for interaction messages.
                            messages.add(new BeanMessageToSystem(AppConstants.getUserId() + "_" + serverMessages.get(i).getAddtime(), AppConstants.getUserId(), serverMessages.get(i).getTitle(),
                                    serverMessages.get(i).getContent(), serverMessages.get(i).getAddtime(), serverMessages.get(i).getImportant(), serverMessages.get(i).getUrl()));
                        }
                        BookDatabase.getInstance().saveSystemMsgs(messages);
                        adapter.notifyDataSetChanged();
                        mStatusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorStatus(throwable, mStatusView);
                    }
                });
        addDisposable(subscription);
    }

    public void clearMessage() {
        // An empty list shows a toast instead of asking for confirmation.
        if (messages.size() == 0) {
            ToastHelper.showShort("暂无系统消息");
        } else {
            dialog = new DialogBase(getActivity(), confirmListener, "清除所有系统消息");
            dialog.show();
        }

    }
}
