/*
 * Drives WheelView with raw touch events and records the listener's calls in order. The wheel has
 * a parent and is measured and laid out at exactly 300 by 500 before the drag. This fixes its
 * size, so the drag distances used here pass a set number of rows.
 */
package com.zenlerel.novel.widght;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The address picker of the profile editor (J61): dragging the wheel selects a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void draggingUpTwoRowsSelectsTheThirdRow() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(wheel);
        wheel.setData(new ArrayList<>(Arrays.asList("a", "b", "c", "d")));
        // Starts at row 0, so any selection reported comes from the drag.
        wheel.setDefault(0);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 500);
        List<String> events = new ArrayList<>();
        wheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                events.add("end " + id + text);
            }

            @Override
            public void selecting(int id, String text) {
                events.add(id + text);
            }
        });
        // The finger moves up 210 pixels in two moves of 110 and 100. Each move reports a new row,
        // b at 1 then c at 2, and lifting the finger reports endSelect on row 2.
        touch(wheel, MotionEvent.ACTION_DOWN, 250);
        touch(wheel, MotionEvent.ACTION_MOVE, 140);
        touch(wheel, MotionEvent.ACTION_MOVE, 40);
        touch(wheel, MotionEvent.ACTION_UP, 40);
        assertEquals(Arrays.asList("1b", "2c", "end 2c"), events);
        assertEquals("c", wheel.getSelectedText());
    }

    private static void touch(View view, int action, float y) {
        // x stays at 150, the middle of the 300-wide wheel, and only y changes between events.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 150, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
