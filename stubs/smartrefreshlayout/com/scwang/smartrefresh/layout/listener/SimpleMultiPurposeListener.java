/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves:
 * an OnMultiPurposeListener that does nothing, for callers to override what they need. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
            int headerHeight, int maxDragHeight) {
    }
}
