/*
 * Lists the user's tryout applications in a RecyclerView, one MyTryoutListCard per
 * TryoutApplyEntity. Rows inflate the tryout item layout, and ButterKnife fills the card field
 * when the holder is built. Binding hands applies.get(position) to the card's setInfo. getApplies
 * returns the adapter's own list, which callers fill before notifying.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.TryoutApplyEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.MyTryoutListCard;

public class MyTryoutListAdapter extends RecyclerView.Adapter {

    private ArrayList<TryoutApplyEntity> applies = new ArrayList<>();

    public ArrayList<TryoutApplyEntity> getApplies() {
        // If the field is null, a new empty list is returned, and entries added to it are not seen
        // by the adapter.
        return applies == null ? new ArrayList<TryoutApplyEntity>() : applies;
    }

    private Context context;

    public MyTryoutListAdapter(Context context) {
        this.context = context;
    }


    public CommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_mytryout_list, parent, false);
        return new CommentHolder(v);
    }

    public void bindCommentHolder(CommentHolder holder, int position) {
        // Position is used directly as the list index, matching getItemCount.
        holder.bind(applies.get(position));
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
        return applies.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rcd_comment)
        MyTryoutListCard rcdComment;

        public CommentHolder(View itemView) {
            super(itemView);
            // This call sets rcdComment, so it has to run before bind() reads the card.
            ButterKnife.bind(this, itemView);
        }

        void bind(TryoutApplyEntity commentEntity) {

            rcdComment.setInfo(commentEntity);
        }
    }

}
