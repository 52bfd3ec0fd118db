/*
 * Binds the share grid from the inflated layout into the dialog's gvShare field, failing when the
 * layout has no such view, and sets the field back to null on unbind.
 */
package taqu.dpz.com.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ShareDialog$$ViewBinder<T extends taqu.dpz.com.ui.dialog.ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_share, "field 'gvShare'");
    target.gvShare = finder.castView(view, R.id.gv_share, "field 'gvShare'");
  }

  @Override
  public void unbind(T target) {
    target.gvShare = null;
  }
}
