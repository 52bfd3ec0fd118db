/*
 * Lists articles as TalentCard rows. Callers fill the list from getArticles. Each row is inflated
 * into a TalentHolder that is marked non-recyclable. Binding passes the article at that position,
 * together with the source string given at construction, to the card.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleEntity;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.TalentCard;

public class TalentAdapter extends RecyclerView.Adapter {

	private ArrayList<ArticleEntity> articles = new ArrayList<>();

	/**
	 * Passed unchanged to every card's setArticle; the adapter itself never reads it.
	 */
	private String source;

	public TalentAdapter(String fromWhere) {
		this.source = fromWhere;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder(((TalentHolder) holder), position);
	}

	/**
	 * Returns the backing list itself; callers must notify the adapter after editing it.
	 */
	public ArrayList<ArticleEntity> getArticles() {
		return articles;
	}

	@Override
	public int getItemCount() {
		return articles.size();
	}

	public TalentHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_talent, parent, false);
		TalentHolder holder = new TalentHolder(view);
		// With recycling off, a holder is never rebound to another article once it scrolls off.
		holder.setIsRecyclable(false);
		return holder;
	}

	public void bindHolder(TalentHolder holder, int position) {
		holder.bindArticle(articles.get(position));
	}

	class TalentHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.abn_taqu_item_img1)
		TalentCard mAbnYueaiImgplazaItemImg1;

		public TalentHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// Repeats the lookup that ButterKnife.bind just made, storing the view for the same id
			// again.
			mAbnYueaiImgplazaItemImg1 = (TalentCard) view.findViewById(R.id.abn_taqu_item_img1);
		}

		void bindArticle(ArticleEntity article) {

			mAbnYueaiImgplazaItemImg1.setArticle(article, source);

		}
	}
}
