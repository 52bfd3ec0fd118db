/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves:
 * told by SmartRefreshLayout how far the refresh header is pulled out. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {

    /**
     * @param percent offset / headerHeight: 0 when the header is closed, 1 when fully shown
     * @param offset how many pixels of the header are shown
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
            int headerHeight, int maxDragHeight);
}
