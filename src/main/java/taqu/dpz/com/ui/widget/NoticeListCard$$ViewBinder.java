/*
 * Assigns the two annotated views of a NoticeListCard by id from the given source, casting each to
 * its field type, and sets both back to null on unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class NoticeListCard$$ViewBinder<T extends taqu.dpz.com.ui.widget.NoticeListCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, the required lookup throws with the field name in its message.
    view = finder.findRequiredView(source, R.id.iv_item_notice_list, "field 'ivItemNoticeList'");
    target.ivItemNoticeList = finder.castView(view, R.id.iv_item_notice_list, "field 'ivItemNoticeList'");
    view = finder.findRequiredView(source, R.id.tv_item_notice_list, "field 'tvItemNoticeList'");
    target.tvItemNoticeList = finder.castView(view, R.id.tv_item_notice_list, "field 'tvItemNoticeList'");
  }

  @Override
  public void unbind(T target) {
    target.ivItemNoticeList = null;
    target.tvItemNoticeList = null;
  }
}
