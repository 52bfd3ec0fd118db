/*
 * Looks up each view field of ArticleEditActivity by its resource id when the activity binds, and
 * sets all of them back to null on unbind. ButterKnife.bind in onCreate drives the bind call.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import taqu.dpz.com.R;

public class ArticleEditActivity$$ViewBinder<T extends ArticleEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Every view is required: findRequiredView fails with the quoted field description if the id is
   * missing from the layout, and castView converts the view to the field's type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ret_activity_article_edit, "field 'retActivityArticleEdit'");
    target.retActivityArticleEdit = finder.castView(view, R.id.ret_activity_article_edit, "field 'retActivityArticleEdit'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right_publish, "field 'tvToolbarRightPublish'");
    target.tvToolbarRightPublish = finder.castView(view, R.id.tv_toolbar_right_publish, "field 'tvToolbarRightPublish'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right_preview, "field 'tvToolbarRightPreview'");
    target.tvToolbarRightPreview = finder.castView(view, R.id.tv_toolbar_right_preview, "field 'tvToolbarRightPreview'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.eit_article_edit, "field 'eitArticleEdit'");
    target.eitArticleEdit = finder.castView(view, R.id.eit_article_edit, "field 'eitArticleEdit'");
    view = finder.findRequiredView(source, R.id.et_article_edit_title, "field 'etArticleEditTitle'");
    target.etArticleEditTitle = finder.castView(view, R.id.et_article_edit_title, "field 'etArticleEditTitle'");
  }

  /**
   * Drops every reference set in bind, so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.retActivityArticleEdit = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightPublish = null;
    target.tvToolbarRightPreview = null;
    target.toolbar = null;
    target.eitArticleEdit = null;
    target.etArticleEditTitle = null;
  }
}
