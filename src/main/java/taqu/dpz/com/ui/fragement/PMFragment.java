/*
 * Lists recent private chat contacts and lets the user delete one through a popup menu. onCreate
 * builds the adapter and a local broadcast receiver. onCreateView binds the views, creates
 * PMListPresenter, starts a load, wires the list in initView and registers the receiver, and
 * onDestroyView unregisters it. Loads are also triggered on every resume, on pull-to-refresh, on
 * each broadcast received and after a delete. Results return through showContacts or
 * onContactsError, and showContacts updates the empty view on the UI thread after a short delay.
 */
package taqu.dpz.com.ui.fragement;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.UserEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.presenter.PMListPresenter;
import taqu.dpz.com.ui.adapter.PMListAdapter;
import android.support.v7.widget.DividerItemDecoration;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.util.ScreenUtils;

/**
 * 私聊
 */

public class PMFragment extends FragmentBase implements PMListPresenter.IMsgListPresenter {
    @Bind(R.id.emptyview_msg_pmlist)
    EmptyView mEmptyviewMsgPmlist;
    @Bind(R.id.recycler_msg_pmlist)
    RecyclerView mRecyclerMsgPmlist;
    @Bind(R.id.rotate_header_list_view_frame)
    SmartRefreshLayout mRotateHeaderListViewFrame;
    private View rootView;
    /**
     * Created in onCreate rather than with the view, so its data outlives onDestroyView and is
     * reused by the next onCreateView.
     */
    private PMListAdapter adapter;
    private PMListPresenter presenter;
    /**
     * Reloads on every broadcast it receives. It calls presenter, which is only set in
     * onCreateView, so registration has to come after the presenter is created.
     */
    private BroadcastReceiver localReceiver;
    /**
     * Built on the first item click and reused after that. Its button text and click handler are
     * fixed when it is first built.
     */
    private PopupWindow popupWindow;
    private int selectedPosition;
    /**
     * Overwritten on each item click and read by the popup's delete button, so a delete always
     * acts on the most recently clicked contact.
     */
    private RecentContact selectedContact;

    public static PMFragment newInstance() {
        PMFragment ctf = new PMFragment();
        return ctf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PMListAdapter();
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.loadRecentContacts();
            }
        };

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager cl = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerMsgPmlist.setLayoutManager(cl);
        mRecyclerMsgPmlist.setAdapter(adapter);
        adapter.setOnItemClickListener(new PMListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(View view, RecentContact recent, int position) {
                selectedPosition = position;
                selectedContact = recent;
                // The label only takes effect the first time, when the popup is built.
                showPopupMenu(view, "删除聊天记录");


            }
        });
        // An orientation of 1 equals the vertical constant, so a divider is drawn between rows.
        mRecyclerMsgPmlist.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        mRecyclerMsgPmlist.setOnCreateContextMenuListener(this);
        // Change animations are off, so rows refreshed by notify calls are redrawn in place
        // without a cross-fade. Removals animate over 1080 ms.
        mRecyclerMsgPmlist.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean getSupportsChangeAnimations() {
                return false;
            }

            @Override
            public long getRemoveDuration() {
                return 1080;
            }
        });
        mRotateHeaderListViewFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRecentContacts();
            }
        });
        // Touches on the list are blocked while a refresh runs.
        mRotateHeaderListViewFrame.setDisableContentWhenRefresh(true);

    }

    private void showPopupMenu(View view, String operation) {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.abn_layout_long_click_dialog, null);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touching outside the popup dismisses it.
            popupWindow.setOutsideTouchable(true);
            Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.abn_ya_tab_shape);
            popupWindow.setBackgroundDrawable(drawable);
            Button deleteBtn = (Button) contentView.findViewById(R.id.button1);
            deleteBtn.setText(operation);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact is deleted from the service first, then the popup is closed if
                    // it is still showing.
                    NIMClient.getService(MsgService.class).deleteRecentContact(selectedContact);
                    // Removes the contact chosen at click time, then reloads from the service
                    // to resync the list.
                    adapter.getRecentContacts().remove(selectedContact);
                    adapter.notifyDataSetChanged();
                    presenter.loadRecentContacts();

                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });


        }
        // A popup left open from an earlier click is closed first so it can be shown again under
        // the newly clicked row.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //屏幕宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels, the same unit as the offsets passed to showAsDropDown. The
        // vertical offset is 5 dp converted to pixels by ScreenUtils.
        int width = wm.getDefaultDisplay().getWidth();
        // Horizontal offset is two sevenths of the screen width in pixels; for a 1080 width
        // that is 308 px.
        popupWindow.showAsDropDown(
                view,
                width * 2 / 7,
                ScreenUtils.dp2px(view.getContext(), 5.0F));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the receiver here stops broadcasts from triggering loads once the view is gone.
        GlobalLocalBroadCastManager.getInstance().getLocalBroadcastManager().unregisterReceiver(localReceiver);
        presenter.onDestoryView();
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_frag_msg_pmlist, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new PMListPresenter(this);
        // This is the first load. onResume loads again each time the fragment returns to the
        // foreground.
        presenter.loadRecentContacts();


        initEmptyState();
        initView(savedInstanceState);
        GlobalLocalBroadCastManager.getInstance().registerReceiver(localReceiver);

        return rootView;
    }

    private void initEmptyState() {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadRecentContacts();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onContactsError(Throwable error) {
        // Any failure shows the empty view, even when rows are already listed, and stops
        // pull-to-refresh.
        mEmptyviewMsgPmlist.showEmpty();
        mRotateHeaderListViewFrame.finishRefresh();

    }

    @Override
    public void showContacts(ArrayList<UserEntity> userEntity) {
        // The adapter refills its own recent-contact list. The empty check below reads that list,
        // not the list passed in.
        adapter.loadRecentContacts();
        mRotateHeaderListViewFrame.finishRefresh();
        // The empty-state check and full redraw run on the UI thread about 100 ms after the reload
        // call. The wait happens on a separate thread so the sleep does not block the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);

                Activity activity = PMFragment.this.getActivity();
                // If the fragment has been detached by now, getActivity returns null and the
                // update is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroyView, ButterKnife.unbind has nulled the bound views, so
                        // the update is skipped when the view is gone.
                        if (mEmptyviewMsgPmlist == null) {
                            return;
                        }
                        if (adapter.getRecentContacts().size() <= 0) {
                            mEmptyviewMsgPmlist.showEmpty();
                        } else {
                            mEmptyviewMsgPmlist.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();

    }
}
