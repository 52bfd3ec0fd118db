/*
 * Row holder that casts each bound item to CarEntity, keeps it in car and passes it to its
 * ShopCarView with the fixed value 1.
 */
package taqu.dpz.com.ui.adapter.viewholder;

import android.view.View;

import com.jallavo.taquapi.pojo.CarEntity;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ShopCarView;

public class ShopCarUsefullHolder extends BaseCommonVH {
    ShopCarView shopCarView;
    private CarEntity car;
    public ShopCarUsefullHolder(View itemView) {
        super(itemView);
        shopCarView = (ShopCarView) itemView.findViewById(R.id.shopcarview_shop_car);
    }


    @Override
    public void bindData(Object data, int position, int type) {
        // Any other item type throws ClassCastException here.
        car = (CarEntity) data;
        shopCarView.bindData(car,1);
    }
}
