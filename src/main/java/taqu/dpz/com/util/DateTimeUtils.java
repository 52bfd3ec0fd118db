/*
 * Parses date strings with a caller-given pattern, then either reformats them or renders them
 * relative to the current time.
 */
package taqu.dpz.com.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static String convertDateFormat(String dateString, String fromFormat, String toFormat){
        String result = "";

        // Locale.US makes month and day names parse and format in English whatever the device
        // locale. A parse failure leaves the result empty.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(fromFormat, Locale.US);
        try {
            Date date1 = simpleDateFormat1.parse(dateString);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(toFormat, Locale.US);
            result = simpleDateFormat2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /*
    * 计算相对现在时间
    *
    * @param time
    * @param format
    * @return
    */
    public static String getRelativeTime(String time, String format) {
        String relativeTime = "";
        long then = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        try {
            Date date = formatter.parse(time);
            then = date.getTime();

            // Compares the parsed instant, read in the device's default time zone, with the
            // current time and produces text such as 5 minutes ago. Unparseable input returns an
            // empty string.
            relativeTime = DateUtils.getRelativeTimeSpanString(then).toString();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return relativeTime;
    }
}
