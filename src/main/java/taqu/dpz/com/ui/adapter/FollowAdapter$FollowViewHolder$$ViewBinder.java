/*
 * Fills the three view fields of a follow-list row holder from a row view and clears them again;
 * bind has to run before the holder's views are used, and unbind drops the references.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class FollowAdapter$FollowViewHolder$$ViewBinder<T extends FollowAdapter.FollowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent from the row, then
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_item_contact_avter, "field 'ivItemContactAvter'");
    target.ivItemContactAvter = finder.castView(view, R.id.iv_item_contact_avter, "field 'ivItemContactAvter'");
    view = finder.findRequiredView(source, R.id.tv_item_follow_name, "field 'tvItemFollowName'");
    target.tvItemFollowName = finder.castView(view, R.id.tv_item_follow_name, "field 'tvItemFollowName'");
    view = finder.findRequiredView(source, R.id.rl_item_follow, "field 'rlItemFollow'");
    target.rlItemFollow = finder.castView(view, R.id.rl_item_follow, "field 'rlItemFollow'");
  }

  @Override public void unbind(T target) {
    target.ivItemContactAvter = null;
    target.tvItemFollowName = null;
    target.rlItemFollow = null;
  }
}
