/*
 * Formats server date strings and Unix timestamps for display, using the China locale and Chinese
 * phrases. The absolute formatters choose a shorter pattern the closer a date is to now: time only
 * for today, month and day for this year, and the full date otherwise. formatRelativeTime turns
 * elapsed time into minutes, hours or days ago. formatMessageTime labels chat times as today,
 * yesterday or a weekday. formatTimestamp and formatMessageTime take seconds, while
 * formatRelativeTime takes milliseconds.
 */
package com.app.maskparty.widget2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {}

    public String formatDateTimeString(String dateStr) throws ParseException {
        // Drops everything from the first dot on and turns the ISO "T" into a space, so
        // "yyyy-MM-ddTHH:mm:ss.SSS" parses as "yyyy-MM-dd HH:mm:ss".
        String actualDate = dateStr.indexOf(".") > -1
                ? dateStr.split("\\.", -1)[0]
                : dateStr;
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(
                actualDate.replace("T", " ")
        );
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        SimpleDateFormat format3 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        Date now = new Date();
        // The same-day test compares year, month and day of month through the deprecated Date
        // getters, which use the default time zone.
        if (now.getYear() == date.getYear() && now.getMonth() == date.getMonth()
                && now.getDate() == date.getDate()) {
            return format1.format(date);
        }
        if (now.getYear() == date.getYear()) {
            return format2.format(date);
        }
        return format3.format(date);
    }

    public String formatTimestamp(long timestamp) {
        // The timestamp is in seconds, and multiplying by 1000 gives milliseconds. The branches
        // below follow formatDateTimeString.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        SimpleDateFormat format3 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        Date now = new Date();
        if (now.getYear() == date.getYear() && now.getMonth() == date.getMonth()
                && now.getDate() == date.getDate()) {
            return format1.format(date);
        }
        if (now.getYear() == date.getYear()) {
            return format2.format(date);
        }
        return format3.format(date);
    }

    public String formatRelativeTime(long timestamp, int type) {
        long now = System.currentTimeMillis();
        // The subtraction and division are long arithmetic, so interval holds whole seconds. A
        // timestamp in the future gives a negative interval and lands in the first branch.
        double interval = (now - timestamp) / 1000;
        // Under 300 s, type 0 yields the online label and any other type the just-now label.
        if (interval < 300) {
            return type == 0 ? "在线" : "刚刚";
        }
        if (interval <= 1800) {
            // Example: 359 s gives 359 / 60 = 5.98, which rounds to 6 minutes.
            return Math.round(interval / 60) + "分钟前";
        }
        if (interval <= 3600) {
            // From 1801 to 3600 s a fixed half-hour phrase replaces a count.
            return "半小时前";
        }
        if (interval <= 86400) {
            // Example: 5400 s gives round(1.5) = 2 hours.
            return Math.round(interval / 3600) + "小时前";
        }
        if (interval <= 604800) {
            return Math.round(interval / 86400) + "天前";
        }
        // 31104000 s is 360 days. Within that, only month and day are shown, and beyond it the
        // year is shown too.
        if (interval <= 31104000) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.CHINA);
            return format.format(new Date(timestamp));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return format.format(new Date(timestamp));
    }

    public static String formatRelativeDateTime(String dateString, int type) throws ParseException {
        if (dateString == null || dateString.isEmpty()) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The "T" replacement and the split drop the separator and any fractional seconds, and the
        // parsed millisecond time goes to formatRelativeTime.
        Date date = format.parse(
                dateString.replace("T", " ").split("\\.", -1)[0]
        );
        return INSTANCE.formatRelativeTime(date.getTime(), type);
    }

    public static String normalizeDateString(String dateString) throws ParseException {
        // The input needs at least 10 characters. Only the first ten are parsed and formatted
        // again, so any time part is dropped. SimpleDateFormat is lenient by default, so an
        // out-of-range day rolls into the next month instead of failing.
        if (dateString == null || dateString.isEmpty() || dateString.length() < 10) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = format.parse(dateString.substring(0, 10));
        return format.format(date);
    }

    public Date parseDate(String dateString) throws ParseException {
        if (dateString == null || dateString.isEmpty()) {
            // Null or empty input gives the current moment rather than an error.
            return new Date();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.parse(dateString);
    }

    public String toDateString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    // True if the date lies exactly offset days before today (within the same year).
    public boolean isSameDayWithOffset(Date date, int offset) {
        // The same Calendar first supplies today's year and day of year, and then setTime reuses
        // it for the target date.
        Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentDayOfYear = currentCalendar.get(Calendar.DAY_OF_YEAR);
        currentCalendar.setTime(date);
        int targetYear = currentCalendar.get(Calendar.YEAR);
        int targetDayOfYear = currentCalendar.get(Calendar.DAY_OF_YEAR);
        // Example: today is day 100, so a target on day 93 with offset 7 gives 93 + 7 = 100 and
        // returns true, while day 94 returns false.
        return currentYear == targetYear && currentDayOfYear == targetDayOfYear + offset;
    }

    public static String formatMessageTime(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // With the China locale, "E" prints the weekday name in Chinese.
        SimpleDateFormat whmFormat = new SimpleDateFormat("E HH:mm", Locale.CHINA);
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        // Only exact offsets 0, 1 and 7 get short forms. A date 2 to 6 days ago, or 8 or more,
        // falls through to the full year-month-day format.
        if (INSTANCE.isSameDayWithOffset(date, 0)) {
            return hmFormat.format(date);
        }
        if (INSTANCE.isSameDayWithOffset(date, 1)) {
            return "昨天 " + hmFormat.format(date);
        }
        if (INSTANCE.isSameDayWithOffset(date, 7)) {
            return whmFormat.format(date);
        }
        return ymdFormat.format(date);
    }
}
