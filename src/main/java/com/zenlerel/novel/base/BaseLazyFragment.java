/*
 * Delays a fragment's loading until its view exists and it is visible to the user.
 * setUserVisibleHint from a pager and onViewCreated from the lifecycle can arrive in either order,
 * so both lead into tryLazyLoad. tryLazyLoad fires lazyLoad at most once per view, and
 * onDestroyView resets the flags and clears subscriptions.
 */
package com.zenlerel.novel.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.util.AppConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Inflates getLayoutId, binds the views and calls initView; calls lazyLoad once, the first time
 * the page is visible (its user-visible hint is true) after its view exists.
 */
public abstract class BaseLazyFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * Set only after initView, so a visibility hint that arrives before the view exists cannot
     * start lazyLoad against unbound fields.
     */
    private boolean viewReady;
    /**
     * Keeps lazyLoad to one call per view even when the hint is set true several times, for
     * example on each swipe back to the page.
     */
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        viewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * Fragment's user-visible hint is true by default, so a fragment that is not in a pager loads
     * as soon as its view is created.
     */
    private void tryLazyLoad() {
        if (viewReady && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Opens the screen when logged in, the login screen otherwise. */
    protected void startActivityWithLogin(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), AppConstants.isLogInCheck() ? clazz : ActivityLogin.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view loads again
        viewReady = false;
        loaded = false;
        // Uses clear rather than dispose so the composite still accepts subscriptions when the
        // view is created again.
        disposables.clear();
        unbinder.unbind();
    }
}
