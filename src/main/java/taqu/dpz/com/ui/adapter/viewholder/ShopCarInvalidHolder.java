/*
 * Row holder that casts each bound item to CarEntity, keeps it in car and passes it to its
 * ShopCarInvalidView with the fixed value 3.
 */
package taqu.dpz.com.ui.adapter.viewholder;

import android.view.View;

import com.jallavo.taquapi.pojo.CarEntity;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ShopCarInvalidView;

public class ShopCarInvalidHolder extends BaseCommonVH {
    ShopCarInvalidView invalidView;
    private CarEntity car;
    public ShopCarInvalidHolder(View itemView) {
        super(itemView);
        invalidView = (ShopCarInvalidView) itemView.findViewById(R.id.shopcarview_shop_car);
    }

    @Override
    public void bindData(Object data, int position, int type) {
        // Any other item type throws ClassCastException here.
        car = (CarEntity) data;
        invalidView.bindData(car,3);
    }
}
