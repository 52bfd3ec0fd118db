/*
 * Binds and clears the four view fields of MsgActivity. bind looks each id up with
 * findRequiredView, casts it to the field's type and fails at once if the layout lacks one; unbind
 * nulls the same four fields.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MsgActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator_msg, "field 'magicIndicatorMsg'");
    target.magicIndicatorMsg = finder.castView(view, R.id.magic_indicator_msg, "field 'magicIndicatorMsg'");
    // The viewpager_msg_content id fills the field named mViewpagerMsgContent; the quoted label
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.viewpager_msg_content, "field 'mViewpagerMsgContent'");
    target.mViewpagerMsgContent = finder.castView(view, R.id.viewpager_msg_content, "field 'mViewpagerMsgContent'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears exactly the four fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.magicIndicatorMsg = null;
    target.mViewpagerMsgContent = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
  }
}
