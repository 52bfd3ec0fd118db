/*
 * Formats and parses timestamps and builds relative-time labels in Chinese. Day truncation and
 * formatMillis use GMT+8, while the relative-label and parse helpers use the device's default time
 * zone through plain SimpleDateFormat. The millisecond and string entry points lead into
 * formatMillis and describeRelativeDate. String input that does not parse as a long is returned
 * unchanged instead of throwing.
 */
package lantevan.util;

import android.widget.Chronometer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static final String DOT_DATE_PATTERN = "yyyy.MM.dd";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatRelativeDay(long timestamp) {
        String locale = Locale.getDefault().getLanguage();

        // Days are matched by comparing GMT+8 midnights; the yesterday value subtracts exactly 24
        // hours from now before truncating.
        long todayMs = startOfDayMillis(System.currentTimeMillis());
        long yesterdayMs = startOfDayMillis(System.currentTimeMillis() - 86400000L);
        long postMs = startOfDayMillis(timestamp);

        String dateTimeFormat = null;

        if (todayMs == postMs) {
            dateTimeFormat = "HH:mm";
        } else if (yesterdayMs == postMs) {
            dateTimeFormat = "昨天 HH:mm";
        } else {
            dateTimeFormat = MINUTE_PATTERN;
        }

        // This formatter keeps the default zone, so the clock time shown is local, while the today
        // and yesterday tests use GMT+8 days.
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
        return sdf.format(timestamp);
    }

    public static String formatMillisString(String text, String dateTimeFormat) {
        try {
            long timeMillis = Long.valueOf(text);
            // Negative numbers and text that is not a long are returned as given; for example, abc
            // comes back as abc.
            if (timeMillis >= 0) {
                text = formatMillis(timeMillis, dateTimeFormat);
            }
        } catch (Exception e) {
            // Ignore
        }

        return text;
    }

    public static String formatDotDate(long timeMillis) {
        return formatMillis(timeMillis, "yyyy.MM.dd");
    }

    public static String formatDateTimeMinute(long timeMillis) {
        return formatMillis(timeMillis, MINUTE_PATTERN);
    }

    public static String formatMillis(long timeMillis, String dateTimeFormat) {
        // A null or empty pattern falls back to the dot date pattern. Output is always in GMT+8.
        if (dateTimeFormat == null || dateTimeFormat.isEmpty()) {
            dateTimeFormat = "yyyy.MM.dd";
        }

        Date date = new Date(timeMillis);
        DateFormat formatter = new SimpleDateFormat(dateTimeFormat);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return formatter.format(date);
    }

    public static String relativeTimeMinute(String orginTime) {
        String time = "刚刚";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt = df.parse(orginTime);
            // Counts whole days elapsed: 400 days gives 1 year, 3 days gives 3 days, and under one
            // day it recomputes whole hours. A future time gives a negative count and falls to the
            // default label, as does text that fails to parse.
            long time_l = (System.currentTimeMillis() - dt.getTime()) / (1000 * 60 * 60 * 24);
            if ((time_l / 365) > 0) {
                time = (time_l / 365) + "年前";
            } else if (time_l > 0) {
                time = time_l + "天前";
            } else if ((time_l = (System.currentTimeMillis() - dt.getTime()) / (1000 * 60 * 60)) > 0) {
                time = time_l + "小时前";
            } else {
                time = "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String relativeTimeSecond(String orginTime) {
        String time = "刚刚";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt = df.parse(orginTime);
            // Same steps as relativeTimeMinute, but the input includes seconds.
            long time_l = (System.currentTimeMillis() - dt.getTime()) / (1000 * 60 * 60 * 24);
            if ((time_l / 365) > 0) {
                time = (time_l / 365) + "年前";
            } else if (time_l > 0) {
                time = time_l + "天前";
            } else if ((time_l = (System.currentTimeMillis() - dt.getTime()) / (1000 * 60 * 60)) > 0) {
                time = time_l + "小时前";
            } else {
                time = "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String describeRelativeDate(Date date) {
        long nowTime = new Date().getTime();
        long oldTime = date.getTime();
        long timeinterval = (nowTime - oldTime);
        // Counts seconds elapsed, clamping future dates to 0. Bands are checked in order, so
        // exactly two days hits the yesterday branch first; 90 seconds gives 1 minute and 7200
        // gives 2 hours.
        timeinterval = (timeinterval / 1000) > 0 ? (timeinterval / 1000) : 0;
        if (timeinterval == 0)
            return "刚刚";
        else if (timeinterval < 30) {
            return timeinterval + "秒以前";
        } else if (timeinterval >= 30 && timeinterval < 60) {
            return "半分钟前";
        } else if (timeinterval >= 60 && timeinterval < 3600) {
            return (timeinterval / 60) + "分钟前";
        } else if (timeinterval >= 3600 && timeinterval < 86400) {
            return (timeinterval / 60 / 60) + "小时前";
        } else if (timeinterval >= 86400 && timeinterval <= 86400 * 2) {
            return "昨天" + formatDateWithPattern(date, "HH:mm");
        } else if (timeinterval >= 86400 * 2 && timeinterval <= 86400 * 30) {
            return (timeinterval / 60 / 60 / 24) + "天前";
        } else if (timeinterval <= 86400 * 365 && timeinterval >= 86400 * 30) {
            // From 30 to 365 days, the month and day are shown without the year.
            return formatDateWithPattern(date, "MM-dd HH:mm");
        } else if (timeinterval >= 86400 * 365) {
            return formatDateWithPattern(date, MINUTE_PATTERN);
        }
        return "0";
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static void printSample(String[] args) {
        SimpleDateFormat format = new SimpleDateFormat(SECOND_PATTERN);
        Date date;
        try {
            // Prints the relative description of a fixed sample timestamp to standard output.
            date = format.parse("2014-08-03 12:12:12");
            System.out.println(describeRelativeDate(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static String describeMillisString(String text) {
        try {
            long timeMillis = Long.valueOf(text);

            // Unlike formatMillisString, negative values are still described; only non-numeric
            // text comes back unchanged.
            return describeRelativeMillis(timeMillis);
        } catch (Exception e) {
            // Ignore
        }

        return text;
    }

    public static String describeRelativeMillis(long timeMillis) {
        Date date = new Date(timeMillis);

        return describeRelativeDate(date);
    }

    public static long startOfDay(Date date) {
        // Truncates to midnight of the GMT+8 calendar day that contains the date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long startOfDayMillis(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long endOfPreviousMonthMillis(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTime(date);
        // With a lenient Calendar, day 0 steps back to the last day of the previous month, and the
        // time fields then set it to midnight. Any day in March yields the start of the last day
        // of February, GMT+8.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String chronometerSeconds(Chronometer c) {
        String cTime = c.getText().toString();
        String seconds = "";
        // Length 7 means H:MM:SS, so 1:02:03 gives 3723; length 5 means MM:SS, so 02:03 gives 123.
        // Any other length, such as a two-digit hour, yields 0.
        if (cTime.length() == 7) {
            String[] tTime = cTime.split(":");
            int time = Integer.parseInt(tTime[0]) * 60 * 60 + Integer.parseInt(tTime[1]) * 60
                    + Integer.parseInt(tTime[2]);
            seconds = String.valueOf(time);
        } else if (cTime.length() == 5) {
            String[] tTime = cTime.split(":");
            int time = Integer.parseInt(tTime[0]) * 60 + Integer.parseInt(tTime[1]);
            seconds = String.valueOf(time);
        } else {
            seconds = String.valueOf(0);
        }
        return seconds;
    }

    /*
     * 将秒数转换成小时/分/秒
     */
    public static String formatSeconds(int size) {
        // Under an hour it prints MM:SS, so 59 gives 00:59; otherwise HH:MM:SS, so 3725 gives
        // 01:02:05. Zero or negative input gives 00:00, and 360000 seconds or more is capped at
        // 99:59:59.
        int hour, minute, second;
        if (size <= 0) {
            return "00:00";
        } else {
            minute = size / 60;
            if (minute < 60) {
                second = size % 60;
                return padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }

                minute = minute % 60;
                second = size - hour * 3600 - minute * 60;
                return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
            }
        }
    }

    public static String padTwoDigits(int number) {
        // Only 0 to 9 get a leading zero; a negative value such as -5 stays unpadded.
        return (number >= 0 && number < 10) ? "0" + Integer.toString(number) : "" + number;
    }

    public static long parseTimeMillis(String value, String dateTimePattern) throws ParseException {
        // A parse failure throws ParseException instead of returning 0. Parsing uses the default
        // time zone.
        long timeMillis = 0;
        Date date = parseDate(value, dateTimePattern);
        if (date != null) {
            timeMillis = dateToMillis(date);
        }

        return timeMillis;
    }

    public static Date parseDate(String s, String pattern) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.parse(s);
    }

    public static long dateToMillis(Date date) {
        return date.getTime();
    }
}
