/*
 * A swipeable row container. onMeasure sizes it by the first child and sums the other children's
 * widths into menuWidth; onLayout places the menus just outside the visible area, on the right or
 * the left. onInterceptTouchEvent and onTouchEvent share downX, downY, lastX and dragging: a
 * mostly horizontal move past the touch slop starts a drag that scrolls the view. On release the
 * row animates either fully open or back to 0.
 */
package com.zenlerel.novel.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons hidden
 * beside it: on the right when swiping left (the default), else on the left. A swipe past half the
 * menu opens it. In iOS mode a tap on the content of an open row only closes it.
 */
public class SwipeMenuView extends ViewGroup {
    private boolean ios = true;
    private boolean leftSwipe = true;
    /**
     * Total width of all menu children, set by onMeasure; 0 prevents any drag from starting.
     */
    private int menuWidth;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        // Scroll position 0 is the closed state for both swipe directions.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        // The row takes the content's height, and the menus are forced to the same height below.
        int height = content.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Width comes from the menu's own layout width, or from its content when it wraps,
            // since the parent spec given is unspecified.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width), menuHeight);
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, getMeasuredWidth(), content.getMeasuredHeight());
        // Menus start just past the right edge, or at -menuWidth so the last one ends at 0, e.g.
        // width 300 with two 80 px menus gives 300..460 or -160..0.
        int x = leftSwipe ? getMeasuredWidth() : -menuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // In iOS mode a down on the content of an open row is taken over, so onTouchEvent
                // closes the row on release and the content never sees the tap.
                return ios && getScrollX() != 0 && isOnContent(ev);
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts, the row intercepts the rest of the gesture from its
                // children.
                return startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    // A finger moving left gives a positive delta, raising scrollX to reveal the
                    // right-hand menu.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    // Clamped to 0..menuWidth for left swipes, or -menuWidth..0 for right swipes.
                    scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.max(-menuWidth, Math.min(0, x)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens only when dragged past half, e.g. menuWidth 160 needs more than 80 px; a
                // tap with no drag always closes.
                boolean open = dragging && Math.abs(getScrollX()) > menuWidth / 2;
                smoothScrollTo(open ? (leftSwipe ? menuWidth : -menuWidth) : 0);
                dragging = false;
                break;
        }
        // Always consumes the event, so the row keeps receiving the rest of the gesture.
        return true;
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A drag needs a menu, movement beyond the touch slop, and more horizontal than vertical
        // movement.
        if (!dragging && menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            // Resetting lastX here keeps the first scroll step from jumping by the slop distance.
            lastX = ev.getX();
            // Stops a parent list from taking the gesture as a vertical scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private boolean isOnContent(MotionEvent ev) {
        // Converts the touch to content coordinates, where the content spans 0..width, e.g. with
        // scrollX 160 and width 300 a touch at 100 maps to 260 (content) and one at 200 maps to
        // 360 (menu).
        float x = ev.getX() + getScrollX();
        return x >= 0 && x < getWidth();
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            // Cancels a running animation so two animations never set scrollX at once.
            animator.cancel();
        }
        // Animates over 200 ms from the current scroll position to the target.
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
