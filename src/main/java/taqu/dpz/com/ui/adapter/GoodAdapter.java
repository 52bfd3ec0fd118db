/*
 * Shows goods as a list of cards, each row holding one GoodCard that draws a GoodEntity in the
 * current display mode. Callers fill the list returned by getGoods. onCreateViewHolder inflates a
 * row, and onBindViewHolder passes the good at that position together with the mode to the card.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GoodEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.GoodCard;

public class GoodAdapter extends RecyclerView.Adapter {

    private ArrayList<GoodEntity> goods = new ArrayList<>();

    class GoodHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.abn_taqu_item_good_img1)
        GoodCard mAbnTaQuItemImg1;

        public GoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAbnTaQuItemImg1 = (GoodCard) itemView.findViewById(R.id.abn_taqu_item_good_img1);
        }

        void bindGood(GoodEntity geg, int mode) {
            mAbnTaQuItemImg1.bind(geg, mode);
        }
    }

    /**
     * 展示模式, 为 1 时条目不回收
     */
    private int mode = 1;

    /**
     * Mode is read when a holder is created and again when it is bound. A change therefore affects
     * recycling only for holders made afterwards, but it reaches every card on its next bind.
     */
    public void setMode(int mode) {

        this.mode = mode;
    }

    public ArrayList<GoodEntity> getGoods() {

        return goods;
    }

    public void bindGoodHolder(GoodHolder holder, int pos) {

        holder.bindGood(goods.get(pos), mode);
    }

    public GoodHolder createGoodHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.abn_taqu_item_good, parent, false);
        GoodHolder goodHolder = new GoodHolder(itemView);
        // In mode 1 each holder is kept out of the recycle pool, so every row keeps its own view.
        if (mode == 1)
            goodHolder.setIsRecyclable(false);
        return goodHolder;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodHolder((GoodHolder) holder, position);
    }
}
