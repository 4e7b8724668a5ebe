/*
 * Checks DateUtils' two formatters against times at 09:05 today or a number of days back, so the
 * expected texts can be computed the same way. It runs on a plain Application under Robolectric.
 */
package com.app.maskparty.widget2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat list and the chat screen show message times through formatMessageTime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {

    /**
     * Takes a day count: today's date at 09:05 with the current seconds and milliseconds kept,
     * moved back that many days, in epoch seconds; 1 gives yesterday at 09:05.
     */
    private static long secondsAgo(int days) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 5);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void messageTimeIsShortForTodayYesterdayAndAWeekAgo() {
        assertEquals("09:05", DateUtils.formatMessageTime(secondsAgo(0)));
        assertEquals("昨天 09:05", DateUtils.formatMessageTime(secondsAgo(1)));
        long weekAgo = secondsAgo(7);
        // Seven days back the expected text is the short Chinese weekday name, formatted from the
        // same instant in milliseconds.
        String weekday = new SimpleDateFormat("E", Locale.CHINA).format(weekAgo * 1000);
        assertEquals(weekday + " 09:05", DateUtils.formatMessageTime(weekAgo));
        // Three days back is expected in the full year, month and day form followed by 09:05.
        long older = secondsAgo(3);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 09:05", Locale.CHINA).format(older * 1000),
                DateUtils.formatMessageTime(older));
    }

    @Test
    public void aDateOverAWeekOldShowsItsDay() throws Exception {
        long tenDaysAgo = secondsAgo(10) * 1000;
        String day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(tenDaysAgo);
        // formatRelativeDateTime takes a text date in yyyy-MM-dd HH:mm:ss; with 1 as its second
        // argument, a day ten days back shows as month and day only.
        assertEquals(new SimpleDateFormat("MM/dd", Locale.CHINA).format(tenDaysAgo), DateUtils.formatRelativeDateTime(day, 1));
    }
}
