package de.beltelio.app.beltelio.ui.timeline;

import android.view.View;

/**
 * The line through a timeline row, shared by the day and video rows: both halves take the
 * timeline colour; the top item hides the half above it, the bottom item the half below it.
 */
final class TimelineViewHolderHelper {

    private TimelineViewHolderHelper() {
    }

    static void bind(BaseTimelineItem item, int color, TimelineDayLine dayLineTop, TimelineDayLine dayLineBottom) {
        dayLineTop.setColor(color);
        dayLineBottom.setColor(color);
        dayLineTop.setVisibility(item.isTopItem() ? View.INVISIBLE : View.VISIBLE);
        dayLineBottom.setVisibility(item.isBottomItem() ? View.INVISIBLE : View.VISIBLE);
    }
}
