/* Stand-in for the Umeng U-Share SDK (com.umeng.socialize), which no registry serves: an image
 * attached to a share, from a URL or a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final String imageUrl;
    private final int imageResId;

    public UMImage(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.imageResId = 0;
    }

    public UMImage(Context context, int imageResId) {
        this.context = context;
        this.imageUrl = null;
        this.imageResId = imageResId;
    }
}
