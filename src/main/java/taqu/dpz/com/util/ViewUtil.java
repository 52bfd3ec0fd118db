/*
 * Measures every row the list's adapter produces and sets the list's layout height to their sum
 * plus dividers and vertical padding, so the list takes its full height instead of scrolling
 * inside a parent.
 */
package taqu.dpz.com.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * View size helpers.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that inside a ScrollView the
     * whole list shows without scrolling of its own. Does nothing without an adapter.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before the list has been laid out its width is 0 or less, so rows are measured with no
        // width limit; otherwise a row may be at most the list's inner width.
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With 3 rows of 50, divider 2 and padding 8 top and bottom, the height is 150 + 2*2 + 16
        // = 170; an empty adapter gives just the padding, because max() keeps the divider count at
        // 0.
        int height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
