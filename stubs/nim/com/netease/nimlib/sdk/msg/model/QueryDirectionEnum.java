/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model), which no registry serves: the
 * direction of a history query from its anchor message. */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /** Messages older than the anchor. */
    QUERY_OLD,
    /** Messages newer than the anchor. */
    QUERY_NEW
}
