/*
 * Feeds a RecyclerView of notices. Each row inflates the notice item layout, its holder binds the
 * card through ButterKnife, and binding hands the notice at that position to the card. The list
 * starts empty and callers fill it through the list that getNotices returns.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.NoticeEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.NoticeListCard;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.CommentHolder> {
    private ArrayList<NoticeEntity> noticeList = new ArrayList<>();
    private Context context;

    public NoticeListAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<NoticeEntity> getNotices() {
        // noticeList is set when the adapter is created and never reassigned here, so the live
        // backing list is returned and edits to it change what the adapter shows.
        return noticeList == null ? new ArrayList<NoticeEntity>() : noticeList;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_notice_list, parent,false);
        return new CommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // The position comes from getItemCount, so it stays inside noticeList as long as the list
        // is not changed without notifying the adapter.
        holder.bindNotice(noticeList.get(position));
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rcd_comment) NoticeListCard rcdComment;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindNotice(NoticeEntity entity) {
            rcdComment.setInfo(entity);
        }
    }
}
