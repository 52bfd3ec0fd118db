/*
 * Shows the pictures chosen for a product review plus one trailing add slot, each slot being a
 * GoodEvaluateItemView. The count is the number of image URLs plus one. Binding gives each slot
 * its URL, or null for the last slot, and reports taps to the listener by position. Callers change
 * the URL list through getItems.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import lantevan.util.Log;

import java.util.ArrayList;

import taqu.dpz.com.ui.widget.GoodEvaluateItemView;

/**
 * 评价商品 带有添加按钮的recycleviewAapter 所谓带有添加按钮, 就是有一个位置要显示加号
 */
public class GoodEvaluateRecycleViewAapter extends RecyclerView.Adapter {

    public final String tag = getClass().getSimpleName();

    public interface OnItemSelectedListener {

        public void onItemSelected(int position);

    }

    ArrayList<String> items = new ArrayList<>();

    private OnItemSelectedListener itemSelectedListener;

    public ArrayList<String> getItems() {

        return items;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        GoodEvaluateItemView evaluateView;

        ItemViewHolder(View view) {
            super(view);
            evaluateView = (GoodEvaluateItemView) view;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        ItemViewHolder holder = new ItemViewHolder(new GoodEvaluateItemView(parent.getContext()));
        // Holders are never recycled, so a slot hidden at position 9 keeps that state and no other
        // slot inherits it.
        holder.setIsRecyclable(false);

        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {

        Log.d(tag, "=====position" + position);
        //设置最后一个为空
        if (position == items.size()) {
            holder.evaluateView.setImageUrl(null);
        } else {
            holder.evaluateView.setImageUrl(items.get(position));
        }

        // With nine pictures, position 9 is the add slot, so it is hidden and cannot be tapped.
        // With eight pictures the add slot sits at position 8 and stays visible.
        if (position == 9) {
            holder.itemView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured at bind time, so a tap on the add
                // slot reports the value items.size() had when it was bound.
                itemSelectedListener.onItemSelected(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        //新增一个添加按钮
        return items.size() + 1;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {

        this.itemSelectedListener = itemSelectedListener;

    }
}
