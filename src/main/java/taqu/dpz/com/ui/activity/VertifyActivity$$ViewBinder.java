/*
 * Connects each @Bind field of VertifyActivity to its view and clears the fields again. bind looks
 * up each id with findRequiredView, which fails if the id is absent and uses the quoted field name
 * in its error message. It then casts the view to the field's declared type. unbind sets the same
 * eight fields back to null, so code that runs after unbinding must not use them.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.VerifyView;

public class VertifyActivity$$ViewBinder<T extends VertifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each pair of lines is independent of the others,
        // so their order carries no meaning.
        View view;
        view = finder.findRequiredView(source, R.id.verifyView, "field 'verifyView'");
        // castView matches the field's type, and the cast fails if the layout's view at this id
        // has a different class.
        target.verifyView = finder.castView(view, R.id.verifyView, "field 'verifyView'");
        view = finder.findRequiredView(source, R.id.tv_vertify_result, "field 'tvVertifyResult'");
        target.tvVertifyResult = finder.castView(view, R.id.tv_vertify_result, "field 'tvVertifyResult'");
        view = finder.findRequiredView(source, R.id.tv_vertify_guide, "field 'tvVertifyGuide'");
        target.tvVertifyGuide = finder.castView(view, R.id.tv_vertify_guide, "field 'tvVertifyGuide'");
        view = finder.findRequiredView(source, R.id.btn_vertify_try, "field 'btnVertifyTry'");
        target.btnVertifyTry = finder.castView(view, R.id.btn_vertify_try, "field 'btnVertifyTry'");
        view = finder.findRequiredView(source, R.id.sb_vertify, "field 'sbVertify'");
        target.sbVertify = finder.castView(view, R.id.sb_vertify, "field 'sbVertify'");
        view = finder.findRequiredView(source, R.id.tv_vertify, "field 'tvVertify'");
        target.tvVertify = finder.castView(view, R.id.tv_vertify, "field 'tvVertify'");
        view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose'");
        target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
        view = finder.findRequiredView(source, R.id.rl_vertify_result_container, "field 'rlVertifyResultContainer'");
        target.rlVertifyResultContainer = finder.castView(view, R.id.rl_vertify_result_container, "field 'rlVertifyResultContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, so the activity keeps no references to views
        // after it is unbound.
        target.verifyView = null;
        target.tvVertifyResult = null;
        target.tvVertifyGuide = null;
        target.btnVertifyTry = null;
        target.sbVertify = null;
        target.tvVertify = null;
        target.ibClose = null;
        target.rlVertifyResultContainer = null;
    }
}
