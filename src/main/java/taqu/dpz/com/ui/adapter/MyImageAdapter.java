/*
 * Pages through zoomable images, one PhotoView per URL. Each view is created and added in
 * instantiateItem and removed in destroyItem. URLs ending in ".gif" load through Glide as animated
 * GIFs and all others as plain images, both with the source data cached on disk. Tapping a photo
 * finishes the hosting activity. Because getItemPosition returns POSITION_NONE, the pager rebuilds
 * every page when notifyDataSetChanged is called.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyImageAdapter extends PagerAdapter {
    private List<String> urls;
    private AppCompatActivity activity;

    public MyImageAdapter(List<String> urls, AppCompatActivity activity) {
        this.urls = urls;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = urls.get(position);
        PhotoView image = new PhotoView(activity);
        // endsWith is case-sensitive, so a URL ending in ".GIF" takes the else branch.
        if (url.endsWith(".gif")) {
            Glide.with(activity).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } else {
            Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        }
        // The same view is added to the container and returned as the page key. isViewFromObject
        // matches pages by identity, and destroyItem removes that same view.
        container.addView(image);
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View v, float x, float y) {
                activity.finish();
            }

            // onOutsidePhotoTap is in PhotoView 1.3 and later, not in the 1.2.4 served here
            public void onOutsidePhotoTap() {

            }
        });
        return image;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for one.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so after a data change all pages are destroyed and created
        // again.
        return POSITION_NONE;
    }

}
