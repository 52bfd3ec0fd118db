/*
 * Adapts a list of CarEntity items to rows showing each item's title, spec amount, count, spec
 * title and image, reusing row views through a ViewHolder kept in each row's tag. The constructor
 * keeps the caller's list by reference.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavo.taquapi.pojo.CarEntity;
import com.bumptech.glide.Glide;

import java.util.List;

import taqu.dpz.com.R;

public class FirmOrderAdapter extends BaseAdapter {

    private List<CarEntity> cars = null;
    private Context context;

    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public FirmOrderAdapter(Context context, List<CarEntity> cars) {
        this.context = context;
        this.cars = cars;
    }

    public int getCount() {

        // cars must be non-null; a null list given to the constructor throws here.
        return cars.size();
    }

    public Object getItem(int position) {
        return cars.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertview, ViewGroup parentview) {
        //代码复用优化
        ViewHolder holder = null;
        // A row is inflated and its five views looked up only when no recycled view is offered; a
        // recycled row already carries its ViewHolder as its tag, so the lookups are skipped.
        if (convertview == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout parameters set on the row's root element
            // in the XML are not applied.
            convertview = LayoutInflater.from(context).inflate(R.layout.abn_taqu_firm_order_activity_list_item, null);
            holder.goodName = (TextView) convertview.findViewById(R.id.tv_firm_order_item_good_name);
            holder.count = (TextView) convertview.findViewById(R.id.tv_firm_order_item_good_count);
            holder.pic = (ImageView) convertview.findViewById(R.id.iv_firm_order_item_pic);
            holder.price = (TextView) convertview.findViewById(R.id.tv_firm_order_item_good_price);
            holder.spec = (TextView) convertview.findViewById(R.id.tv_firm_order_item_good_spec);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        holder.goodName.setText(cars.get(position).getTitle());
        holder.price.setText("￥" + cars.get(position).getSpec().getAmount());
        holder.count.setText(cars.get(position).getCount());
        holder.spec.setText(cars.get(position).getSpec().getTitle());
        // Glide loads into the recycled ImageView, replacing any request still pending for the
        // row's previous item.
        Glide.with(context).load(cars.get(position).getImg()).into(holder.pic);

        return convertview;
    }

    static class ViewHolder {
        TextView goodName, spec, price, count;
        ImageView pic;
    }
}
