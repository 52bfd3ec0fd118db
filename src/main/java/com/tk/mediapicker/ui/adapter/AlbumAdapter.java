/*
 * Backs a three-column grid of media thumbnails, with an optional camera tile in front, for either
 * single-pick or multi-pick mode. The host builds the adapter, then sets the camera flag and the
 * listener before the list creates its first holders. Holders attach click handlers only when a
 * listener already exists. In multi mode, the check box in each cell adds its media to or removes
 * it from the shared selection list, capped at maxSelect, and every change reports the new count.
 * On rebinding, a cell's checked state is read back from that same list.
 */
package com.tk.mediapicker.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tk.mediapicker.R;
import com.tk.mediapicker.bean.MediaBean;
import com.tk.mediapicker.widget.AlbumCheckView;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. The camera type is used only for position 0, and only when hasCamera is true.
     */
    public static final int TYPE_CAMERA = 1000;
    public static final int TYPE_ITEM = 1001;

    private Context context;
    private List<MediaBean> medias;
    private int maxSelect;
    private LayoutInflater inflater;
    private int itemSize;
    /**
     * The selection list that the multi holders change in place and that getSelectedMedias hands
     * out. In single mode it stays null unless setSelectedMedias supplies one.
     */
    private List<MediaBean> selectedMedias;
    private boolean single;
    private OnAlbumSelectListener listener;
    private boolean hasCamera;

    public AlbumAdapter(Context context, List<MediaBean> medias, int maxSelect, boolean single) {
        this.context = context;
        this.medias = medias;
        this.maxSelect = maxSelect;
        this.single = single;
        if (!single)
            selectedMedias = new ArrayList<>();

        inflater = LayoutInflater.from(context);
        // Each cell is a square a third of the screen wide, for example 1080 / 3 = 360 px. The
        // same value sizes Glide's decode, so thumbnails are not decoded larger than their cell.
        itemSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The single flag is fixed at construction, so every media cell in one adapter uses the
        // same layout and holder class.
        return viewType == TYPE_CAMERA ? new CameraHolder(inflater.inflate(R.layout.album_camera_layout, parent, false))
                : single ? new SingleHolder(inflater.inflate(R.layout.album_single_layout, parent, false))
                : new MultiHolder(inflater.inflate(R.layout.album_multi_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // The camera tile adds one row ahead of the media, so 20 media with a camera give 21 rows.
        return hasCamera ? medias.size() + 1 : medias.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasCamera && position == 0 ? TYPE_CAMERA : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CameraHolder)) {
            MediaBean media = null;
            // With the camera tile shown, list positions are one ahead of media indexes. Position
            // 3 maps to medias.get(2).
            if (hasCamera) {
                media = medias.get(position - 1);
            } else {
                media = medias.get(position);
            }
            if (single) {
                SingleHolder singleHolder = (SingleHolder) holder;
                singleHolder.videoFlag.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
                Glide.with(context)
                        .load(media.getPath())
                        .asBitmap()
                        .override(itemSize, itemSize)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(singleHolder.thumb);
            } else {
                MultiHolder multiHolder = (MultiHolder) holder;
                multiHolder.videoFlag.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
                Glide.with(context)
                        .load(media.getPath())
                        .asBitmap()
                        .override(itemSize, itemSize)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(multiHolder.thumb);
                // Holders are recycled, so the cover and check state are always reset from the
                // selection list and never left over from an earlier item.
                if (selectedMedias.contains(media)) {
                    multiHolder.cover.setVisibility(View.VISIBLE);
                    multiHolder.indicator.setChecked(true);
                } else {
                    multiHolder.cover.setVisibility(View.GONE);
                    multiHolder.indicator.setChecked(false);
                }
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later check and uncheck taps change the
     * caller's list, and rebinds every row to show it.
     */
    public void setSelectedMedias(List<MediaBean> selectedMedias) {
        this.selectedMedias = selectedMedias;
        notifyDataSetChanged();
    }

    public List<MediaBean> getSelectedMedias() {
        return selectedMedias;
    }

    /**
     * Does not notify the list, so it has to be set before the items are first laid out. Otherwise
     * the counts and offsets will not match the rows on screen.
     */
    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    class MultiHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        View cover;
        ImageView videoFlag;
        AlbumCheckView indicator;

        public MultiHolder(final View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.item);
            videoFlag = (ImageView) itemView.findViewById(R.id.video_flag);
            cover = itemView.findViewById(R.id.cover);
            indicator = (AlbumCheckView) itemView.findViewById(R.id.indicator);

            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            // The listener is read only when the holder is built. A listener set after holders
            // exist gets no thumbnail clicks from those holders.
            if (listener != null) {
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reported position is an index into medias, not an adapter position,
                        // because the camera row is subtracted.
                        int position = hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                        listener.onItemClick(position);
                    }
                });
            }
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckClick(v);
                }
            });
        }

        /**
         * Toggles the tapped media. Unchecking always succeeds. Checking succeeds only below the
         * cap: with maxSelect 9 and nine items chosen, a tap on a tenth cell changes nothing and
         * reports no count.
         */
        final void onCheckClick(View v) {
            if (indicator.isChecked()) {
                indicator.setChecked(false);
                selectedMedias.remove(medias.get(hasCamera ? getAdapterPosition() - 1 : getAdapterPosition()));
                cover.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onSelectCountChanged(selectedMedias.size());
                }
            } else {
                if (selectedMedias.size() < maxSelect) {
                    indicator.setChecked(true);
                    selectedMedias.add(medias.get(hasCamera ? getAdapterPosition() - 1 : getAdapterPosition()));
                    cover.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onSelectCountChanged(selectedMedias.size());
                    }
                }
            }
        }
    }

    class SingleHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        ImageView videoFlag;

        public SingleHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.item);
            videoFlag = (ImageView) itemView.findViewById(R.id.video_flag);

            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            // As in the multi holder, the click handler exists only if a listener was set before
            // this holder was created. The index is read at click time from getAdapterPosition.
            if (listener != null) {
                final int position = hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                        listener.onItemClick(index);
                    }
                });
            }
        }
    }

    class CameraHolder extends RecyclerView.ViewHolder {

        public CameraHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            // The camera tile is clickable only when a listener exists, which is why onCameraClick
            // can call it without a null check.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCameraClick(v);
                    }
                });
            }
        }

        final void onCameraClick(View v) {
            listener.onCameraClick();
        }
    }

    /**
     * Callbacks: onSelectCountChanged after each successful check toggle, onItemClick with a
     * medias index, and onCameraClick for the camera tile.
     */
    public interface OnAlbumSelectListener {
        void onSelectCountChanged(int count);

        void onItemClick(int position);

        void onCameraClick();
    }

    public void setOnAlbumSelectListener(OnAlbumSelectListener listener) {
        this.listener = listener;
    }
}
