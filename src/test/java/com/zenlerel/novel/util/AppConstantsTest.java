/*
 * Checks the login test, the night-mode flag and the time string of AppConstants against values
 * written straight into SharedPrefUtils.
 */
package com.zenlerel.novel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login state that gates the login-only screens, and the night-mode flag (J52, J59, J41). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConstantsTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggedInOnlyWithUserIdAndToken() {
        // With nothing stored, the user is not logged in and the user key reads as an empty
        // string.
        assertFalse(AppConstants.isLogInCheck());
        assertEquals("", AppConstants.getUserKey());
        SharedPrefUtils.put(AppConstants.USER_ID, "7");
        // A user id alone is not enough. Both the id and the key must be present before the check
        // turns true.
        assertFalse(AppConstants.isLogInCheck());
        SharedPrefUtils.put(AppConstants.USER_KEY, "tok");
        assertTrue(AppConstants.isLogInCheck());
        // Clearing the preferences removes both values, so the check is false again.
        SharedPrefUtils.clear(RuntimeEnvironment.getApplication());
        assertFalse(AppConstants.isLogInCheck());
    }

    @Test
    public void nightModeReadsTheKeyTheMeTabWrites() {
        // Writes the literal key that isNightModel must read.
        SharedPrefUtils.put("is_night_model", true);
        assertTrue(AppConstants.isNightModel());
    }

    @Test
    public void timeIsInSeconds() {
        // getTime gives a decimal count of seconds. It must be within 5 of the current millis
        // divided by 1000.
        long t = Long.parseLong(AppConstants.getTime());
        assertTrue(Math.abs(t - System.currentTimeMillis() / 1000) < 5);
    }
}
