/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.cache), which no registry serves: the
 * UIKit fills its caches of IM friends, teams and user cards after login. The stand-in has no such
 * data (names and avatars come from the app's own server), so there is nothing to fill. */
package com.netease.nim.uikit.cache;

public final class DataCacheManager {

    private DataCacheManager() {
    }

    /** Fills the caches after login; with no friend, team or card data there is nothing to load. */
    public static void buildDataCacheAsync() {
    }
}
