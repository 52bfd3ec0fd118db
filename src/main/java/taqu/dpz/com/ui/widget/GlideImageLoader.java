/*
 * Banner image loader that passes each path straight to Glide and loads it into the banner's
 * ImageView.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {//banner使用的图片加载实现


    @Override

    public void displayImage(Context context, Object path, View imageView) {

        // The banner must supply an ImageView or this cast throws.
        loadImage(context, path, (ImageView) imageView);

    }


    /**
     * 使用Glide加载图片
     */

    public void loadImage(Context context, Object path, ImageView imageView) {

        Glide.with(context).load(path).into(imageView);

    }

}
