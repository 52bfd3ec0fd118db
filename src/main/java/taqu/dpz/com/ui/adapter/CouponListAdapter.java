/*
 * Lists coupons in a RecyclerView, showing each CouponEntity in one of two containers chosen by
 * its status string. setCoupons replaces the backing list and refreshes all rows;
 * onCreateViewHolder builds a CouponHolder, and onBindViewHolder passes the coupon at that
 * position to CouponHolder.bind. Tapping a holder's use view posts a BaseEvent on the default
 * EventBus, and sourceType, set beforehand by the caller, decides whether that event carries the
 * coupon itself or follows a call to MainActivity.startAtShop.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CouponEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.MainActivity;

public class CouponListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CouponListAdapter";
    /**
     * Owned by the adapter and never replaced, so the list returned by getCoupons stays the same
     * object across setCoupons calls.
     */
    private ArrayList<CouponEntity> coupons = new ArrayList<>();

    /**
     * Read only in CouponHolder.onClick; it defaults to 0, which takes the non-2 branch there.
     */
    private int sourceType;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onCouponClick(CouponEntity coupon);
    }

    private void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public ArrayList<CouponEntity> getCoupons() {
        return coupons;
    }

    /**
     * Copies the given entries into the existing list rather than keeping the caller's list, so
     * later changes to the argument do not reach the rows; a null argument fails at addAll.
     */
    public void setCoupons(List<CouponEntity> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        for (int i = 0; i < coupons.size(); i++) {
        }
        notifyDataSetChanged();
    }

    public CouponHolder createCouponHolder(ViewGroup parent, int position) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.abn_bobo_item_coupon_list, parent, false);
        return new CouponHolder(v);
    }

    public void bindCouponHolder(CouponHolder holder, int position) {
        Log.d("====onBindViewHolder===", holder.toString());
        // The holder's own item view supplies the Context used to load the status string
        // resources.
        holder.bind(coupons.get(position), holder.itemView.getContext());
    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }


    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        @Bind(R.id.tv_coupon_canuse_time)
        TextView tvCouponCanuseTime;
        @Bind(R.id.tv_coupon_use)
        TextView tvCouponUse;
        @Bind(R.id.tv_coupon_amount1)
        TextView tvCouponAmount1;
        @Bind(R.id.tv_coupon_name1)
        TextView tvCouponName1;
        @Bind(R.id.tv_coupon_canuse_time1)
        TextView tvCouponCanuseTime1;

        @Bind(R.id.tv_coupon_use1)
        TextView tvCouponUse1;
        @Bind(R.id.ll_coupon_amount)
        LinearLayout llCouponAmount;

        @Bind(R.id.ll_coupon_amount1)
        LinearLayout llCouponAmount1;
        /**
         * The coupon most recently bound to this holder; onClick posts this value, so it changes
         * each time the recycled holder is rebound.
         */
        CouponEntity coupon;
        @Bind(R.id.tv_coupon_canuse_amount)
        TextView tvCouponCanuseAmount;
        @Bind(R.id.tv_coupon_canuse_amount1)
        TextView tvCouponCanuseAmount1;
        @Bind(R.id.ll_coupon__canuse_container)
        LinearLayout llCouponCanuseContainer;
        @Bind(R.id.ll_coupon__cannotuse_container)
        LinearLayout llCouponCannotuseContainer;


        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //可以使用容器
            llCouponCanuseContainer = (LinearLayout) itemView.findViewById(R.id.ll_coupon__canuse_container);
            //已使用或已过期容器
            llCouponCannotuseContainer = (LinearLayout) itemView.findViewById(R.id.ll_coupon__cannotuse_container);
            tvCouponAmount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            tvCouponCanuseAmount = (TextView) itemView.findViewById(R.id.tv_coupon_canuse_amount);
            tvCouponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tvCouponCanuseTime = (TextView) itemView.findViewById(R.id.tv_coupon_canuse_time);
            tvCouponUse = (TextView) itemView.findViewById(R.id.tv_coupon_use);
            // Only tvCouponUse gets this holder as its click listener, so taps elsewhere in the
            // row, tvCouponUse1 included, do nothing here.
            tvCouponUse.setOnClickListener(this);
            //已经使用的
            tvCouponAmount1 = (TextView) itemView.findViewById(R.id.tv_coupon_amount1);
            tvCouponCanuseAmount1 = (TextView) itemView.findViewById(R.id.tv_coupon_canuse_amount1);
            tvCouponName1 = (TextView) itemView.findViewById(R.id.tv_coupon_name1);
            tvCouponCanuseTime1 = (TextView) itemView.findViewById(R.id.tv_coupon_canuse_time1);

        }

        void bind(CouponEntity coupon, Context context) {
            this.coupon = coupon;

            // The constant comes first in each comparison, so a null status falls through to the
            // usable layout instead of throwing. Example: status "2" hides the usable container,
            // shows the other one and sets tvCouponUse1 to the outoftime string; status "0" or
            // null shows only the usable container.
            if ("1".equals(coupon.getStatus())) {
                llCouponCanuseContainer.setVisibility(View.GONE);
                llCouponCannotuseContainer.setVisibility(View.VISIBLE);
                tvCouponUse1.setText(context.getString(R.string.abn_taqu_coupon_alreadyuse));
            } else if ("2".equals(coupon.getStatus())) {
                llCouponCanuseContainer.setVisibility(View.GONE);
                llCouponCannotuseContainer.setVisibility(View.VISIBLE);
                tvCouponUse1.setText(context.getString(R.string.abn_taqu_coupon_outoftime));
            } else {
                llCouponCanuseContainer.setVisibility(View.VISIBLE);
                llCouponCannotuseContainer.setVisibility(View.GONE);
            }


            // Both sets are filled on every bind, whichever container is visible, so a recycled
            // holder keeps no text from its previous coupon; an amount of 10 with a limit of 100
            // gives ¥10 and 满100元可用.
            tvCouponAmount.setText("¥" + coupon.getAmount());
            tvCouponAmount1.setText("¥" + coupon.getAmount());

            tvCouponCanuseAmount.setText("满" + coupon.getAmountLimit() + "元可用");
            tvCouponCanuseAmount1.setText("满" + coupon.getAmountLimit() + "元可用");

            tvCouponName.setText("代金券");
            tvCouponName1.setText("代金券");

            // getEndTime is concatenated as returned, with no date formatting.
            tvCouponCanuseTime.setText(coupon.getEndTime() + "前使用");
            tvCouponCanuseTime1.setText(coupon.getEndTime() + "前使用");

        }

        @Override
        public void onClick(View v) {

            // With sourceType 2 the tapped coupon travels in an ACTION_COUPON_FINISH event; any
            // other value calls MainActivity.startAtShop and then posts ACTION_OPEN_SHOP carrying
            // the string shop.
            if (sourceType == 2) {
                BaseEvent baseEvent = new BaseEvent("ACTION_COUPON_FINISH", coupon);
                EventBus.getDefault().post(baseEvent);

            } else {
                MainActivity.startAtShop(v.getContext(), 1);
                BaseEvent baseEvent = new BaseEvent("ACTION_OPEN_SHOP", "shop");
                EventBus.getDefault().post(baseEvent);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CouponHolder instances.
        bindCouponHolder((CouponListAdapter.CouponHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createCouponHolder(parent, viewType);
    }
}
