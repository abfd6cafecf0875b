/*
 * Gives dialogs a common setup under the dialog style. onCreate sets the layout, binds the views
 * and then calls initData; Dialog runs onCreate once, on the first show. Subscriptions from
 * addDisposable are cleared on every dismiss.
 */
package com.zenlerel.novel.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zenlerel.novel.R;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * On first show: sets the layout from getLayoutId, binds the views, then calls initData.
 * Requests added with addDisposable are disposed on dismiss.
 */
public abstract class BaseDialog extends Dialog {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void dismiss() {
        // clear, unlike dispose, leaves the composite usable, so a dialog shown again can add new
        // subscriptions.
        disposables.clear();
        super.dismiss();
    }
}
