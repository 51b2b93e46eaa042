/*
 * Binds a list of TimeLineModel entries to RecyclerView rows. getItemViewType asks the timeline
 * library what kind of position each row holds, and onCreateViewHolder passes that kind to the
 * holder. onBindViewHolder then sets the marker colour, date and message. The adapter keeps the
 * caller's list itself, so later changes to it show only after a notify call.
 */
package net.telvevio.xiaobihuan.common.timeline.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.timeline.mode.OrderStatus;
import net.telvevio.xiaobihuan.common.timeline.mode.Orientation;
import net.telvevio.xiaobihuan.common.timeline.mode.TimeLineModel;

import java.util.List;

/**
 * The delivery timeline: one row per step, the first and last rows without the outer line, the
 * marker coloured by the step's state.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    private final List<TimeLineModel> mFeedList;
    private final Orientation mOrientation;
    private final boolean mWithLinePadding;

    public TimeLineAdapter(List<TimeLineModel> feedList, Orientation orientation, boolean withLinePadding) {
        mFeedList = feedList;
        mOrientation = orientation;
        mWithLinePadding = withLinePadding;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends on getItemCount, so a row's type can change when rows are added or removed. With
        // 3 rows, positions 0 and 2 get the start and end types.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        if (mWithLinePadding) {
            // Converts 8 dp to pixels and truncates the result: density 2.0 gives 16 px, and 2.625
            // gives 21 px.
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
        }
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel model = mFeedList.get(position);
        // Any status other than INACTIVE or ACTIVE, null included, falls through to the grey
        // marker.
        if (model.getStatus() == OrderStatus.INACTIVE) {
            holder.mTimelineView.setMarkerColor(Color.LTGRAY);
        } else if (model.getStatus() == OrderStatus.ACTIVE) {
            holder.mTimelineView.setMarkerColor(Color.RED);
        } else {
            holder.mTimelineView.setMarkerColor(Color.GRAY);
        }
        holder.mDate.setText(model.getDate());
        holder.mMessage.setText(model.getMessage());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return mFeedList == null ? 0 : mFeedList.size();
    }
}
