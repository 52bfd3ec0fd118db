/*
 * Provides one header cell for a vlayout DelegateAdapter page, with two tappable areas: square and
 * mine. The constructor's layout helper is handed back to the virtual layout manager. createHolder
 * inflates the header and finds both RelativeLayouts by id. bindHolder forwards taps on each area
 * to the matching TopSearchClickListener method, set through setClickListener.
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

import taqu.dpz.com.R;

public class TopGoodTryoutAdapter extends DelegateAdapter.Adapter {
	private Context context;
	private LayoutHelper layoutHelper;
	private VirtualLayoutManager.LayoutParams layoutParams;
	private TopSearchClickListener clickListener;

	public TopGoodTryoutAdapter(Context context, LayoutHelper layoutHelper) {
		this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
				-1,
				-1
				));
	}

	public TopGoodTryoutAdapter(Context context, LayoutHelper layoutHelper,
	                            VirtualLayoutManager.LayoutParams layoutParams) {
		this.context = context;
		this.layoutHelper = layoutHelper;
		this.layoutParams = layoutParams;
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
		// Always one row, because this adapter adds only the header cell to the combined list.
		return 1;
	}

	public MainViewHolder createHolder(ViewGroup parent, int viewType) {
		// Inflates with the constructor's context rather than the parent's.
		return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_top_good_tryout, parent, false));
	}

	public void bindHolder(final MainViewHolder holder, int position) {

		// The handlers read clickListener at tap time, not at bind time. setClickListener may
		// therefore come after binding, but must be called before the first tap.
		holder.squareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onSquareClick();
			}
		});
		holder.mineLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onMineClick();
			}
		});

	}

	public void setClickListener(TopSearchClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Receives the two header taps, one method for each area.
	 */
	public interface TopSearchClickListener {
		void onSquareClick();

		void onMineClick();
	}

	/**
	 * Static, so it holds no reference to the adapter; it keeps only the two tap targets found by
	 * id in the inflated header.
	 */
	static class MainViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout squareLayout, mineLayout;

		public MainViewHolder(View itemView) {
			super(itemView);

			squareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_activity_tryout_square);
			mineLayout = (RelativeLayout) itemView.findViewById(R.id.rl_activity_tryout_mine);
		}
	}
}
