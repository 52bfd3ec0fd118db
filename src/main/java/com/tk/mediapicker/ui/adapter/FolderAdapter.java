/*
 * Shows media folders as rows, each with a cover image, a name, an item count, a video badge and a
 * selection mark, where only one row is marked at a time. The selection starts on row 0. A tap on
 * a row always reports to the listener with a flag saying whether the selection moved. When it
 * moved, the tapped row shows its mark at once and the old row is rebound to clear its mark. The
 * listener must be set before rows are created, or the rows will not be clickable.
 */
package com.tk.mediapicker.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tk.mediapicker.R;
import com.tk.mediapicker.bean.MediaFolderBean;
import com.tk.mediapicker.widget.FolderCheckView;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MediaFolderBean> folders;
    private onFolderClickListener listener;
    /**
     * Index of the marked row. It starts at 0 and changes only through a row tap.
     */
    private int selectedPosition;

    public FolderAdapter(Context context, List<MediaFolderBean> folders) {
        this.context = context;
        this.folders = folders;
        this.selectedPosition = 0;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemHolder itemHolder = new ItemHolder(inflater.inflate(R.layout.folder_select_layout, parent, false));
        return itemHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    public void bindItem(ItemHolder itemHolder, int position) {
        // The cover is cached on disk both as the source and as the resized result.
        Glide.with(context)
                .load(folders.get(position).getCoverPath())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemHolder.cover);
        // Row 0 never shows a count. Other rows show the size of the folder's media list with a
        // unit suffix, for example 12 entries followed by the suffix.
        if (position == 0) {
            itemHolder.folderSize.setVisibility(View.GONE);
        } else {
            itemHolder.folderSize.setVisibility(View.VISIBLE);
            itemHolder.folderSize.setText(folders.get(position).getMediaList().size() + "张");
        }
        itemHolder.videoFlag.setVisibility(folders.get(position).isVideoCover() ? View.VISIBLE : View.GONE);
        itemHolder.folderName.setText(folders.get(position).getName());
        // This one comparison is what clears the mark on the old row when notifyItemChanged
        // rebinds it.
        itemHolder.indicator.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView folderName;
        TextView folderSize;
        ImageView videoFlag;
        FolderCheckView indicator;

        public ItemHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item);
            videoFlag = (ImageView) itemView.findViewById(R.id.video_cover);
            folderName = (TextView) itemView.findViewById(R.id.folder_name);
            folderSize = (TextView) itemView.findViewById(R.id.folder_size);
            indicator = (FolderCheckView) itemView.findViewById(R.id.indicator);
            // The listener is read when the holder is built, so onItemClick can only run with a
            // listener present.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });
            }
        }

        final void onItemClick(View v) {
            // The flag is true only when a different row is tapped. Tapping the marked row calls
            // the listener with false and changes nothing.
            boolean animat = selectedPosition != getAdapterPosition();
            listener.onFolderSelected(getAdapterPosition(), animat);
            if (animat) {

                indicator.setVisibility(View.VISIBLE);
                // The old index is saved before it is overwritten so that row can be rebound. The
                // new row's mark is set directly instead of by a rebind.
                int p = selectedPosition;
                selectedPosition = getAdapterPosition();
                notifyItemChanged(p);
            }
        }
    }

    public interface onFolderClickListener {

        void onFolderSelected(int position, boolean anim);
    }

    public void setOnFolderClickListener(onFolderClickListener listener) {
        this.listener = listener;
    }
}
