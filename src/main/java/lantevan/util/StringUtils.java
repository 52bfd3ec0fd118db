/*
 * String helpers for blank checks, joining, pulling a substring out from between two markers,
 * formatting byte sizes, measuring text width, and extracting img tags from HTML. Each helper is
 * an independent static method. isBlank is reused by the measuring and substring methods, and the
 * size units step by 1024.
 */
package lantevan.util;

import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities for manipulating Strings.
 */
public class StringUtils {
    public final static String EMPTY = "";

    /**
     * Sizes step by 1024, so MEGA is 1048576 bytes and GIGA is 1024 times that.
     */
    private final static double KILO = 1024;

    private final static double MEGA = KILO * KILO;

    private final static double GIGA = KILO * KILO * KILO;

    public static char charAtOrSpace(String source, int i) {
        // Only a null or empty source yields a space. For a non-empty source, i must be in range
        // or charAt throws.
        return (source == null || source.length() <= 0) ? ' ' : source.charAt(i);
    }

    public static float measureTextWidth(String text, float textSize) {
        if (isBlank(text))
            return 0f;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        // Measures the trimmed text and adds a tenth of the text size, truncated to an int; at
        // textSize 25 this adds 2.
        return textPaint.measureText(text.trim()) + (int) (textSize * 0.1);
    }

    public static String joinList(ArrayList<String> stringList, String separator) {

        StringBuffer buffer = new StringBuffer();
        if (stringList != null && stringList.size() > 0) {
            for (String s : stringList) {
                buffer.append(s).append(separator);
            }
            // Drops the trailing separator so that it is not left at the end:
            // [a, b] with "," gives a,b.
            buffer.delete(buffer.length() - separator.length(), buffer.length());
        }

        return buffer.toString();
    }

    public static String joinIterator(Iterator<String> iterator, String separator) {
        StringBuffer buffer = new StringBuffer();

        if (iterator != null) {
            while (iterator.hasNext()) {
                buffer.append(iterator.next()).append(separator);
            }

            // Guarded because an empty iterator leaves nothing to delete; joinList checks the list
            // size instead.
            if (buffer.length() > 0) {
                buffer.delete(buffer.length() - separator.length(), buffer.length());
            }
        }

        return buffer.toString();
    }

    public static boolean isBlank(String text) {
        if (text != null) {
            text = text.trim();
        }

        // Whitespace-only text and the literal word null in any case also count as blank, so "
        // NULL " is blank.
        return text == null || text.length() == 0 || text.equalsIgnoreCase("null");
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
    
	public static String formatFileSize(final long fileSizeBytes) {
		if (fileSizeBytes < KILO) {
			return fileSizeBytes + "B";
		} else if (fileSizeBytes < MEGA) {
			// 1536 bytes is below MEGA, so it prints 1536/1024 with one decimal as 1.5KB. Values
			// under 1024 print as whole bytes.
			return String.format("%.1f", (double) fileSizeBytes / KILO) + "KB";
		} else if (fileSizeBytes < GIGA) {
			return String.format("%.1f", (double) fileSizeBytes / MEGA) + "MB";
		}
		return String.format("%.1f", (double) fileSizeBytes / GIGA) + "GB";
	}

    public static String substringBetween(String text, String beforePattern, String afterPattern) {
        // beforePattern must not be null. For text a[b]c with markers [ and ], the start is 1, ]
        // is found at 3, and b is returned. A missing beforePattern, or an afterPattern that is
        // blank or not found, yields EMPTY.
        int length = beforePattern.length();
        int startIndex = isBlank(beforePattern) ? 0 : text.indexOf(beforePattern);
        if (startIndex > -1) {
            int endIndex = isBlank(afterPattern) ? -1 : text.indexOf(afterPattern, startIndex + length);
            if (endIndex > -1) {
                return text.substring(beforePattern.length() + startIndex, endIndex);
            }
        }

        return StringUtils.EMPTY;
    }

    public static String substringBetweenOrRest(String text, String beforePattern, String afterPattern,
                                                String defaultValue) {
        int length = beforePattern.length();
        int startIndex = isBlank(beforePattern) ? 0 : text.indexOf(beforePattern);
        // If beforePattern is found but afterPattern is blank or absent, everything after
        // beforePattern is returned. defaultValue comes back only when beforePattern is not found.
        if (startIndex > -1) {
            int endIndex = isBlank(afterPattern) ? -1 : text.indexOf(afterPattern, startIndex + length);
            if (endIndex > -1) {
                defaultValue = text.substring(beforePattern.length() + startIndex, endIndex);
            } else {
                defaultValue = text.substring(beforePattern.length() + startIndex);
            }
        }

        return defaultValue;
    }

    public static String substringBetweenOrEmpty(String text, String beforePattern, String afterPattern) {
        return substringBetweenOrRest(text, beforePattern, afterPattern, EMPTY);
    }

    public static String concat(String... strings) {
        StringBuffer buffer = new StringBuffer();
        if (strings != null) {
            for (String s : strings) {
                if (s != null) {
                    buffer.append(s);
                }
            }
        }

        return buffer.toString();
    }

    public static String nullToEmpty(String value) {
        return value == null ? EMPTY : value;
    }

    public static List<String> splitHtmlImages(String content) {
        List<String> nodes = new ArrayList<String>();
        // Only double-quoted src attributes match. The patterns are lazy, so each match ends at
        // the first > after the src value.
        Pattern pattern = Pattern.compile("<img.*?src=\\\"(.*?)\\\".*?>");
        Matcher matcher = pattern.matcher(content);
        int editPos = 0;
        while (matcher.find()) {
            // Text between tags is added only when it is non-empty, so adjacent tags produce no
            // empty nodes. a<img src="x">b splits into a, the tag and b, and joining the nodes
            // rebuilds the content.
            if (matcher.start() > editPos) {
                nodes.add(content.substring(editPos, matcher.start()));
            }
            nodes.add(content.substring(matcher.start(), matcher.end()));
            editPos = matcher.end();
        }

        // Empty content gives an empty list, since editPos 0 equals length 0.
        if (editPos != content.length()) {
            nodes.add(content.substring(editPos, content.length()));
        }

        return nodes;
    }

    public static String extractImageSrc(String content) {
        String imageSrc = null;
        // The tag name must be all lower case or all upper case.
        Pattern ImgSrcRegExp = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
        Matcher matcher = ImgSrcRegExp.matcher(content);
        boolean flag = matcher.find();
        if (flag) {
            while (flag) {
                String group = matcher.group(2);
                Pattern NewImgSrc_regExp = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
                Matcher NewImgSrcMatcher = NewImgSrc_regExp.matcher(group);
                if (NewImgSrcMatcher.find()) {
                    // Overwritten for each matching tag, so the src of the last img tag is
                    // returned, or null when no tag has a quoted src.
                    imageSrc = NewImgSrcMatcher.group(3);
                }
                flag = matcher.find();
            }
        }

        return imageSrc;
    }
}
