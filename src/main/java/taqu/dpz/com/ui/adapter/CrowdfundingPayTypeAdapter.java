/*
 * Shows the payment types as a single-choice RecyclerView list, each row's radio button reflecting
 * whether its PayTypeEntity equals the shared selected field. setPayTypes installs the list and
 * picks its first entry when nothing is selected yet. Checking a row's radio button, or tapping
 * anywhere on the row, makes that entry selected and redraws every row so the earlier choice is
 * unchecked. Callers read the result through getSelected.
 */
package taqu.dpz.com.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.PayTypeEntity;
import com.bumptech.glide.Glide;

import java.util.List;

import taqu.dpz.com.R;

public class CrowdfundingPayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PayTypeEntity> payTypes;
    /**
     * Kept across setPayTypes calls, so a new list shows the earlier choice only if an entry still
     * compares equal to it; otherwise no row is checked.
     */
    private PayTypeEntity selected;
    private float ratio;

    public PayTypeEntity getSelected() {
        return selected;
    }

    public void setPayTypes(List<PayTypeEntity> payTypes) {
        this.payTypes = payTypes;
        // A default is picked only while selected is null: with entries A, B, C, A becomes
        // selected, and an empty or null list selects nothing.
        if (this.selected == null && this.payTypes != null && this.payTypes.size() > 0)
            this.selected = this.payTypes.get(0);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_paytype, parent, false);
        return new PayTypeHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so binding only happens once setPayTypes has
        // supplied one.
        PayTypeEntity payType = payTypes.get(position);
        PayTypeHolder payTypeHolder = (PayTypeHolder) holder;
        payTypeHolder.bind(payType, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getPayTypeCount();
    }

    public int getPayTypeCount() {
        return payTypes == null ? 0 : payTypes.size();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        notifyDataSetChanged();
    }

    class PayTypeHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private PayTypeEntity payType;
        @Bind(R.id.iv_item_selectpay_icon)
        ImageView mIvItemSelectpayIcon;
        @Bind(R.id.ll_item_selectpay_name)
        LinearLayout mLlItemSelectpayName;
        @Bind(R.id.tv_item_selectpay_name)
        TextView mTvItemSelectpayName;
        @Bind(R.id.rbtn_item_selectpay_check)
        RadioButton mRbtnItemSelectpayCheck;

        public PayTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mIvItemSelectpayIcon = (ImageView) itemView.findViewById(R.id.iv_item_selectpay_icon);
            mTvItemSelectpayName = (TextView) itemView.findViewById(R.id.tv_item_selectpay_name);
            mRbtnItemSelectpayCheck = (RadioButton) itemView.findViewById(R.id.rbtn_item_selectpay_check);

        }

        public void bind(PayTypeEntity payType, int position) {
            this.payType = payType;
            mTvItemSelectpayName.setText(this.payType.getPayName());

            Glide.with(itemView.getContext())
                    .load(this.payType.getLogo())
                    .placeholder((Drawable) null)
                    .into(mIvItemSelectpayIcon);

            mTvItemSelectpayName.setVisibility(View.VISIBLE);
            // Detaching the listener before setChecked keeps the programmatic check from firing
            // onCheckedChanged, which would change the selection and start another full refresh
            // during binding.
            mRbtnItemSelectpayCheck.setOnCheckedChangeListener(null);
            if (this.payType.equals(selected)) {
                mRbtnItemSelectpayCheck.setChecked(true);
            } else {
                mRbtnItemSelectpayCheck.setChecked(false);
            }
            mRbtnItemSelectpayCheck.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking never clears selected, so once any entry is chosen one stays chosen.
            if (isChecked) {
                selected = payType;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            // Forwards a tap on the row to the radio button so it reaches onCheckedChanged;
            // tapping a row that is already checked changes nothing.
            mRbtnItemSelectpayCheck.performClick();
        }
    }
}
