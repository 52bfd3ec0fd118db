/*
 * Checks the static time, text and digest helpers by comparing their returned strings with fixed
 * examples.
 */
package lantevan.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import taqu.dpz.com.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text rules that screens rest on: relative times, blank checks, sizes, cache names. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private static final long SECOND = 1000L;

    @Test
    public void relativeDateTextsFollowTheirBands() {
        long now = System.currentTimeMillis();
        // Offsets sit well inside their bands, so the moments between reading now and the call
        // cannot shift them: 7300 s is 2 h 1 min 40 s, still two hours, and a future date reads as
        // just now.
        assertEquals("半分钟前", TimeUtil.describeRelativeDate(new Date(now - 40 * SECOND)));
        assertEquals("5分钟前", TimeUtil.describeRelativeDate(new Date(now - 300 * SECOND)));
        assertEquals("2小时前", TimeUtil.describeRelativeDate(new Date(now - 7300 * SECOND)));
        assertEquals("10天前", TimeUtil.describeRelativeDate(new Date(now - 10 * 86400 * SECOND)));
        assertEquals("刚刚", TimeUtil.describeRelativeDate(new Date(now + 60 * SECOND)));
        // Text that is not a number of milliseconds comes back unchanged.
        assertEquals("abc", TimeUtil.describeMillisString("abc"));
    }

    @Test
    public void millisAreFormattedInChinaTime() {
        // A null pattern gives the dotted day format; millisecond zero reads 08:00, so formatting
        // is pinned to UTC+8.
        assertEquals("1970.01.01", TimeUtil.formatMillisString("0", null));
        assertEquals("1970-01-01 08:00", TimeUtil.formatDateTimeMinute(0));
        // Negative millis come back as given, while text that is no number at all reads as just
        // now.
        assertEquals("-5", TimeUtil.formatMillisString("-5", TimeUtil.MINUTE_PATTERN));
        assertEquals("刚刚", TimeUtil.relativeTimeMinute("not a time"));
    }

    @Test
    public void blankTextAndSizes() {
        // Whitespace alone, or NULL padded with spaces, counts as blank.
        assertTrue(StringUtils.isBlank(" NULL "));
        assertTrue(StringUtils.isBlank("   "));
        assertFalse(StringUtils.isBlank("a"));
        assertEquals("b", StringUtils.substringBetween("a[b]c", "[", "]"));
        // Without a closing marker the plain variant gives an empty string, while the OrEmpty
        // variant gives everything after the opening marker.
        assertEquals("", StringUtils.substringBetween("a[b", "[", "]"));
        assertEquals("b", StringUtils.substringBetweenOrEmpty("a[b", "[", "]"));
        // Units switch at 1024: 1023 stays in bytes, 1536 / 1024 = 1.5KB, and 2 * 1024 * 1024
        // shows one decimal as 2.0MB.
        assertEquals("1023B", StringUtils.formatFileSize(1023));
        assertEquals("1.5KB", StringUtils.formatFileSize(1536));
        assertEquals("2.0MB", StringUtils.formatFileSize(2 * 1024 * 1024));
    }

    @Test
    public void cacheFileNameIsTheUrlsMd5WithItsExtension() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.MD5Encode("abc", "utf-8"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.MD5Encode("", null));
        String url = "http://img.example/a.png";
        // The cache name is the digest of the whole URL plus the URL's own extension, here .png.
        assertEquals(MD5Util.MD5Encode(url, "utf-8") + ".png", Constant.getCacheFileName(url));
    }
}
