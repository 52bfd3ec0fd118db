/*
 * Lists messages in a RecyclerView, one MsgListCard per MsgEntity. Each row inflates the message
 * item layout, and ButterKnife fills the card field in the holder constructor. Binding passes
 * msgs.get(position) to the card's setInfo. getMsgs returns the adapter's own list, so callers add
 * entries there and then notify.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.MsgEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.MsgListCard;

public class MsgListAdapter extends RecyclerView.Adapter {

    private ArrayList<MsgEntity> msgs = new ArrayList<>();

    public ArrayList<MsgEntity> getMsgs() {
        // If the field is null, a fresh empty list is returned, and entries added to that list
        // never reach the adapter.
        return msgs == null ? new ArrayList<MsgEntity>() : msgs;
    }

    private Context context;

    public MsgListAdapter(Context context) {
        this.context = context;
    }


    public CommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_msg_list, parent, false);
        return new CommentHolder(v);
    }

    public void bindCommentHolder(CommentHolder holder, int position) {
        // Position maps straight to the list index, matching getItemCount.
        holder.bind(msgs.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentHolder((CommentHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rcd_comment)
        MsgListCard rcdComment;

        public CommentHolder(View itemView) {
            super(itemView);
            // This call is what sets rcdComment, so it has to run before bind() can use the card.
            ButterKnife.bind(this, itemView);
        }

        void bind(MsgEntity commentEntity) {
            rcdComment.setInfo(commentEntity);
        }
    }

}
