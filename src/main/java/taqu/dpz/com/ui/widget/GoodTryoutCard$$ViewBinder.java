/*
 * Binds the card's five views: bind looks up each id in the source and stores the view in the
 * card's matching field, and unbind sets those same fields back to null. ButterKnife.bind on the
 * card calls bind, so these ids and field names must match the card's @Bind annotations.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodTryoutCard$$ViewBinder<T extends taqu.dpz.com.ui.widget.GoodTryoutCard> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails, naming the quoted field, when an id is absent from the inflated
	 * layout; castView then casts the view to the field's declared type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.ivViewGoodTryoutImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_view_good_tryout_img, "field 'ivViewGoodTryoutImg'"), R.id.iv_view_good_tryout_img, "field 'ivViewGoodTryoutImg'");
		target.tvViewGoodTryoutState = finder.castView((View) finder.findRequiredView(source, R.id.tv_view_good_tryout_state, "field 'tvViewGoodTryoutState'"), R.id.tv_view_good_tryout_state, "field 'tvViewGoodTryoutState'");
		target.tvViewGoodTryoutName = finder.castView((View) finder.findRequiredView(source, R.id.tv_view_good_tryout_name, "field 'tvViewGoodTryoutName'"), R.id.tv_view_good_tryout_name, "field 'tvViewGoodTryoutName'");
		target.tvViewGoodTryoutGoodCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_view_good_tryout_good_count, "field 'tvViewGoodTryoutGoodCount'"), R.id.tv_view_good_tryout_good_count, "field 'tvViewGoodTryoutGoodCount'");
		target.tvViewGoodTryoutApplyCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_view_good_tryout_apply_count, "field 'tvViewGoodTryoutApplyCount'"), R.id.tv_view_good_tryout_apply_count, "field 'tvViewGoodTryoutApplyCount'");
	}

	@Override public void unbind(T target) {
		target.ivViewGoodTryoutImg = null;
		target.tvViewGoodTryoutState = null;
		target.tvViewGoodTryoutName = null;
		target.tvViewGoodTryoutGoodCount = null;
		target.tvViewGoodTryoutApplyCount = null;
	}
}
