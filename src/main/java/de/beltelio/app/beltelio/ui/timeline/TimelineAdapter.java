/*
 * Feeds timeline rows into a list. Each row's view type picks a day holder or a video holder, and
 * both are tinted with the timeline color given at construction. Only video holders receive the
 * click listener. The row list is held by reference, so later changes by its owner appear on the
 * next count or bind.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.ResourceListClickListener;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;

import java.util.List;

public class TimelineAdapter extends ListAdapter<BaseViewHolder> {

	private final int timelineColor;
	private ResourceListClickListener listener;
	private List<BaseTimelineItem> data;

	public TimelineAdapter(List<BaseTimelineItem> data, int timelineColor, ResourceListClickListener listener) {
		this.data = data;
		this.timelineColor = timelineColor;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		// The holder and the item match because the same item's getViewType chose the holder type.
		holder.bindData(data.get(position), position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		BaseViewHolder holder = null;
		switch (viewType) {
			case BaseTimelineItem.VT_DAY:
				holder = new TimelineDayViewHolder(parent, timelineColor);
				break;
			case BaseTimelineItem.VT_VIDEO:
				holder = new TimelineVideoViewHolder(parent, listener, timelineColor);
				break;
		}
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		// These values are the VT_DAY and VT_VIDEO constants that onCreateViewHolder switches on.
		return data.get(position).getViewType();
	}
}
