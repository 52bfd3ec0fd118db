/*
 * Connects the activity's annotated view fields to the views in its inflated layout: bind looks up
 * each id in the source and casts the view to the field's type, and unbind clears the same five
 * fields.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

public class GoodCommentActivity$$ViewBinder<T extends GoodCommentActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field name
   * identifies the field in that failure; castView then checks the found view against the declared
   * field type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTvToolbarTitle = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"),
        R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mToolbar = (Toolbar) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar,
        "field 'mToolbar'");
    target.recyclerActivityComment = (RecyclerView) finder.castView(
        (View) finder.findRequiredView(source, R.id.recycler_activity_comment,
            "field 'recyclerActivityComment'"), R.id.recycler_activity_comment,
        "field 'recyclerActivityComment'");
    target.emptyActivityComment = (EmptyView) finder.castView((View) finder.findRequiredView(source,
        R.id.empty_activity_comment, "field 'emptyActivityComment'"),
        R.id.empty_activity_comment, "field 'emptyActivityComment'");
    target.srflActivityComment = (SmartRefreshLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.srfl_activity_comment,
            "field 'srflActivityComment'"), R.id.srfl_activity_comment, "field 'srflActivityComment'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so the fields must not be
   * used after this call.
   */
  @Override
  public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.recyclerActivityComment = null;
    target.emptyActivityComment = null;
    target.srflActivityComment = null;
  }
}
