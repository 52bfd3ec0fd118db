/*
 * Connects MsgChatActivity's @Bind fields to views. bind finds each id in the source, casts the
 * view to the field's type and assigns it, and unbind sets the same fields back to null. The
 * quoted field description goes into the error ButterKnife raises when a required view is missing,
 * so the layout must contain all five ids.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MsgChatActivity$$ViewBinder<T extends MsgChatActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.fl_chat_msglist_fragment, "field 'mFlChatMsglistFragment'");
        target.mFlChatMsglistFragment = finder.castView(view, R.id.fl_chat_msglist_fragment, "field 'mFlChatMsglistFragment'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.abn_yueai_activity_chat, "field 'mAbnYueaiActivityChat'");
        target.mAbnYueaiActivityChat = finder.castView(view, R.id.abn_yueai_activity_chat, "field 'mAbnYueaiActivityChat'");
        view = finder.findRequiredView(source, R.id.ibtn_toolbar_dots, "field 'ibtnToolbarDots'");
        // The only place ibtnToolbarDots is assigned; MsgChatActivity.initViews relies on it
        // already being non-null.
        target.ibtnToolbarDots = finder.castView(view, R.id.ibtn_toolbar_dots, "field 'ibtnToolbarDots'");
    }

    @Override
    public void unbind(T target)
    {
        target.mFlChatMsglistFragment = null;
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.mAbnYueaiActivityChat = null;
        target.ibtnToolbarDots = null;
    }
}
