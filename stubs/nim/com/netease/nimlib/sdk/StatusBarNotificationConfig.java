/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: the status-bar
 * notification settings the app may keep (MyCache). The local IM shows no notifications. */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
