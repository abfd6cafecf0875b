/*
 * Implements a drag-driven picker. Touch moves add up in offset, moveSelection turns each half row
 * of offset into a step of selected and tells the listener, and onDraw paints the rows around
 * selected shifted by offset. selected and offset are the only scroll state: setData clamps
 * selected to the new list, setDefault sets it directly, and lifting the finger drops the leftover
 * offset.
 */
package com.zenlerel.novel.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenlerel.novel.R;

import java.util.ArrayList;

/**
 * A vertical wheel picker showing five rows; the middle row is the selected one. Dragging reports
 * each new middle row through selecting, and releasing snaps to the nearest row and reports it
 * through endSelect. The list passed in is kept, not copied.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Index of the middle row; setData keeps it within 0..size-1 for a non-empty list.
     */
    private int selected;
    /**
     * Pixel shift of every row from its rest position, positive when dragged down; moveSelection
     * keeps it within half a row.
     */
    private float offset;
    /**
     * Y of the previous touch event, so each move adds only its own delta to offset.
     */
    private float lastY;
    private float normalFont;
    private float selectedFont;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int selectedColor;
    private OnSelectListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalFont = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedFont = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        normalColor = ContextCompat.getColor(context, R.color.text_grey_dark1);
        selectedColor = ContextCompat.getColor(context, R.color.text_black);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        // Keeps the old selection when it still exists. With selected 7 and a new list of 3 rows
        // it becomes 2, and an empty list gives 0.
        selected = Math.min(selected, Math.max(0, data.size() - 1));
        invalidate();
    }

    public void resetData(ArrayList<String> data) {
        setData(data);
    }

    /**
     * Selects a row without telling the listener.
     */
    public void setDefault(int index) {
        selected = index;
        offset = 0;
        invalidate();
    }

    public void setNormalFont(int px) {
        normalFont = px;
        requestLayout();
        invalidate();
    }

    public void setSelectedFont(int px) {
        selectedFont = px;
        requestLayout();
        invalidate();
    }

    /**
     * The middle row's text, or "" when the wheel is empty.
     */
    public String getSelectedText() {
        return selected >= 0 && selected < data.size() ? data.get(selected) : "";
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for five rows, each 2.4 times the selected font. At 18 sp, font scale 1
        // and density 2 that is 36 px, (int) 86.4 = 86, times 5 = 430 px, which resolveSize may
        // shrink to the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (selectedFont * 2.4f) * VISIBLE_ROWS, heightMeasureSpec));
    }

    private float itemHeight() {
        // A row is a fifth of the actual height. The floor of 1 keeps the row height positive
        // before layout, when getHeight() is 0.
        return Math.max(1, getHeight() / (float) VISIBLE_ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float middle = getHeight() / 2f;
        paint.setColor(normalColor);
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, middle - h / 2, getWidth(), middle - h / 2, paint);
        canvas.drawLine(0, middle + h / 2, getWidth(), middle + h / 2, paint);
        // Draws one extra row beyond each end of the five visible ones (i from -3 to 3), so a row
        // sliding in during a drag is already painted; indices outside the list are skipped.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setTextSize(i == 0 ? selectedFont : normalFont);
            paint.setColor(i == 0 ? selectedColor : normalColor);
            // (ascent + descent) / 2 is the distance from the baseline to the glyph middle, so
            // subtracting it centres the text on its row; offset moves all rows with the finger.
            float y = middle + i * h + offset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                moveSelection();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover offset is dropped rather than animated, so the selected row jumps
                // straight back to the middle.
                offset = 0;
                invalidate();
                // The size check skips the callback for an empty list, where selected is 0 but
                // there is no row.
                if (listener != null && selected < data.size()) {
                    listener.endSelect(selected, data.get(selected));
                }
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    private void moveSelection() {
        float h = itemHeight();
        int old = selected;
        // Each half row of drag moves the selection one step and takes a full row off offset. With
        // 80 px rows, +130 becomes 50 after one step and -30 after a second, so the selection
        // moves up two rows.
        while (offset > h / 2 && selected > 0) {
            selected--;
            offset -= h;
        }
        while (offset < -h / 2 && selected < data.size() - 1) {
            selected++;
            offset += h;
        }
        // At either end of the list the loops stop early, and this clamp then holds the rows
        // within half a row instead of letting them slide away.
        offset = Math.max(-h / 2, Math.min(h / 2, offset));
        // selecting fires at most once per move event, with only the final row, even if several
        // rows were passed.
        if (selected != old && listener != null && selected < data.size()) {
            listener.selecting(selected, data.get(selected));
        }
    }

    /**
     * endSelect follows every release or cancel with the final row; selecting comes during a drag
     * whenever the middle row changes.
     */
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
