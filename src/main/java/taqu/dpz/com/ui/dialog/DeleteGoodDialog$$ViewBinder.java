/*
 * Binds DeleteGoodDialog's confirm and cancel button fields to their layout views by ID, failing
 * on a missing view, and nulls both fields in unbind; the dialog reaches it through
 * ButterKnife.bind and unbind.
 */
package taqu.dpz.com.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class DeleteGoodDialog$$ViewBinder<T extends taqu.dpz.com.ui.dialog.DeleteGoodDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_dialog_sure, "field 'btn_dialog_sure'");
    target.btn_dialog_sure = finder.castView(view, R.id.btn_dialog_sure, "field 'btn_dialog_sure'");
    view = finder.findRequiredView(source, R.id.btn_dialog_cancle, "field 'btnDialogCancle'");
    target.btnDialogCancle = finder.castView(view, R.id.btn_dialog_cancle, "field 'btnDialogCancle'");
  }

  @Override
  public void unbind(T target) {
    target.btn_dialog_sure = null;
    target.btnDialogCancle = null;
  }
}
