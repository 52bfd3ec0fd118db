/*
 * Fills the activity's view fields from its layout and clears them again. bind looks up each id in
 * the source, failing with the quoted field name if a view is missing, then casts it to the
 * field's type. unbind sets every field back to null, after which the activity must not use them.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler_activity_comment, "field 'recyclerActivityComment'");
        target.recyclerActivityComment = finder.castView(view, R.id.recycler_activity_comment, "field 'recyclerActivityComment'");
        view = finder.findRequiredView(source, R.id.empty_activity_comment, "field 'emptyActivityComment'");
        target.emptyActivityComment = finder.castView(view, R.id.empty_activity_comment, "field 'emptyActivityComment'");
        view = finder.findRequiredView(source, R.id.srfl_activity_comment, "field 'srflActivityComment'");
        target.srflActivityComment = finder.castView(view, R.id.srfl_activity_comment, "field 'srflActivityComment'");
        view = finder.findRequiredView(source, R.id.fab_talent, "field 'fabTalent'");
        target.fabTalent = finder.castView(view, R.id.fab_talent, "field 'fabTalent'");
    }

    /**
     * Clears exactly the six fields that bind assigned, so the activity no longer holds the views.
     */
    @Override
    public void unbind(T target) {
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.recyclerActivityComment = null;
        target.emptyActivityComment = null;
        target.srflActivityComment = null;
        target.fabTalent = null;
    }
}
