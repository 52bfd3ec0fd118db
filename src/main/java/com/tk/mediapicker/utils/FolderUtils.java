package com.tk.mediapicker.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizing of the album's folder list.
 */
public final class FolderUtils {

    private FolderUtils() {
    }

    /**
     * Gives the list a fixed height of at most maxCount rows (fewer when it has fewer), measured
     * from a row of its adapter, so longer lists scroll inside that height. The list's slide
     * animation works on this height.
     */
    public static void limitVisibleCount(RecyclerView recyclerView, int maxCount) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int rows = adapter == null ? 0 : Math.min(maxCount, adapter.getItemCount());
        int rowHeight = 0;
        if (rows > 0) {
            View row = adapter.createViewHolder(recyclerView, adapter.getItemViewType(0)).itemView;
            int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                    : recyclerView.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams rowParams = row.getLayoutParams();
            int heightSpec = rowParams != null && rowParams.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(rowParams.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            rowHeight = row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = rows * rowHeight;
        recyclerView.setLayoutParams(params);
    }
}
