/* Stand-in for the youth Banner library 1.4.x (com.youth.banner), which no registry serves:
 * fills one banner page's view with the image found at path. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, View imageView);
}
