/*
 * Provides one search-bar cell for a vlayout DelegateAdapter page. The layout helper given at
 * construction is returned to the virtual layout manager. createHolder inflates the search header
 * with the constructor's context. bindHolder forwards taps on its search area to the
 * TopSearchClickListener set through setClickListener.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;

public class TopSearchAdapter extends DelegateAdapter.Adapter {

	private Context context;
	private LayoutHelper layoutHelper;
	private VirtualLayoutManager.LayoutParams layoutParams;
	private List<String> labels = new ArrayList<String>();
	private TopSearchClickListener clickListener;
	List<Integer> itemIds;

	public TopSearchAdapter(Context context, LayoutHelper layoutHelper,
	                        VirtualLayoutManager.LayoutParams layoutParams) {
		this.context = context;
		this.layoutHelper = layoutHelper;
		this.layoutParams = layoutParams;
	}

	/**
	 * Delegates to the three-argument constructor, creating a new LayoutParams from -1 and -1.
	 */
	public TopSearchAdapter(Context context, LayoutHelper layoutHelper) {
		this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
				-1,
				-1
				));
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder(((MainViewHolder) holder), position);
	}

	@Override
	public int getItemCount() {
		// Always one row, the search bar.
		return 1;
	}

	public MainViewHolder createHolder(ViewGroup parent, int viewType) {
		return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_fragement_shop_adapter_top_search, parent, false));
	}

	public void bindHolder(final MainViewHolder holder, int position) {
		// The handler reads clickListener only when tapped, so setClickListener must have been
		// called before the first tap.
		holder.searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick();
			}
		});
	}

	public void setClickListener(TopSearchClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface TopSearchClickListener {
		void onClick();
	}

	/**
	 * Static, so it holds no adapter reference; it keeps only the search layout found by id.
	 */
	public static class MainViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout searchLayout;

		public MainViewHolder(View itemView) {
			super(itemView);

			searchLayout = (RelativeLayout) itemView.findViewById(R.id.rl_search);
		}
	}


}
