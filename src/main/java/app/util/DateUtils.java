/*
 * Parses yyyy-MM-dd'T'HH:mm:ss timestamps as UTC and falls back to separate date and time strings.
 * Results are formatted as a 12-hour clock in the Yangon zone. Blank or unparseable input yields
 * null, which formatDate shows as "--".
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {

    public static final TimeZone yangonZone = TimeZone.getTimeZone("Asia/Yangon");

    public static Date parseUtc(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) return null;

        try {
            // A fresh formatter per call avoids sharing the non-thread-safe SimpleDateFormat. The
            // pattern has no zone field, so the text is read as UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            return sdf.parse(dateStr.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseWithFallback(String isoDateTime, String fallbackDate, String fallbackTime) {
        Date parsed = parseUtc(isoDateTime);

        if (parsed != null) return parsed;

        if (fallbackDate == null || fallbackTime == null
                || fallbackDate.trim().isEmpty() || fallbackTime.trim().isEmpty()) {
            return null;
        }

        // The parts are joined with T to fit the same pattern, so they must read yyyy-MM-dd and
        // HH:mm:ss.
        return parseUtc(fallbackDate.trim() + "T" + fallbackTime.trim());
    }
    
    public static String formatDate(Date date) {
        if(date == null) {
            return "--";
        }
        // hh shows a 12-hour clock, so 14:05 in Yangon prints as 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sdf.setTimeZone(yangonZone);
        return sdf.format(date);
    }
}
