/*
 * Connects EditInputMenu's annotated fields to views in its inflated layout. bind looks up each of
 * six ids through the finder, with every lookup marked required. It casts each view to its field's
 * type and assigns it, and the quoted field name labels the error raised when a view is missing.
 * unbind sets the same six fields back to null, so the target stops pointing at those views.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class EditInputMenu$$ViewBinder<T extends EditInputMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair of lines follows one pattern: find the view by id in source, then cast it and
    // store it in the matching field of target.
    view = finder.findRequiredView(source, R.id.ib_activity_article_edit_pic, "field 'ibActivityArticleEditPic'");
    target.ibActivityArticleEditPic = finder.castView(view, R.id.ib_activity_article_edit_pic, "field 'ibActivityArticleEditPic'");
    view = finder.findRequiredView(source, R.id.ib_activity_article_edit_video, "field 'ibActivityArticleEditVideo'");
    target.ibActivityArticleEditVideo = finder.castView(view, R.id.ib_activity_article_edit_video, "field 'ibActivityArticleEditVideo'");
    view = finder.findRequiredView(source, R.id.ib_activity_article_edit_good, "field 'ibActivityArticleEditGood'");
    target.ibActivityArticleEditGood = finder.castView(view, R.id.ib_activity_article_edit_good, "field 'ibActivityArticleEditGood'");
    view = finder.findRequiredView(source, R.id.ib_activity_article_edit_text, "field 'ibActivityArticleEditText'");
    target.ibActivityArticleEditText = finder.castView(view, R.id.ib_activity_article_edit_text, "field 'ibActivityArticleEditText'");
    view = finder.findRequiredView(source, R.id.good_link_view, "field 'goodLinkView'");
    target.goodLinkView = finder.castView(view, R.id.good_link_view, "field 'goodLinkView'");
    view = finder.findRequiredView(source, R.id.ll_menu_container, "field 'llMenuContainer'");
    target.llMenuContainer = finder.castView(view, R.id.ll_menu_container, "field 'llMenuContainer'");
  }

  @Override public void unbind(T target) {
    target.ibActivityArticleEditPic = null;
    target.ibActivityArticleEditVideo = null;
    target.ibActivityArticleEditGood = null;
    target.ibActivityArticleEditText = null;
    target.goodLinkView = null;
    target.llMenuContainer = null;
  }
}
