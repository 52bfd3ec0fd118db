/*
 * Renders TimeLineModel entries as a timeline. getItemViewType gets a type from TimelineView using
 * the position and total count, and each holder is built with that type. bindHolder chooses the
 * marker from the model's status, then shows the reformatted message or hides it when empty, and
 * sets the title.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;

import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.OrderStatus;
import taqu.dpz.com.bean.TimeLineModel;
import taqu.dpz.com.ui.adapter.viewholder.TimeLineViewHolder;
import taqu.dpz.com.util.DateTimeUtils;
import taqu.dpz.com.util.VectorDrawableUtils;

public class TimeLineAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;
	private Context context;

	private List<TimeLineModel> timeLineModels;

	public TimeLineAdapter(List<TimeLineModel> feedList) {
		timeLineModels = feedList;
	}

	@Override
	public int getItemViewType(int position) {
		return TimelineView.getTimeLineViewType(position, getItemCount());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder(((TimeLineViewHolder) holder), position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the timeline then shows no rows.
		return (timeLineModels != null ? timeLineModels.size() : 0);
	}

	public TimeLineViewHolder createHolder(ViewGroup parent, int viewType) {
		// context and inflater are cached here from the parent. bindHolder uses context to build
		// markers, so it relies on a holder having been created first.
		context = parent.getContext();
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.abn_item_timeline_line_padding, parent, false);
		return new TimeLineViewHolder(view, viewType);
	}

	public void bindHolder(TimeLineViewHolder holder, int position) {

		TimeLineModel timeLineModel = timeLineModels.get(position);

		if (timeLineModel.getStatus() == OrderStatus.INACTIVE) {
			// Both status markers come from VectorDrawableUtils with a color resource.
			holder.marker.setMarker(VectorDrawableUtils.getDrawable(context, R.drawable.abn_ic_marker_inactive, android.R.color.darker_gray));
		} else if (timeLineModel.getStatus() == OrderStatus.ACTIVE) {
			holder.marker.setMarker(VectorDrawableUtils.getDrawable(context, R.drawable.abn_ic_marker_active, R.color.colorPrimary));
		} else {
			// Any status other than INACTIVE or ACTIVE uses the plain marker drawable and the
			// primary color, both resolved through ContextCompat.
			holder.marker.setMarker(ContextCompat.getDrawable(context, R.drawable.abn_ic_marker), ContextCompat.getColor(context, R.color.colorPrimary));
		}

		// getMessage must not be null, since isEmpty is called on it. An empty message hides the
		// date text with GONE, so the view takes no space.
		if (!timeLineModel.getMessage().isEmpty()) {
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(DateTimeUtils.convertDateFormat(timeLineModel.getMessage(), "yyyy-MM-dd HH:mm", "hh:mm a, dd-MMM-yyyy"));

		} else {
			holder.dateText.setVisibility(View.GONE);
		}
		holder.titleText.setText(timeLineModel.getTitle());
	}
}
