/*
 * Renders pages and animates turns for a ReadPageController. To turn, the controller calls
 * snapshot to copy the page on screen into oldPage, changes its page, then calls startTurn. While
 * the 300 ms animator runs, onDraw paints oldPage and the new page shifted by a shrinking offset.
 * Touch handling decides only which way to turn and leaves the page change to the controller.
 */
package com.zenlerel.novel.widght.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws the current page of its ReadPageController. A swipe or a tap on the left or right third turns
 * the page, a tap in the middle goes to the TouchListener. Turns are animated after the page mode:
 * 0 simulation (the new page comes over with a shadow), 1 cover, 3 slide.
 */
public class PageView extends View {

    public interface TouchListener {
        /** Called on every tap or swipe first; false means it was used up (e.g. to close the menus). */
        boolean onTouch();

        void center();
    }

    private ReadPageController controller;
    private TouchListener touchListener;
    /**
     * Reused across turns and recreated only when the view size changes.
     */
    private Bitmap oldPage;
    private ValueAnimator animator;
    /**
     * Sign of the current turn: 1 for forward, -1 for back.
     */
    private int direction;
    private float downX, downY;
    private final int slop;
    private final Paint shadowPaint = new Paint();

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setController(ReadPageController controller) {
        this.controller = controller;
        // Before the first layout the width is 0, so the size reaches the controller later through
        // onSizeChanged.
        if (getWidth() > 0) controller.setSize(getWidth(), getHeight());
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (controller != null) controller.setSize(w, h);
    }

    /** Keeps a picture of the page on screen for the turn that follows. */
    void snapshot() {
        if (getWidth() <= 0 || getHeight() <= 0) return;
        if (oldPage == null || oldPage.getWidth() != getWidth() || oldPage.getHeight() != getHeight()) {
            // RGB_565 has no alpha, which is enough because the controller fills the whole page
            // with its background colour first.
            oldPage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        }
        controller.draw(new Canvas(oldPage));
    }

    /** direction 1: the next page comes in from the right, -1: the previous one from the left. */
    void startTurn(int direction) {
        this.direction = direction;
        // Cancelling a running turn lets a quick second tap start again from the new snapshot.
        if (animator != null) animator.cancel();
        // Without a snapshot (the view had no size yet) there is no animation and the new page is
        // simply redrawn.
        if (oldPage != null) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(a -> invalidate());
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (controller == null) return;
        if (animator == null || !animator.isRunning()) {
            controller.draw(canvas);
            return;
        }
        int w = getWidth();
        // offset runs from direction * w down to 0. At width 1000, a quarter of the way into a
        // forward turn gives 750, so the new page's left edge is 750 px from the left.
        float offset = direction * (1f - (float) animator.getAnimatedValue()) * w;
        canvas.save();
        // In slide mode the old page moves with the new one, placed one width away so their edges
        // touch. In the other modes the old page stays still and is covered.
        if (controller.getPageMode() == 3) canvas.translate(offset - direction * w, 0);
        canvas.drawBitmap(oldPage, 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.translate(offset, 0);
        controller.draw(canvas);
        canvas.restore();
        if (controller.getPageMode() == 0) {
            // The shadow sits on the new page's leading edge and fades over 30 px onto the old
            // page.
            float edge = direction > 0 ? offset : offset + w;
            shadowPaint.setShader(new LinearGradient(edge, 0, edge - direction * 30, 0,
                    0x66000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(Math.min(edge, edge - direction * 30), 0, Math.max(edge, edge - direction * 30),
                    getHeight(), shadowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // The listener sees every release first; when it returns false the touch is used
                // up and nothing turns.
                if (touchListener != null && !touchListener.onTouch()) return true;
                float dx = event.getX() - downX;
                // A swipe counts only when it is longer than the touch slop and more horizontal
                // than vertical; right-to-left goes forward.
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (dx < 0) controller.nextPage();
                    else controller.prevPage();
                } else if (downX > getWidth() * 2 / 3f) {
                    controller.nextPage();
                } else if (downX < getWidth() / 3f) {
                    controller.prevPage();
                } else if (touchListener != null) {
                    touchListener.center();
                }
                performClick();
                return true;
            default:
                // Moves and other events are consumed so the release still arrives here.
                return true;
        }
    }
}
