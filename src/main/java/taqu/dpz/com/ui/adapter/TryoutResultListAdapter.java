/*
 * Lists articles as tryout result cards. Callers fill the list from getArticles. Each row inflates
 * one layout into a CommentHolder whose card ButterKnife binds. Binding passes the article at that
 * position to the card's setInfo.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.TryoutResultListCard;

public class TryoutResultListAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList<ArticleEntity> articles = new ArrayList<>();

	public TryoutResultListAdapter(Context context) {
		this.context = context;
	}

	public ArrayList<ArticleEntity> getArticles() {
		// The list is created at declaration and never reassigned here, so this returns the
		// backing list itself. Callers must notify the adapter after editing it.
		return articles == null ? new ArrayList<ArticleEntity>() : articles;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder(((CommentHolder) holder), position);
	}

	@Override
	public int getItemCount() {
		return articles.size();
	}

	public CommentHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_tryout_result_list, parent, false);
		return new CommentHolder(view);
	}

	public void bindHolder(CommentHolder holder, int position) {
		holder.bindArticle(articles.get(position));
	}

	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter.
	 */
	class CommentHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.rcd_comment)
		TryoutResultListCard rcdComment;

		public CommentHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		void bindArticle(ArticleEntity article) {
			rcdComment.setInfo(article);
		}
	}
}
