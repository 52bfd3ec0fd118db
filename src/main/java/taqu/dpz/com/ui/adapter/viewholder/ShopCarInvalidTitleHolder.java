/*
 * Header row holder that looks up its ShopCarInvalidTitleView once at construction; bindData is
 * empty, so item, position and type are all ignored.
 */
package taqu.dpz.com.ui.adapter.viewholder;

import android.view.View;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ShopCarInvalidTitleView;

public class ShopCarInvalidTitleHolder extends BaseCommonVH {
    private ShopCarInvalidTitleView titleView;

    public ShopCarInvalidTitleHolder(View itemView) {
        super(itemView);
        titleView = (ShopCarInvalidTitleView) itemView.findViewById(R.id.scitv);
    }


    @Override
    public void bindData(Object data, int position, int type) {

    }
}
