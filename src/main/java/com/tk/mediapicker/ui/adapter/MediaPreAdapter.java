/*
 * Pages full-screen previews of files given as path strings. A page is a video poster with a play
 * control and a size label when FileUtils treats the file name as video, and a zoomable photo
 * otherwise. Pages removed by the pager go to a queue and are reused for the next page of the same
 * layout kind. Each photo view keeps a single zoom helper, stored in the view's tag, for all its
 * binds. Taps go to the nested OnMediaClickListener.
 */
package com.tk.mediapicker.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tk.mediapicker.R;
import com.tk.mediapicker.utils.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MediaPreAdapter extends PagerAdapter {

    private Context context;
    private List<String> paths;
    private LayoutInflater inflater;
    private int screenWidth;
    private int screenHeight;
    private OnMediaClickListener listener;
    private LinkedList<View> recycleViews = new LinkedList<>();

    public MediaPreAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        PhotoView photoView = null;
        // The kind of page is decided from the file name alone, through FileUtils.isVideo, not
        // from the file's contents.
        if (FileUtils.isVideo(new File(paths.get(position)).getName())) {//视频
            // Only the head of the queue is checked: a RelativeLayout is reused for video and a
            // PhotoView for photos. If the type does not match, a new view is inflated.
            if (recycleViews.size() != 0 && recycleViews.getFirst() instanceof RelativeLayout) {
                view = recycleViews.removeFirst();
            } else {
                view = inflater.inflate(R.layout.container_preview_video, null);
            }
            photoView = (PhotoView) view.findViewById(R.id.item);
            view.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position);
                    }
                }
            });
            TextView size = (TextView) view.findViewById(R.id.size);
            // This size is read from the file on disk.
            size.setText("视频大小：" + com.tk.mediapicker.utils.FileUtils.formatFileSize(new File(paths.get(position))));
        } else {//图片
            if (recycleViews.size() != 0 && recycleViews.getFirst() instanceof PhotoView) {
                view = recycleViews.removeFirst();
            } else {
                view = inflater.inflate(R.layout.container_preview_photo, null);
            }
            photoView = (PhotoView) view;
        }
        final PhotoView photo = photoView;
        // One attacher is kept per view and reused when the view is bound again.
        PhotoViewAttacher existing = (PhotoViewAttacher) photo.getTag(R.id.item);
        if (existing == null) {
            existing = new PhotoViewAttacher(photo);
            photo.setTag(R.id.item, existing);
        }
        final PhotoViewAttacher attacher = existing;
        // Decodes at most the screen size, fitted inside it.
        Glide.with(context)
                .load(new File(paths.get(position)))
                .asBitmap()
                .override(screenWidth, screenHeight)
                .fitCenter()
                .into(new BitmapImageViewTarget(photo) {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // After the bitmap is set, the helper is refreshed so its zoom bounds
                        // match the loaded image.
                        photo.setImageBitmap(resource);
                        attacher.update();
                    }
                });
        // The tap listener is replaced on each bind, so a reused helper reports the position it
        // now shows.
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                MediaPreAdapter.this.onViewTap(position, view, x, y);
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    final void onViewTap(int position, View view, float x, float y) {
        if (listener != null) {
            listener.onClick(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The page is parked for reuse. instantiateItem takes pages from the front of the queue.
        recycleViews.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClick fires on a tap on the image. onVideoClick fires on the video page's play control.
     * Both receive the page position.
     */
    public interface OnMediaClickListener {
        void onClick(int position);

        void onVideoClick(int position);
    }
}
