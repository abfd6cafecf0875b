/*
 * Checks DateUtil's fixed formats of a second-count string and its relative-time text.
 */
package com.zenlerel.novel.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Times of bills, messages, comments and reading history (J42, J65, J67, J68). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    @Test
    public void secondsAreFormattedInEachPattern() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is pinned and then restored in finally. The expected strings hold only
        // in this zone, and other tests read the default.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            String t = "1709618820"; // 2024-03-05 14:07 in GMT+8
            assertEquals("2024-03-05 14:07", DateUtil.formatDate(t));
            assertEquals("2024年03月05日 14:07", DateUtil.formatDateForChina(t));
            assertEquals("2024年03月05日", DateUtil.formatDateChina(t));
            assertEquals("03月05", DateUtil.formatDateMonthDayLimit(t));
            // An empty input formats to an empty string instead of failing.
            assertEquals("", DateUtil.formatDate(""));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void timeDifferenceIsRelativeForThirtyDays() {
        // Works in seconds, not millis, as DateUtil's methods take them.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", DateUtil.getTimDif(now - 10));
        assertEquals("5分钟前", DateUtil.getTimDif(now - 300));
        // Differences are rounded down to whole units: 3 hours and 5 seconds reads as 3 hours, and
        // 2 days and 5 seconds as 2 days.
        assertEquals("3小时前", DateUtil.getTimDif(now - 3 * 3600 - 5));
        assertEquals("2天前", DateUtil.getTimDif(now - 2 * 86400 - 5));
        // Past the relative range, 40 days back gives a 10-character string instead of a relative
        // phrase.
        assertEquals(10, DateUtil.getTimDif(now - 40 * 86400L).length());
    }
}
