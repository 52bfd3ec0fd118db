/*
 * Binds TestResultActivity's avatar, nickname text, both result texts and next button by id,
 * casting each into its field; unbind clears the same five fields.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class TestResultActivity$$ViewBinder<T extends TestResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the inflated layout and quotes the
        // field name, so a renamed layout id has to be changed in the matching @Bind annotation as
        // well.
        view = finder.findRequiredView(source, R.id.raiv_activity_test_result_avter, "field 'raivActivityTestResultAvter'");
        target.raivActivityTestResultAvter = finder.castView(view, R.id.raiv_activity_test_result_avter, "field 'raivActivityTestResultAvter'");
        view = finder.findRequiredView(source, R.id.tv_activity_test_result_nickname, "field 'tvActivityTestResultNickname'");
        target.tvActivityTestResultNickname = finder.castView(view, R.id.tv_activity_test_result_nickname, "field 'tvActivityTestResultNickname'");
        view = finder.findRequiredView(source, R.id.tv_activity_test_result_sim, "field 'tvActivityTestResultSim'");
        target.tvActivityTestResultSim = finder.castView(view, R.id.tv_activity_test_result_sim, "field 'tvActivityTestResultSim'");
        view = finder.findRequiredView(source, R.id.tv_activity_test_result_detail, "field 'tvActivityTestResultDetail'");
        target.tvActivityTestResultDetail = finder.castView(view, R.id.tv_activity_test_result_detail, "field 'tvActivityTestResultDetail'");
        view = finder.findRequiredView(source, R.id.btn_test_result_next, "field 'btnTestResultNext'");
        // castView converts the view to the field's declared type, so changing the layout element
        // to an incompatible class fails at bind time, not later.
        target.btnTestResultNext = finder.castView(view, R.id.btn_test_result_next, "field 'btnTestResultNext'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the views when the activity unbinds; the fields must not be
        // used after this.
        target.raivActivityTestResultAvter = null;
        target.tvActivityTestResultNickname = null;
        target.tvActivityTestResultSim = null;
        target.tvActivityTestResultDetail = null;
        target.btnTestResultNext = null;
    }
}
