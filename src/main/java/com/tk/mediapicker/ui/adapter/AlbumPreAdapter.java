/*
 * Pages full-screen previews of a list of media items in a pager, showing either a zoomable photo
 * or a video poster with a play control and a size label. Pages removed by the pager are parked in
 * a queue and reused when the next page needs the same layout kind. Each bind loads the file
 * through Glide at screen size. It also attaches a fresh zoom helper to the photo view, after
 * cleaning up the helper from that view's earlier bind. Taps on the image and the video control go
 * to a MediaPreAdapter.OnMediaClickListener.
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
import com.bumptech.glide.request.target.ViewTarget;
import com.tk.mediapicker.R;
import com.tk.mediapicker.bean.MediaBean;
import com.tk.mediapicker.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumPreAdapter extends PagerAdapter {

    private Context context;
    /**
     * Views handed back by destroyItem. Only the head of the queue is looked at when reusing, and
     * it is taken only if its class matches the page being built.
     */
    private LinkedList<View> recycleViews = new LinkedList<>();
    /**
     * Tracks the zoom helper last attached to each photo view, so the next bind of a reused view
     * can clean up the old one.
     */
    private Map<PhotoView, PhotoViewAttacher> attachers = new HashMap<>();
    private List<MediaBean> medias;
    private LayoutInflater inflater;
    private int screenWidth;
    private int screenHeight;
    private MediaPreAdapter.OnMediaClickListener listener;

    public AlbumPreAdapter(Context context, List<MediaBean> medias) {
        this.context = context;
        this.medias = medias;
        inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        PhotoView photoView = null;
        if (medias.get(position).isVideo()) {
            // A video page reuses the queue head only if it is a RelativeLayout, and a photo page
            // only if it is a PhotoView. If the head has the other kind, a new view is inflated
            // and the queue is left unchanged.
            if (recycleViews.size() != 0 && recycleViews.getFirst() instanceof RelativeLayout) {
                view = recycleViews.removeFirst();
            } else {
                view = inflater.inflate(R.layout.container_preview_video, null);
            }
            photoView = (PhotoView) view.findViewById(R.id.item);
            // The listener is set again on every bind, so a reused view reports the position it
            // now shows.
            view.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position);
                    }
                }
            });
            TextView size = (TextView) view.findViewById(R.id.size);
            // The size comes from the media's stored size value, not from reading the file.
            size.setText("视频大小：" + FileUtils.formatSize(medias.get(position).getSize()));
        } else {
            if (recycleViews.size() != 0 && recycleViews.getFirst() instanceof PhotoView) {
                view = recycleViews.removeFirst();
            } else {
                view = inflater.inflate(R.layout.container_preview_photo, null);
            }
            photoView = (PhotoView) view;
        }
        final PhotoView photo = photoView;
        // A new attacher is made on every bind; the one from a reused view's earlier bind is
        // cleaned up first.
        PhotoViewAttacher oldAttacher = attachers.get(photo);
        if (oldAttacher != null) {
            oldAttacher.cleanup();
        }
        final PhotoViewAttacher attacher = new PhotoViewAttacher(photo);
        attachers.put(photo, attacher);
        // Decodes at most screen size and fits it inside that box, so a large photo is not loaded
        // at full resolution.
        Glide.with(context)
                .load(new File(medias.get(position).getPath()))
                .asBitmap()
                .override(screenWidth, screenHeight)
                .fitCenter()
                .into(new ViewTarget<PhotoView, Bitmap>(photo) {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Sets the bitmap by hand and then refreshes the helper, so its zoom
                        // bounds follow the new drawable and not the placeholder.
                        photo.setImageBitmap(resource);
                        attacher.update();
                    }
                });
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                AlbumPreAdapter.this.onViewTap(position, view, x, y);
            }
        });
        // The page fills the pager and is returned as the page key that isViewFromObject compares
        // against.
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
        // The removed page goes to the end of the reuse queue. instantiateItem takes pages from
        // the front.
        recycleViews.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so the match is by identity.
        return view == object;
    }

    public void setOnMediaClickListener(MediaPreAdapter.OnMediaClickListener listener) {
        this.listener = listener;
    }
}
