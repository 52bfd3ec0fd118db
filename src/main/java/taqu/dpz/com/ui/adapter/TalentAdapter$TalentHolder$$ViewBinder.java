/*
 * Binds a TalentHolder's single TalentCard into its field by id, failing if the source lacks that
 * id, and clears the field on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.TalentCard;

public class TalentAdapter$TalentHolder$$ViewBinder<T extends TalentAdapter.TalentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.abn_taqu_item_img1, "field 'mAbnYueaiImgplazaItemImg1'");
        target.mAbnYueaiImgplazaItemImg1 = finder.castView(view, R.id.abn_taqu_item_img1, "field 'mAbnYueaiImgplazaItemImg1'");
    }

    @Override
    public void unbind(T target) {
        target.mAbnYueaiImgplazaItemImg1 = null;
    }
}
