/*
 * Builds a shared frame around each screen. A fixed title layout holds a status view, the subclass
 * content goes inside that status view, and the toolbar's navigation icon acts as back. onCreate
 * runs in a fixed order: it inflates the content, binds views, hooks retry, shows loading and then
 * calls initData, initContent and initView, so bound fields exist before any hook runs. Subclasses
 * report the outcome through showSuccess or showErrorStatus, and subscriptions added with
 * addDisposable live until onDestroy.
 */
package com.zenlerel.novel.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenlerel.novel.R;
import com.zenlerel.novel.http.ResultException;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.widght.MultipleStatusView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A title bar (back, title, menu text tv_menu) over the content layout, which sits in a
 * MultipleStatusView (id multiple_status_view) for the loading, error and empty states.
 * Subclasses use one of two sets of hooks: getContentLayoutId, initData, initContent (also the
 * retry), or getLayoutId, initView, onRetry. On start the view shows the loading layout of
 * getLoadingLayoutId (none for 0) until showSuccess or showErrorStatus.
 */
public abstract class BaseActivityWithTitle extends AppCompatActivity {
    protected Toolbar toolbar;
    private TextView titleView;
    private TextView menuView;
    private MultipleStatusView statusView;
    private View contentView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    protected abstract int getLoadingLayoutId();

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initData() {
    }

    protected void initContent(View view) {
    }

    protected void initView() {
    }

    protected void onRetry(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        toolbar = findViewById(R.id.base_toolbar);
        titleView = findViewById(R.id.base_tv_title);
        menuView = findViewById(R.id.tv_menu);
        statusView = findViewById(R.id.multiple_status_view);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // getContentLayoutId takes priority, so a subclass that overrides both gets only the
        // content layout. If both stay at 0, the inflate is given id 0, so a subclass has to
        // override one of them.
        int layoutId = getContentLayoutId() != 0 ? getContentLayoutId() : getLayoutId();
        // The status view is passed as parent only for layout params, with attachToRoot false; the
        // next line adds the view by hand.
        contentView = getLayoutInflater().inflate(layoutId, statusView, false);
        statusView.addView(contentView);
        // Binding comes after the content is added, so ButterKnife finds views both in the frame
        // and in the content layout.
        unbinder = ButterKnife.bind(this);
        // A retry repeats only the content setup: it shows loading, reruns initContent on the same
        // view, then calls onRetry. It never calls initData again.
        statusView.setOnRetryClickListener(v -> {
            showLoading();
            initContent(contentView);
            onRetry(v);
        });
        // When getLoadingLayoutId is 0, no loading state is shown at start. A retry still shows
        // the status view's default loading through showLoading.
        if (getLoadingLayoutId() != 0) {
            showLoading();
        }
        initData();
        initContent(contentView);
        initView();
    }

    /**
     * Uses the subclass loading layout when one is given and the status view's own default
     * otherwise.
     */
    private void showLoading() {
        if (getLoadingLayoutId() != 0) {
            statusView.showLoading(getLoadingLayoutId());
        } else {
            statusView.showLoading();
        }
    }

    protected void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * The menu text becomes visible on the first call here, and nothing in this class hides it
     * again.
     */
    protected void setMenuText(String text) {
        menuView.setText(text);
        menuView.setVisibility(View.VISIBLE);
    }

    protected void showSuccess() {
        statusView.showContent();
    }

    /** A server answer with an error shows the empty view, any other failure the error view. */
    protected void showErrorStatus(Throwable e) {
        if (e instanceof ResultException) {
            statusView.showEmpty();
        } else {
            statusView.showError();
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Opens the screen when logged in, the login screen otherwise. */
    protected void startActivityWithLogin(Class<? extends Activity> clazz) {
        // The login check runs on every call, so a login made after the screen opened is taken
        // into account.
        startActivity(new Intent(this, AppConstants.isLogInCheck() ? clazz : ActivityLogin.class));
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before unbinding, so no callback arriving late can touch
        // fields that were already unbound.
        disposables.dispose();
        unbinder.unbind();
        super.onDestroy();
    }
}
