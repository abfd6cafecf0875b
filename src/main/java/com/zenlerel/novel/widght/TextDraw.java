/*
 * Draws sample reading text inside the view's padding. On each draw it takes the text size and
 * line gap from ReadSettings, then lays the sample string out line by line with Paint.breakText
 * until the text or the vertical space runs out.
 */
package com.zenlerel.novel.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenlerel.novel.R;
import com.zenlerel.novel.util.ReadSettings;

/**
 * Previews the reading text: a sample paragraph at the reader's text size with the line spacing
 * (in dp) from ReadSettings, read again on each draw.
 */
public class TextDraw extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String sample;

    public TextDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        sample = context.getString(R.string.widget_read_sample);
        paint.setColor(ContextCompat.getColor(context, R.color.text_black));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ReadSettings settings = ReadSettings.getInstance();
        paint.setTextSize(settings.getTextSize());
        // The gap is stored in dp, so it is scaled by density; for example, 4 dp at density 2.0
        // adds 8 px between lines.
        float gap = settings.getJianJu() * getResources().getDisplayMetrics().density;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // drawText takes a baseline and ascent is negative, so subtracting it puts the top of the
        // first line at the top padding.
        float y = getPaddingTop() - paint.ascent();
        int start = 0;
        // A line is drawn while its baseline is still inside the bottom padding, so its descenders
        // may cross into the padding.
        while (start < sample.length() && y <= getHeight() - getPaddingBottom()) {
            int count = paint.breakText(sample, start, sample.length(), true, width, null);
            // breakText returns 0 when not even one character fits the width, for example when the
            // padding leaves no width. Stopping here prevents an endless loop with start never
            // advancing.
            if (count <= 0) {
                break;
            }
            canvas.drawText(sample, start, start + count, getPaddingLeft(), y, paint);
            start += count;
            y += paint.getFontSpacing() + gap;
        }
    }
}
