/*
 * Binds a timeline row's date text, title text and marker view into the fields of a
 * TimeLineViewHolder, and clears them again on unbind. The constructor needs a source view whose
 * layout holds all three ids, and unbind may run only once per binding.
 */
package net.telvevio.xiaobihuan.common.timeline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;

import net.telvevio.xiaobihuan.R;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    private TimeLineViewHolder target;

    @UiThread
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is
        // missing from source or the view has another type.
        target.mDate = Utils.findRequiredViewAsType(source, R.id.text_timeline_date, "field 'mDate'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'mMessage'", TextView.class);
        target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLineViewHolder target = this.target;
        // A second unbind finds target already null and throws, so callers must not repeat it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the binding's own reference first leaves this object inert even though the
        // holder fields are nulled just after.
        this.target = null;

        target.mDate = null;
        target.mMessage = null;
        target.mTimelineView = null;
    }
}
