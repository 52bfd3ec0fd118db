/*
 * Connects TryoutResultListCard's six annotated fields, two images and four texts, to the views of
 * its layout. bind fills them and unbind clears them.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Binds the views of abn_taqu_view_tryout_result_list into TryoutResultListCard and clears them
 * on unbind.
 */
public class TryoutResultListCard$$ViewBinder<T extends TryoutResultListCard> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the fields in a fixed order. Each id is looked up with findRequiredView, which fails if
   * the view is absent, and castView casts it to the field's type. If an id is missing, binding
   * stops there, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tryout_result_avatar, "field 'ivTryoutResultAvatar'");
    target.ivTryoutResultAvatar = finder.castView(view, R.id.iv_tryout_result_avatar, "field 'ivTryoutResultAvatar'");
    view = finder.findRequiredView(source, R.id.tv_tryout_result_nickname, "field 'tvTryoutResultNickname'");
    target.tvTryoutResultNickname = finder.castView(view, R.id.tv_tryout_result_nickname, "field 'tvTryoutResultNickname'");
    view = finder.findRequiredView(source, R.id.tv_tryout_result_date, "field 'tvTryoutResultDate'");
    target.tvTryoutResultDate = finder.castView(view, R.id.tv_tryout_result_date, "field 'tvTryoutResultDate'");
    view = finder.findRequiredView(source, R.id.tv_tryout_result_title, "field 'tvTryoutResultTitle'");
    target.tvTryoutResultTitle = finder.castView(view, R.id.tv_tryout_result_title, "field 'tvTryoutResultTitle'");
    view = finder.findRequiredView(source, R.id.tv_tryout_result_introduction, "field 'tvTryoutResultIntroduction'");
    target.tvTryoutResultIntroduction = finder.castView(view, R.id.tv_tryout_result_introduction, "field 'tvTryoutResultIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_tryout_result_cover, "field 'ivTryoutResultCover'");
    target.ivTryoutResultCover = finder.castView(view, R.id.iv_tryout_result_cover, "field 'ivTryoutResultCover'");
  }

  /**
   * Sets all six fields to null, so the card no longer keeps its views. Code that fills the card
   * after this would meet null fields until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivTryoutResultAvatar = null;
    target.tvTryoutResultNickname = null;
    target.tvTryoutResultDate = null;
    target.tvTryoutResultTitle = null;
    target.tvTryoutResultIntroduction = null;
    target.ivTryoutResultCover = null;
  }
}
