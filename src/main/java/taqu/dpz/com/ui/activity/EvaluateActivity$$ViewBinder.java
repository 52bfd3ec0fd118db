/*
 * Implements ButterKnife's ViewBinder for EvaluateActivity, wiring each @Bind field to its view by
 * resource id. bind looks up every view in the given source with findRequiredView, casts it to the
 * field's type with castView and assigns it to the target; unbind sets the same fields back to
 * null. Each call passes a description of its field, so a missing or wrongly typed view fails with
 * a message naming that field. ButterKnife.bind(this) in the activity's onCreate runs this after
 * setContentView, so the layout must contain every id listed here.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.willy.ratingbar.ScaleRatingBar;

import taqu.dpz.com.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvToolbarTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"), R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.tvToolbarRight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
        target.ivEvaluateOrderPic = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_evaluate_order_pic, "field 'ivEvaluateOrderPic'"), R.id.iv_evaluate_order_pic, "field 'ivEvaluateOrderPic'");
        target.tvEvaluateOrderGoodName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_evaluate_order_good_name, "field 'tvEvaluateOrderGoodName'"), R.id.tv_evaluate_order_good_name, "field 'tvEvaluateOrderGoodName'");
        target.tvEvaluateOrderGoodSpec = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_evaluate_order_good_spec, "field 'tvEvaluateOrderGoodSpec'"), R.id.tv_evaluate_order_good_spec, "field 'tvEvaluateOrderGoodSpec'");
        target.tvEvaluateOrderGoodCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_evaluate_order_good_count, "field 'tvEvaluateOrderGoodCount'"), R.id.tv_evaluate_order_good_count, "field 'tvEvaluateOrderGoodCount'");
        target.tvEvaluateOrderGoodPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_evaluate_order_good_price, "field 'tvEvaluateOrderGoodPrice'"), R.id.tv_evaluate_order_good_price, "field 'tvEvaluateOrderGoodPrice'");
        target.srbActivityEvaluate = (ScaleRatingBar)finder.castView((View)finder.findRequiredView(source, R.id.srb_activity_evaluate, "field 'srbActivityEvaluate'"), R.id.srb_activity_evaluate, "field 'srbActivityEvaluate'");
        target.flowlEvaluate = (FlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.flowl_evaluate, "field 'flowlEvaluate'"), R.id.flowl_evaluate, "field 'flowlEvaluate'");
        target.recycleviewGoodEvaluate = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycleview_good_evaluate, "field 'recycleviewGoodEvaluate'"), R.id.recycleview_good_evaluate, "field 'recycleviewGoodEvaluate'");
        target.etEvaluate = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'"), R.id.et_evaluate, "field 'etEvaluate'");
        target.llGoodEvaluateScoreContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_good_evaluate_score_container, "field 'llGoodEvaluateScoreContainer'"), R.id.ll_good_evaluate_score_container, "field 'llGoodEvaluateScoreContainer'");
        target.tvActivityRefundAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_activity_refundAmount, "field 'tvActivityRefundAmount'"), R.id.tv_activity_refundAmount, "field 'tvActivityRefundAmount'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity's view fields are null, so code touching them later would
        // fail.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvToolbarRight = null;
        target.ivEvaluateOrderPic = null;
        target.tvEvaluateOrderGoodName = null;
        target.tvEvaluateOrderGoodSpec = null;
        target.tvEvaluateOrderGoodCount = null;
        target.tvEvaluateOrderGoodPrice = null;
        target.srbActivityEvaluate = null;
        target.flowlEvaluate = null;
        target.recycleviewGoodEvaluate = null;
        target.etEvaluate = null;
        target.llGoodEvaluateScoreContainer = null;
        target.tvActivityRefundAmount = null;
    }
}
