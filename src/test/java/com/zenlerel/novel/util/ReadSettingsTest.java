/*
 * Reads each reading setting from the ReadSettings singleton with nothing chosen yet, after
 * AppContextHolder.init. Each getter must return its default. The empty book-type sex value is the
 * state checked on first start.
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

/** First start goes to the preference screen; reading settings start at their defaults (J06, J38). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadSettingsTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void defaultsBeforeAnyChoice() {
        ReadSettings s = ReadSettings.getInstance();
        assertEquals("", s.getBookTypeSex());
        // Automatic brightness is on by default, while turning pages with the volume keys is off.
        assertTrue(s.isBrightnessAuto());
        assertEquals(40, s.getTextSize());
        assertEquals(9, s.getJianJu());
        assertEquals(0, s.getPageMode());
        assertEquals(0, s.getReadBgTheme());
        assertEquals(5, s.getReadAutoSpeed());
        // The TTS sound type is kept as a string, so its default is "0", not the number 0.
        assertEquals("0", s.getReadTtsSoundType());
        assertEquals("", s.getTypeFaceString());
        assertFalse(s.isVolumeTurnPage());
    }
}
