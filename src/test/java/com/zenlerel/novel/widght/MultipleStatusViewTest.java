/*
 * Checks that MultipleStatusView puts one state view next to its content child, hides the content
 * while it shows, and removes it again.
 */
package com.zenlerel.novel.widght;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The loading / content / error states of the book pages and lists (J30, J65 and the others). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleStatusViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadingHidesTheContentUntilShowContent() {
        MultipleStatusView view = new MultipleStatusView(context, null);
        View content = new View(context);
        view.addView(content);
        // showLoading hides the content child and adds a loading view, giving two children.
        // showContent shows the content and removes that view.
        view.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(2, view.getChildCount());
        view.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void onlyTheErrorViewRetries() {
        MultipleStatusView view = new MultipleStatusView(context, null);
        view.addView(new View(context));
        AtomicInteger retries = new AtomicInteger();
        view.setOnRetryClickListener(v -> retries.incrementAndGet());
        view.showLoading();
        // Index 1 is the state view added after the content child. A click on the loading view
        // counts no retry.
        view.getChildAt(1).performClick();
        assertEquals(0, retries.get());
        // The error view replaces the loading one at index 1, and only its click counts a retry.
        view.showError();
        view.getChildAt(1).performClick();
        assertEquals(1, retries.get());
    }
}
