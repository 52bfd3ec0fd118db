/*
 * Provides one section of recommended goods for a vlayout DelegateAdapter. The layout helper
 * passed in decides how the items are placed. Each row inflates the shop good layout, and its
 * holder hands the good at that position to a ShopGoodCard. Callers fill the list returned by
 * getGoods, which is the live backing list.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallavo.taquapi.pojo.GoodEntity;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ShopGoodCard;

public class RecommendGoodAdapter extends DelegateAdapter.Adapter<RecommendGoodAdapter.MainViewHolder>{
    private ArrayList<GoodEntity> goods = new ArrayList<>();
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Stored from the constructor. The two-argument constructor defaults it to MATCH_PARENT for
     * both width and height.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;

    public RecommendGoodAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    public ArrayList<GoodEntity> getGoods() {
        return goods;
    }

    public RecommendGoodAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The DelegateAdapter asks for this helper to lay out this section's items, so the
        // instance given at construction is returned.
        return layoutHelper;
    }

    @Override
    public RecommendGoodAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_taqu_item_shop_good,parent,false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The position is bounded by getItemCount, so it stays inside goods as long as the list is
        // not changed without notifying the adapter.
        holder.bindGood(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        ShopGoodCard goodCard;

        public MainViewHolder(View itemView) {
            super(itemView);
            // The card is found by id once, when the holder is created, and reused on every
            // rebind.
            goodCard = (ShopGoodCard) itemView.findViewById(R.id.abn_taqu_item_good_img2);
        }

        void bindGood(GoodEntity entity) {
            // The second argument, 1, is passed to setGoodInfo as is.
            goodCard.setGoodInfo(entity,1);
        }
    }
}
