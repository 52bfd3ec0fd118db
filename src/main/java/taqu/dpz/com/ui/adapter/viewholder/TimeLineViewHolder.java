/*
 * Timeline row holder exposing date and title text views and a TimelineView marker whose line is
 * set from the view type given at construction.
 */
package taqu.dpz.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;

import taqu.dpz.com.R;

public class TimeLineViewHolder extends RecyclerView.ViewHolder{
    public TextView dateText;
    public TextView titleText;
    public TimelineView marker;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        dateText = (TextView) itemView.findViewById(R.id.text_timeline_date);
        titleText = (TextView) itemView.findViewById(R.id.text_timeline_title);

        marker = (TimelineView) itemView.findViewById(R.id.time_marker);
        // RecyclerView reuses a holder only within its own view type, so this one-time line setup
        // stays valid on every rebind.
        marker.initLine(viewType);
    }
}
