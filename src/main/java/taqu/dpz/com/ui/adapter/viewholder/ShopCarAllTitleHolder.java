/*
 * Header row holder that looks up its ShopCarTitleView once at construction; bindData is empty, so
 * item, position and type are all ignored.
 */
package taqu.dpz.com.ui.adapter.viewholder;

import android.view.View;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ShopCarTitleView;

/**
 * 购物车之全选View
 *
 */
public class ShopCarAllTitleHolder extends BaseCommonVH {
    private ShopCarTitleView titleView;
    public ShopCarAllTitleHolder(View itemView) {
        super(itemView);
        titleView = (ShopCarTitleView) itemView.findViewById(R.id.sctv);
    }

    @Override
    public void bindData(Object data, int position, int type) {

    }
}
