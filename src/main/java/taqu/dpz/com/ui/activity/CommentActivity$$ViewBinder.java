/*
 * Fills the five view fields of CommentActivity from its layout and clears them on unbind;
 * ButterKnife.bind(this) in the activity's onCreate is what runs bind. findRequiredView fails at
 * bind time, naming the field from the description string, if an id is missing from the layout,
 * and castView assigns each view to its field's type, so the layout must supply a RecyclerView,
 * SmartRefreshLayout and EmptyView under the matching ids.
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

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_activity_comment, "field 'recyclerActivityComment'");
    target.recyclerActivityComment = finder.castView(view, R.id.recycler_activity_comment, "field 'recyclerActivityComment'");
    view = finder.findRequiredView(source, R.id.empty_activity_comment, "field 'emptyActivityComment'");
    target.emptyActivityComment = finder.castView(view, R.id.empty_activity_comment, "field 'emptyActivityComment'");
    view = finder.findRequiredView(source, R.id.srfl_activity_comment, "field 'srflActivityComment'");
    target.srflActivityComment = finder.castView(view, R.id.srfl_activity_comment, "field 'srflActivityComment'");
  }

  @Override
  public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.recyclerActivityComment = null;
    target.emptyActivityComment = null;
    target.srflActivityComment = null;
  }
}
