/*
 * Fills the four view fields of the test-result screen by looking each one up by resource id and
 * casting it, and nulls them all again on unbind.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CommentTestResultActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.CommentTestResultActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object obj)
    {
        // findRequiredView throws if the id is absent from the bound layout, and castView throws
        // if the view is not the declared type, so a layout change surfaces here at bind time
        // rather than later as a null field.
        target.btnTestResultNext = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.btn_test_result_next, "field 'btnTestResultNext'"), R.id.btn_test_result_next, "field 'btnTestResultNext'");
        target.tvActivityTestResultResult = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_activity_test_result_result, "field 'tvActivityTestResultResult'"), R.id.tv_activity_test_result_result, "field 'tvActivityTestResultResult'");
        target.tvActivityTestResultScore = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_activity_test_result_score, "field 'tvActivityTestResultScore'"), R.id.tv_activity_test_result_score, "field 'tvActivityTestResultScore'");
        target.rlActivityTetstResultBg = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_activity_tetst_result_bg, "field 'rlActivityTetstResultBg'"), R.id.rl_activity_tetst_result_bg, "field 'rlActivityTetstResultBg'");
    }

    @Override
    public void unbind(T t)
    {
        // Nulling every field lets the activity drop its view references when ButterKnife.unbind
        // is called; each field bound above must be cleared here as well.
        t.btnTestResultNext = null;
        t.tvActivityTestResultResult = null;
        t.tvActivityTestResultScore = null;
        t.rlActivityTetstResultBg = null;
    }
}
