/*
 * Shows a list of GoodEntity cards in a RecyclerView, with one extra card at the top that is bound
 * to null. The real entries follow it. getItemCount reports items.size() + 1, and
 * bindItemViewHolder maps adapter position p to items index p - 1. Callers fill the list returned
 * by getItems and then notify the adapter. A click on any card, the top one included, reports its
 * adapter position to the listener given to setOnItemSelectedListener.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallavo.taquapi.pojo.GoodEntity;

import lantevan.util.Log;

import java.util.ArrayList;

import taqu.dpz.com.ui.widget.GoodLinkItemView;

public class GoodLinkRecycleViewAapter extends RecyclerView.Adapter {

    public final String tag = getClass().getSimpleName();

    /**
     * getItems returns this list itself, so entries the caller adds here are what the adapter
     * counts and binds once it is notified.
     */
    ArrayList<GoodEntity> items = new ArrayList<>();

    public ArrayList<GoodEntity> getItems() {
        return items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(new GoodLinkItemView(parent.getContext()));
        // A holder marked non-recyclable is not put back into the shared pool, so scrolling
        // creates fresh GoodLinkItemView instances instead of reusing old ones.
        holder.setIsRecyclable(false);
        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        Log.d(tag, "=====position" + position);
        // position 0 is the leading empty entry; items follow shifted by one
        if (position == 0) {
            holder.card.setEntity(null);
        } else {
            holder.card.setEntity(items.get(position - 1));
        }
        // The captured value is the adapter position, not the items index. A tap on position 3
        // reports 3 for items.get(2), so a listener that reads items must subtract one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The extra one is the leading null card, so an empty list still shows one row.
        return items.size() + 1;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        GoodLinkItemView card;

        ItemViewHolder(View itemView) {
            super(itemView);
            card = (GoodLinkItemView) itemView;
        }
    }

    private OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


}
