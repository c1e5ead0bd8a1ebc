/*
 * Base for timeline rows. It holds the view type, VT_DAY or VT_VIDEO, that the adapter uses to
 * pick a holder. Its top and bottom flags start false and are switched by callers.
 */
package de.beltelio.app.beltelio.ui.timeline;

public abstract class BaseTimelineItem {
	static final int VT_DAY = 0;
	static final int VT_VIDEO = 1;
	private int viewType;
	private boolean topItem = false;
	private boolean bottomItem = false;

	public BaseTimelineItem(int viewType) {
		this.viewType = viewType;
	}

	public int getViewType() {
		return viewType;
	}

	public void setAsTopItem() {
		topItem = true;
	}

	public void setAsBottomItem() {
		bottomItem = true;
	}

	public void setAsNotTopItem() {
		topItem = false;
	}

	public void setAsNotBottomItem() {
		bottomItem = false;
	}

	public boolean isTopItem() {
		return topItem;
	}

	public boolean isBottomItem() {
		return bottomItem;
	}
}
