/*
 * Sets GoodTryoutAdapter.MainViewHolder's mGoodTryoutCard to the GoodTryoutCard with id
 * abn_taqu_item_good_tryout. If the view is missing, the lookup fails with a message that names
 * the field. unbind sets the field back to null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.GoodTryoutCard;

public class GoodTryoutAdapter$MainViewHolder$$ViewBinder<T extends GoodTryoutAdapter.MainViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.abn_taqu_item_good_tryout, "field 'mGoodTryoutCard'");
        target.mGoodTryoutCard = (GoodTryoutCard) finder.castView(view, R.id.abn_taqu_item_good_tryout, "field 'mGoodTryoutCard'");
    }

    @Override public void unbind(T target) {
        target.mGoodTryoutCard = null;
    }
}
