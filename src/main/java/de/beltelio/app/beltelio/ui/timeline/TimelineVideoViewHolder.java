/*
 * Binds a TimelineResourceItem into a video row. The base class fills in the resource content, and
 * the shared helper then colors the row's top and bottom line segments with the timeline color.
 * The preview image is the play target, and the whole row is the details target.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.ResourceListClickListener;
import de.beltelio.app.beltelio.ui.dashboard.resource.BaseResourceViewHolder;

public class TimelineVideoViewHolder extends BaseResourceViewHolder<TimelineResourceItem> {

    @BindView(R.id.day_line_top)
    TimelineDayLine dayLineTop;
    @BindView(R.id.day_line_bottom)
    TimelineDayLine dayLineBottom;
    private int timelineColor;

    TimelineVideoViewHolder(ViewGroup viewGroup, ResourceListClickListener listener, int timelineColor) {
        super(viewGroup, R.layout.item_timeline_video, listener);
        this.timelineColor = timelineColor;
    }

    @Override
    public void bindData(TimelineResourceItem item, int position) {
        bindResource(item, position);
        TimelineViewHolderHelper.bind(item, timelineColor, dayLineTop, dayLineBottom);
    }

    @Override
    public View getPlayView() {
        // imgVideoPreview is inherited from BaseResourceViewHolder.
        return imgVideoPreview;
    }

    @Override
    public View getDetailsView() {
        return itemView;
    }
}
