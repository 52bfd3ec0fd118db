/*
 * Connects ChooseSpecDialog's view fields to the views of its inflated layout and clears them
 * again. bind looks up each of the ten IDs in source through finder, which reports a missing view
 * using the quoted field description, then casts the view to the field's type and stores it on
 * target. unbind sets the same ten fields back to null so the dialog stops holding its views; the
 * dialog reaches this class through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package taqu.dpz.com.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ChooseSpecDialog$$ViewBinder<T extends taqu.dpz.com.ui.dialog.ChooseSpecDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view for this ID,
    // so every ID listed here must exist in the dialog layout.
    view = finder.findRequiredView(source, R.id.btn_dialog_sure, "field 'btn_dialog_sure'");
    target.btn_dialog_sure = finder.castView(view, R.id.btn_dialog_sure, "field 'btn_dialog_sure'");
    view = finder.findRequiredView(source, R.id.btn_dialog_cancle, "field 'btnDialogCancle'");
    target.btnDialogCancle = finder.castView(view, R.id.btn_dialog_cancle, "field 'btnDialogCancle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_choose_price, "field 'tvDialogChoosePrice'");
    target.tvDialogChoosePrice = finder.castView(view, R.id.tv_dialog_choose_price, "field 'tvDialogChoosePrice'");
    view = finder.findRequiredView(source, R.id.tv_dialog_choose_remain, "field 'tvDialogChooseRemain'");
    target.tvDialogChooseRemain = finder.castView(view, R.id.tv_dialog_choose_remain, "field 'tvDialogChooseRemain'");
    view = finder.findRequiredView(source, R.id.ib_dialog_choose_plus, "field 'ibDialogChoosePlus'");
    target.ibDialogChoosePlus = finder.castView(view, R.id.ib_dialog_choose_plus, "field 'ibDialogChoosePlus'");
    view = finder.findRequiredView(source, R.id.tv_dialog_choose_buy_num, "field 'tvDialogChooseBuyNum'");
    target.tvDialogChooseBuyNum = finder.castView(view, R.id.tv_dialog_choose_buy_num, "field 'tvDialogChooseBuyNum'");
    view = finder.findRequiredView(source, R.id.ib_dialog_choose_minus, "field 'ibDialogChooseMinus'");
    target.ibDialogChooseMinus = finder.castView(view, R.id.ib_dialog_choose_minus, "field 'ibDialogChooseMinus'");
    view = finder.findRequiredView(source, R.id.iv_dialog_choose_pic, "field 'ivDialogChoosePic'");
    target.ivDialogChoosePic = finder.castView(view, R.id.iv_dialog_choose_pic, "field 'ivDialogChoosePic'");
    view = finder.findRequiredView(source, R.id.frg_choose_color, "field 'frgChooseColor'");
    target.frgChooseColor = finder.castView(view, R.id.frg_choose_color, "field 'frgChooseColor'");
    view = finder.findRequiredView(source, R.id.frg_choose_spec, "field 'frgChooseSpec'");
    target.frgChooseSpec = finder.castView(view, R.id.frg_choose_spec, "field 'frgChooseSpec'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added there needs its null here too.
    target.btn_dialog_sure = null;
    target.btnDialogCancle = null;
    target.tvDialogChoosePrice = null;
    target.tvDialogChooseRemain = null;
    target.ibDialogChoosePlus = null;
    target.tvDialogChooseBuyNum = null;
    target.ibDialogChooseMinus = null;
    target.ivDialogChoosePic = null;
    target.frgChooseColor = null;
    target.frgChooseSpec = null;
  }
}
