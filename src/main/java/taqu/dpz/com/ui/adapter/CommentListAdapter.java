/*
 * Shows article comments in a RecyclerView, one CommentListCard row per ArticleCommentEntity.
 * RecyclerView calls onCreateViewHolder, which inflates the row layout and wraps it in a
 * CommentHolder, and then onBindViewHolder, which hands the entity at that position to the
 * holder's card. The rows change only through the list returned by getItems, and a caller that
 * edits that list must notify the adapter itself.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.CommentListCard;

public class CommentListAdapter extends RecyclerView.Adapter {
    private ArrayList<ArticleCommentEntity> items = new ArrayList<>();
    private Context context;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, so edits made through it change what getItemCount reports;
     * the fresh empty list is only a fallback and is not kept.
     */
    public ArrayList<ArticleCommentEntity> getItems() {
        if (items == null) {
            return new ArrayList<>();
        } else {
            return items;
        }
    }

    /**
     * The second argument receives the view type rather than a position, and every item uses the
     * same row layout.
     */
    public CommentHolder createCommentHolder(ViewGroup parent, int position) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_comment_list, parent, false);
        return new CommentHolder(v);
    }


    public void bindCommentHolder(CommentHolder holder, int position) {
        holder.bind(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rcd_comment)
        CommentListCard rcdComment;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ArticleCommentEntity entity) {
            rcdComment.setInfo(entity);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentHolder((CommentHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createCommentHolder(parent, viewType);
    }
}
