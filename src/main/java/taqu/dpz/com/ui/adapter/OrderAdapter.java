/*
 * Shows a list of orders in a RecyclerView. Each row inflates the order item layout, and its
 * holder passes the OrderEntity at that position to an OrderCard. Callers fill the list returned
 * by getOrders, which is the adapter's own backing list.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jallavo.taquapi.pojo.OrderEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.OrderCard;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MainViewHolder> {
    private ArrayList<OrderEntity> orders = new ArrayList<>();
    private Context context;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<OrderEntity> getOrders() {
        return orders;
    }

    @Override
    public OrderAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_taqu_item_order,parent,false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.bindOrder(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.abn_taqu_item_order)
        OrderCard mOrderCard;

        public MainViewHolder(View itemView) {
            super(itemView);
            // The card is looked up with findViewById in the constructor, so the holder is ready
            // to use without a separate ButterKnife bind call.
            mOrderCard = (OrderCard) itemView.findViewById(R.id.abn_taqu_item_order);
        }

        void bindOrder(OrderEntity entity) {
            mOrderCard.setOrderInfo(entity);
        }
    }
}
