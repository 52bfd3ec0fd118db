/*
 * Paints in onDrawOver, after the rows themselves, so each divider lies on top of the row's own
 * content along its bottom edge.
 */
package com.tk.mediapicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line under every row of the folder list but the last, drawn over the row's
 * bottom edge so rows keep their measured height.
 */
public class FolderItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final float lineHeight;
    private final float inset;

    public FolderItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp, but never under one pixel: density 1.5 gives 0.75, raised to 1px, while
        // density 3 gives 1.5px.
        lineHeight = Math.max(1f, 0.5f * density);
        // The 12dp inset applies to the left end only; the line runs right up to the parent's
        // right padding.
        inset = 12 * density;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows without an adapter position, such as ones being removed, get no line; the last
            // row is found through the state's item count, not the child count.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            // Adding the translation keeps the line with its row while the row animates.
            float bottom = child.getBottom() + child.getTranslationY();
            canvas.drawRect(parent.getPaddingLeft() + inset, bottom - lineHeight,
                    parent.getWidth() - parent.getPaddingRight(), bottom, paint);
        }
    }
}
