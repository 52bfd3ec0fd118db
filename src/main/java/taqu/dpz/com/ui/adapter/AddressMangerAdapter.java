/*
 * Shows a list of shipping addresses in a RecyclerView and passes each user action on a row to one
 * listener. setAddresses replaces the whole list and redraws. Each row holder fills in the name,
 * the phone and a joined address line. It routes clicks on edit, on delete and on the row layout,
 * and a check of the radio button, to the matching listener method. The holder never stores the
 * radio button's checked state: every bind recomputes it from the address status, and every check
 * change redraws all rows so they match the statuses again.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.AddressEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lantevan.util.Log;

import java.util.List;

import taqu.dpz.com.R;

public class AddressMangerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddressEntity> addresses;

    /**
     * Set this through setListener before rows can be tapped, because the click and check handlers
     * call it without checking for null.
     */
    private AddressMangerAdapterInterface listener;

    public interface AddressMangerAdapterInterface{
        void onEditAddress(AddressEntity address);
        void onDeleteAddress(AddressEntity address);
        void onSetDefault(AddressEntity address);
        void onAddressClick(AddressEntity address);
    }

    private Gson gson;

    public AddressMangerAdapter() {
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_address_manger,parent,false);
         AddressMangerHolder holder =  new AddressMangerHolder(view);
        // A holder marked this way is not reused for another position, so each row's holder keeps
        // the listeners that its own bind attached.
        holder.setIsRecyclable(false);

        return holder;
    }

    public void setAddresses(List<AddressEntity> addresses) {
        gson=new GsonBuilder().create();
        this.addresses=addresses;
        notifyDataSetChanged();
        // Logs the count through getAddressCount, which allows null.
        Log.d("==========addressEntities"+getAddressCount());

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getAddressCount();
    }

    /**
     * A null list, as before the first setAddresses call, counts as zero rows. getItemCount
     * therefore returns 0 until data arrives.
     */
    public int getAddressCount(){
        return addresses==null?0:addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position stays below getItemCount, and that count is 0 for a null list, so the list
        // is non-null whenever this runs.
        AddressEntity addressEntity = addresses.get(position);
        ((AddressMangerHolder) holder).bind(addressEntity,position);
    }

    public void setListener(AddressMangerAdapterInterface listener) {
        this.listener = listener;
    }

    class AddressMangerHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        @Bind(R.id.tv_item_address_name)
        TextView tvItemAddressName;
        @Bind(R.id.tv_item_address_phone)
        TextView tvItemAddressPhone;
        @Bind(R.id.tv_item_address_address)
        TextView tvItemAddressAddress;
        @Bind(R.id.rbtn_item_address_check)
        RadioButton rbtnItemAddressCheck;
        @Bind(R.id.tv_item_address_edit)
        TextView tvItemAddressEdit;
        @Bind(R.id.tv_item_address_delete)
        TextView tvItemAddressDelete;
        @Bind(R.id.ll_item_address)
        LinearLayout llItemAddress;

        private AddressEntity address;
        public AddressMangerHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The root view also gets this holder as its click listener. onClick reacts only to
            // the edit, delete and row-layout views, so a click on the root does nothing.
            view.setOnClickListener(this);

        }



        /**
         * The position argument isn't read. The address is stored so that later clicks report the
         * entry this holder currently shows.
         */
        public void bind(AddressEntity address,int position){
            this.address=address;
            tvItemAddressName.setText(this.address.getRealname());
            tvItemAddressPhone.setText(this.address.getMobile());
            // The parts are joined with no separator, in the order province, city, county, street.
            tvItemAddressAddress.setText(this.address.getProvince()+this.address.getCity()+this.address.getCounty()+this.address.getAddress());
            tvItemAddressEdit.setOnClickListener(this);
            tvItemAddressDelete.setOnClickListener(this);
            llItemAddress.setOnClickListener(this);

            // detach the listener so restoring the checked state does not trigger it
            rbtnItemAddressCheck.setOnCheckedChangeListener(null);
            // Only a status of exactly "1" checks the button. Null or any other value leaves it
            // unchecked, and because the constant comes first, a null status does not throw.
            if("1".equals(this.address.getStatus())){
                rbtnItemAddressCheck.setChecked(true);
            }else{
                rbtnItemAddressCheck.setChecked(false);
            }
            rbtnItemAddressCheck.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // Views are matched by identity, so only these three exact view objects lead to a
            // listener call.
            if(v==tvItemAddressEdit){
                listener.onEditAddress(address);
            }else if(v==tvItemAddressDelete) {
                listener.onDeleteAddress(address);
            }else if(llItemAddress==v){
                listener.onAddressClick(address);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking sends nothing to the listener. Only checking a button asks for the
            // default to change.
            if(isChecked){
                listener.onSetDefault(this.address);
            }

            // Rebinds every row, and each rebind resets its radio button from its address status.
            // Example: row 0 has status "1", and the user checks row 2. onSetDefault receives row
            // 2, and then all rows redraw. Row 2 stays checked only if its status has become "1"
            // by then; otherwise the mark returns to row 0.
            notifyDataSetChanged();
        }
    }
}
