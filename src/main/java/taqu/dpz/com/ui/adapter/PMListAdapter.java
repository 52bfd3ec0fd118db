/*
 * Lists recent chat contacts from the IM SDK's message service, newest first. loadRecentContacts
 * queries the service, and its callback sorts the result by time, replaces the backing list and
 * refreshes the whole view. Each row holder wraps a user info view, fills it on bind and reports
 * long presses to the registered listener with the contact and its current adapter position.
 * removeContact drops a single row and animates its removal.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.viewholder.BaseCommonVH;
import taqu.dpz.com.ui.widget.ListUserInfoView;

/**
 * Function:最近联系人界面
 */

public class PMListAdapter extends RecyclerView.Adapter {

    /**
     * The log tag is taken from the runtime class name.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * The backing list is refilled in place by the query callback and never reassigned, so
     * getRecentContacts hands out the live list.
     */
    private List<RecentContact> recentContacts = new ArrayList<RecentContact>();
    /**
     * Set through setOnItemClickListener. While it is null, long presses are consumed without any
     * callback.
     */
    public OnItemOnClickListener itemClickListener;
    /**
     * Filled by ButterKnife.bind in createUserInfoVH, so it points at the view of the most
     * recently created row.
     */
    @Bind(R.id.listuseinfo_item_pmlist)
    ListUserInfoView listuseinfoItemPmlist;

    @Override
    public int getItemCount() {
        return recentContacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserInfoVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds MyCommonUserInfoVH, which is
        // a BaseCommonVH.
        bindViewHolder((BaseCommonVH) holder, position);
    }
    public void bindViewHolder(BaseCommonVH holder, int position) {
        // getItemId(position) runs before the data is bound on each pass.
        getItemId(position);
        // Binding is skipped while the list is empty. The type value 2 is forwarded to the user
        // info view unchanged.
        if (recentContacts.size() > 0) {
            holder.bindData(recentContacts.get(position), 2, position);
        }
    }

    public void setOnItemClickListener(OnItemOnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 存储最近联系人
     */
    public void loadRecentContacts() {
        // Results arrive through the callback set below, and the list stays as it was until then.
        NIMClient.getService(MsgService.class)
                .queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        handleResult(code, recents, e);
                    }

                    public void handleResult(int code, List<RecentContact> recents, Throwable e) {
                        // Only code 200 with a non-null list updates the adapter. Any other code,
                        // or an exception, leaves the current contacts on screen.
                        if (code == 200 && recents != null) {
                            Log.d(tag, "=====onResult" + code + "====recents" + recents.size());
                            Collections.sort(recents, new Comparator<RecentContact>() {
                                @Override
                                public int compare(RecentContact o1, RecentContact o2) {
                                    return compareByTime(o1, o2);
                                }

                                // Sorts by descending time: a later contact compares as smaller
                                // and so comes first. For example, times 5 and 9 end up as 9 then
                                // 5. Equal times keep their order because Collections.sort is
                                // stable.
                                public int compareByTime(RecentContact recent1, RecentContact recent2) {
                                    if (recent1.getTime() < recent2.getTime()) {
                                        return 1;
                                    } else if (recent1.getTime() == recent2.getTime()) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                }
                            });
                            // Clearing and refilling keeps the same list object that
                            // getRecentContacts may already have handed out.
                            recentContacts.clear();
                            recentContacts.addAll(recents);
                            // A full refresh is used because the position of every row may have
                            // changed.
                            PMListAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
    }


    public List<RecentContact> getRecentContacts() {
        return recentContacts;
    }
    /**
     * 从list中删除一个conversation
     */
    public void removeContact(int position) {
        // The index must be in range or remove throws; notifyItemRemoved(position) is then called
        // with the same index.
        recentContacts.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Inflates the row, binds the adapter's own annotated field to it, and then wraps the view in
     * a holder.
     */
    public MyCommonUserInfoVH createUserInfoVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_pmlist, parent, false);
        ButterKnife.bind(this, view);
        return new MyCommonUserInfoVH(view);
    }

    public class MyCommonUserInfoVH extends BaseCommonVH<RecentContact> {

        /**
         * The contact last bound to this holder, sent along with long-press events.
         */
        private RecentContact recentContact;
        /**
         * Saved at bind time; a long click reports the current adapter position instead, so
         * later inserts or removals are taken into account.
         */
        private int position;
        ListUserInfoView userInfoView;

        public MyCommonUserInfoVH(final View itemView) {
            super(itemView);
            userInfoView = (ListUserInfoView) itemView.findViewById(R.id.listuseinfo_item_pmlist);
            // The listener is attached once per holder and reads recentContact when pressed, so it
            // follows whichever contact was bound last.
            userInfoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                        itemClickListener.onItemClick(itemView, recentContact, adapterPosition);
                    // Returning true consumes the long press even when no listener is set, so no
                    // click follows it.
                    return true;
                }
            });
        }
        @Override
        public void bindData(RecentContact recentContact, int type, int postion) {
            this.recentContact = recentContact;
            this.position = postion;
            // The type is passed straight through to the view.
            userInfoView.setData(this.recentContact, type);
        }
    }

    public interface OnItemOnClickListener {
        /**
         * Called on a long press with the row view, its contact and its current adapter position.
         */
        public void onItemClick(View itemView, RecentContact recentContact, int position);
    }

}
