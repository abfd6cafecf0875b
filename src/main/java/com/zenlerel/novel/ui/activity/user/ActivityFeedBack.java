/*
 * Screen that sends the text of the feedback box to the server when a button is tapped, then shows
 * a success toast and closes. A failure shows the error and keeps the screen open so the user can
 * try again. The pending request is tracked in feedBackDisposable and also handed to
 * addDisposable.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ActivityFeedBack extends BaseActivityWithTitle {

    /**
     * Set while a request is in flight; once the request ends, the subscription reports itself
     * disposed, which lets the next tap send again.
     */
    private Disposable feedBackDisposable;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.feed_back));
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initContent(View contentView) {

    }

    @OnClick(R.id.tv_feed_back)
    public void onClick() {
        submitFeedBack();
    }

    private void submitFeedBack() {
        // A repeated tap while the request is pending is ignored, so the feedback is sent once.
        if (feedBackDisposable != null && !feedBackDisposable.isDisposed())
            return;

        feedBackDisposable = RxUtils.getsInstance().createService()
                .feedBack(etFeedBack.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        ToastHelper.showShort(getResources().getString(R.string.feed_back_success));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });

        // Also registered with the base class, besides being kept in the field.
        addDisposable(feedBackDisposable);
    }
}
