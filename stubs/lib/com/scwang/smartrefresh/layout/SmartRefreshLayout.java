// Stand-in for SmartRefreshLayout 1.x: a container around one content view. A downward pull while the content is at
// its top (or autoRefresh) calls the refresh listener; an upward pull while it is at its end calls the load-more
// listener. The header and footer from the default creators show while refreshing / loading.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private View mHeader;
    private View mFooter;
    private int[] mPrimaryColorIds;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        applyColors();
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColorIds = primaryColorId;
        applyColors();
        return this;
    }

    private void applyColors() {
        if (mHeader == null || mPrimaryColorIds == null || mPrimaryColorIds.length == 0) {
            return;
        }
        mHeader.setBackgroundColor(ContextCompat.getColor(getContext(), mPrimaryColorIds[0]));
        if (mPrimaryColorIds.length > 1 && mHeader instanceof TextView) {
            ((TextView) mHeader).setTextColor(ContextCompat.getColor(getContext(), mPrimaryColorIds[1]));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Setting a listener leaves load-more off here. The library turns load-more on along with
        // its listener unless setEnableLoadMore was called, so callers of this stub must enable it
        // themselves.
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** false clears an earlier "no more data". */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /** The stand-in draws no over-scroll bounce. */
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    public boolean autoRefresh() {
        if (mRefreshing || !mEnableRefresh) {
            return false;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        // Here the listener runs at once inside autoRefresh. The library first animates the header
        // open and calls the listener afterwards.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void finishLoadMore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    /** Later pulls load no more until setNoMoreData(false). */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading && mContent != null
                && !mContent.canScrollVertically(1) && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1));
    }

    private boolean startDrag(float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && canRefresh()) {
            mDragging = 1;
        } else if (-dy > slop && canLoadMore()) {
            mDragging = -1;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragging == 0) {
            return startDrag(ev.getY() - mDownY);
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    startDrag(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                float trigger = 60 * getResources().getDisplayMetrics().density;
                if (mDragging == 1 && dy >= trigger) {
                    autoRefresh();
                } else if (mDragging == -1 && -dy >= trigger) {
                    startLoadMore();
                }
                mDragging = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                break;
        }
        return true;
    }
}
