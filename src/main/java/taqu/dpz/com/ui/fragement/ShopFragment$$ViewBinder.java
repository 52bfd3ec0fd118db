/*
 * Attaches the shop screen's list, empty-state view and refresh container to a ShopFragment and
 * detaches them again. bind looks each view up by id in the inflated layout, casts it to the
 * field's type and stores it on the target, and unbind clears the same three fields so that the
 * fragment holds no views once they are gone.
 */
package taqu.dpz.com.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_fragment_shop, "field 'recyclerFragmentShop'");
    target.recyclerFragmentShop = finder.castView(view, R.id.recycler_fragment_shop, "field 'recyclerFragmentShop'");
    view = finder.findRequiredView(source, R.id.empty_fragment_shop, "field 'emptyFragmentShop'");
    target.emptyFragmentShop = finder.castView(view, R.id.empty_fragment_shop, "field 'emptyFragmentShop'");
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame_shop, "field 'rotateHeaderListViewFrameShop'");
    target.rotateHeaderListViewFrameShop = finder.castView(view, R.id.rotate_header_list_view_frame_shop, "field 'rotateHeaderListViewFrameShop'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerFragmentShop = null;
    target.emptyFragmentShop = null;
    target.rotateHeaderListViewFrameShop = null;
  }
}
