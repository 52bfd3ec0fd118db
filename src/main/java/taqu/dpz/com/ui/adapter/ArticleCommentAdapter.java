/*
 * Shows article comments in a RecyclerView, and each row hands one comment to a comment card
 * widget. The RecyclerView overrides pass straight through to createHolder and bindHolder. The
 * rows come from a list that starts empty and is reached through getComments.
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
import taqu.dpz.com.ui.widget.ArticleCommentCard;

public class ArticleCommentAdapter extends RecyclerView.Adapter {


    class CommentHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.rcd_comment)
        ArticleCommentCard rcdComment;


        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        void bind(ArticleCommentEntity comment){
            // The card fills in its own views from the comment, and the holder keeps no reference
            // to the comment.
            rcdComment.setInfo(comment);
        }


    }

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until comments are added.
     */
    private ArrayList<ArticleCommentEntity> comments = new ArrayList<>();

    public ArticleCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The shown code never sets the field to null, so this returns the adapter's own list.
     * Comments a caller adds to it appear after a notify call.
     */
    public ArrayList<ArticleCommentEntity> getComments() {
        return comments==null? new ArrayList<ArticleCommentEntity>() : comments;
    }

    public CommentHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_comment_article,parent,false);
        return new CommentHolder(view);
    }

    public void bindHolder(CommentHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
