/*
 * Provides a grid of category buttons as a section of a vlayout DelegateAdapter. The number of
 * cells comes from the items list given at construction. Each cell's name and picture, loaded with
 * Glide, come from the config's item-button list at the same position. A tap on the picture passes
 * the position and the items entry to the click listener.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jallavo.taquapi.pojo.ItemButtonEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class CategoryAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;

    private List<ItemButtonEntity> items;
    private OnItemClickListener listener;

    public CategoryAdapter(Context context, LayoutHelper layoutHelper, List<ItemButtonEntity> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;

        this.items = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_shopfragement_item_class, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null items list makes this throw. The count decides which positions bindHolder
        // receives.
        return items.size();
    }

    public void bindHolder(MainViewHolder holder, final int position) {
        // Text and image come from the config list, not from items, so the config list needs at
        // least as many entries as items. For example, with 8 items and 6 config entries, binding
        // position 6 throws.
        List<ItemButtonEntity> itemButton = ConfigUtil.getInstance().getConfig().getItemButton();
        holder.tvItemCategoryName.setText(itemButton.get(position).getName());
        Glide.with(this.context).load(itemButton.get(position).getImg()).into(holder.rivItemCategoryPic);

        // A new listener is attached on every bind. The final position is captured, so a tap
        // reports the position this cell was bound to.
        holder.rivItemCategoryPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must come
                // before the first tap.
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MainViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.riv_item_category_pic)
        RoundAngleImageView rivItemCategoryPic;
        @Bind(R.id.tv_item_category_name)
        TextView tvItemCategoryName;

        /**
         * The fields are filled with findViewById here, and ButterKnife.bind isn't called.
         */
        public MainViewHolder(View view) {
            super(view);
            tvItemCategoryName = (TextView) view.findViewById(R.id.tv_item_category_name);
            rivItemCategoryPic = (RoundAngleImageView) view.findViewById(R.id.riv_item_category_pic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ItemButtonEntity item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
