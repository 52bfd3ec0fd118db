/*
 * Lists files and folders as rows with an icon and a name, shown in the order of the list it is
 * given. The icon is chosen by whether each entry is a file, and the rows are built and bound
 * through public helpers called from the adapter's own overrides.
 */
package com.tk.mediapicker.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tk.mediapicker.R;
import com.tk.mediapicker.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FileBean> files;
    private List<String> paths;

    public FileListAdapter(Context context, List<FileBean> files) {
        this.context = context;
        this.files = files;
        this.inflater = LayoutInflater.from(context);
        this.paths = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Public so callers can build a row holder directly. Every row uses the same layout, whatever
     * the view type.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemHolder itemHolder = new ItemHolder(inflater.inflate(R.layout.file_item, parent, false));
        return itemHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    public void bindItem(ItemHolder itemHolder, int position) {
        // Entries that are not files get the folder icon.
        itemHolder.icon.setImageResource(files.get(position).isFile() ? R.drawable.vector_file : R.drawable.vector_file_folder);
        itemHolder.title.setText(files.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imageview);
            title = (TextView) itemView.findViewById(R.id.textview);
        }
    }
}
