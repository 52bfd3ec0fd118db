/*
 * Shows up to nine picked files as thumbnails, each with its size, followed by an add cell while
 * fewer than nine are held. getItemCount and getItemViewType together put the add cell last.
 * onCreateViewHolder inflates a different layout for each type, and onBindViewHolder fills only
 * the file cells. Each holder reads the click listener when it is built, so the listener has to be
 * set before the first layout. The add cell reports how many more files fit, and file cells report
 * their adapter position.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tk.mediapicker.utils.FileUtils;

import java.io.File;
import java.util.List;

import taqu.dpz.com.R;

public class NinePreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type values used by getItemViewType and onCreateViewHolder. Any type other than
     * TYPE_ITEM gets the add layout.
     */
    public static final int TYPE_ITEM = 100;
    public static final int TYPE_ADD = 101;


    public static final int COLUMN_COUNT = 1;

    public static final int MAX_COUNT = 9;

    private int imageSize;

    /**
     * The caller's list is kept by reference, so changes the caller makes show only after the
     * adapter is notified.
     */
    private List<File> files;
    private LayoutInflater inflater;

    private Context context;

    public NinePreAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
        inflater = LayoutInflater.from(context);
        imageSize = context.getResources().getDimensionPixelOffset(R.dimen.small_avatar);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_ITEM ?
                new NinePreAdapter.ItemHolder(inflater.inflate(R.layout.abn_nine_pre, parent, false)) :
                new NinePreAdapter.AddHolder(inflater.inflate(R.layout.abn_nine_add, parent, false));
    }

    @Override
    public int getItemCount() {
        // For example, 4 files give 5 cells: 4 thumbnails plus the add cell. 9 or more files give
        // exactly 9 cells and no add cell, so files past the ninth are not shown.
        return files.size() < MAX_COUNT ? files.size() + 1 : MAX_COUNT;
    }

    /**
     * With 4 files the count is 5, so only position 4 is TYPE_ADD. With 9 files the first
     * condition fails and every position is TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // the trailing "add" cell is shown only while there is room for more files
        return (files.size() < MAX_COUNT && position == getItemCount() - 1) ? TYPE_ADD : TYPE_ITEM;
    }


    class AddHolder extends RecyclerView.ViewHolder {

        public AddHolder(View itemView) {
            super(itemView);
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // files.size() is read at click time, so with 3 files held the listener
                        // receives 6.
                        listener.onAddClick(MAX_COUNT - files.size());
                    }
                });
            }
        }
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        public ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item);
            text = (TextView) itemView.findViewById(R.id.textview);
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at click time, so it stays correct after items
                        // move. It is NO_POSITION (-1) while an update is still pending.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add cells need no binding, because their click handler is set when they are built.
        if (holder instanceof ItemHolder) {
            Glide.with(context)
                    .load(files.get(position))
                    .asBitmap()
                    .into(((ItemHolder) holder).image);
            ((ItemHolder) holder).text.setText(FileUtils.formatFileSize(files.get(position)));
        }
    }

    private OnPreClickListener listener;

    /**
     * Holders built before this call keep their state with no click handler. Only holders created
     * afterwards get one.
     */
    public void setOnPreClickListener(OnPreClickListener listener) {
        this.listener = listener;
    }


    public interface OnPreClickListener {
        void onItemClick(int position);

        void onAddClick(int remain);
    }

}
