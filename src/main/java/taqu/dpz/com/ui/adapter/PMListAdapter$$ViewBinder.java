/*
 * Binds the recent-contacts adapter itself: bind finds the required listuseinfo_item_pmlist view
 * in the source and stores it in listuseinfoItemPmlist, and unbind sets that field back to null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ListUserInfoView;

public class PMListAdapter$$ViewBinder<T extends PMListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listuseinfo_item_pmlist, "field 'listuseinfoItemPmlist'");
    target.listuseinfoItemPmlist = finder.castView(view, R.id.listuseinfo_item_pmlist, "field 'listuseinfoItemPmlist'");
  }

  @Override
  public void unbind(T target) {
    target.listuseinfoItemPmlist = null;
  }
}
