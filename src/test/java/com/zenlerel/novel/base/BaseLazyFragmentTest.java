/*
 * Checks, with a bare FragmentActivity and a counting subclass, that BaseLazyFragment runs
 * lazyLoad on the first visible hint after the view exists and never again when visibility
 * toggles.
 */
package com.zenlerel.novel.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main tabs and pages load their data once, when first shown (J07, J18, J28). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLazyFragmentTest {

    /**
     * Minimal subclass: a framework list-item layout, no view setup, and a lazyLoad that only
     * counts its calls.
     */
    public static class CountingFragment extends BaseLazyFragment {
        int loads;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    @Test
    public void loadsOnceOnFirstVisibility() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CountingFragment fragment = new CountingFragment();
        // Hidden before it is added, so attaching alone must not count as a load.
        fragment.setUserVisibleHint(false);
        // commitNow creates the view synchronously, before the first assertion.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(0, fragment.loads);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);
    }
}
