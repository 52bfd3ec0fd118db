/* Stand-in for the youth Banner library 1.4.x (com.youth.banner), which no registry serves:
 * base class for loaders; Banner hands displayImage an ImageView for each page. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader implements ImageLoaderInterface {

    @Override
    public abstract void displayImage(Context context, Object path, View imageView);
}
