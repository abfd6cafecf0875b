/*
 * Gives every screen the same start and end. onCreate sets the layout, binds the views and only
 * then calls initViews, so bound fields are ready when initViews runs. Subscriptions passed to
 * addDisposable share one CompositeDisposable, which onDestroy disposes before the views are
 * unbound.
 */
package com.zenlerel.novel.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout from getLayoutId, binds the views, then calls initViews. Requests added with
 * addDisposable are disposed on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Once disposed in onDestroy, the composite disposes anything added later straight away
     * instead of keeping it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        unbinder.unbind();
        super.onDestroy();
    }
}
