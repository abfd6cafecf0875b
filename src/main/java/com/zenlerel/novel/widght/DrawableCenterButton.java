/*
 * A radio button that centres its left drawable and text as one block. The constructor aligns the
 * content to the start when a left drawable exists, and onDraw shifts the canvas right by half the
 * free width before the normal drawing.
 */
package com.zenlerel.novel.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button (use it with android:button="@null") whose left drawable and text are drawn
 * together in the middle of the button.
 */
public class DrawableCenterButton extends AppCompatRadioButton {

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getCompoundDrawables()[0] != null) {
            // Start gravity puts the block at the left edge, so the translation in onDraw moves it
            // exactly to the centre.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float body = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // For example, width 300 with no padding, text 80 + icon 40 + gap 10 = 130, gives a
            // shift of 85.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
