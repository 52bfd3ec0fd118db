/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves:
 * the refresh header type. The app only names it as the first parameter of
 * OnMultiPurposeListener.onHeaderMoving, so it declares no members. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
