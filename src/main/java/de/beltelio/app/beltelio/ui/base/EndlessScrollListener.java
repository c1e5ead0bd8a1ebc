/*
 * Calls onNearToEnd when a RecyclerView's last visible position comes within the threshold of the
 * item count, so a subclass can load the next page. It fires only when that position differs from
 * the one stored on the previous event; reset clears it so the next scroll can fire again after
 * the data changes.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final int threshold;
    private final boolean active;
    private int lastVisibleItem;

    public EndlessScrollListener(final int threshold) {
        this.threshold = threshold;
        lastVisibleItem = RecyclerView.NO_POSITION;
        active = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!active) {
            return;
        }

        final int lastVisibleItem;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else {
            lastVisibleItem = RecyclerView.NO_POSITION;
        }

        if (lastVisibleItem != this.lastVisibleItem) {
            this.lastVisibleItem = lastVisibleItem;
            final int itemCount = recyclerView.getAdapter().getItemCount();
            // Positions are zero-based. Example: 20 items, threshold 3: last visible 17 gives
            // diffToEnd 3 and fires; 16 gives 4 and does not.
            final int diffToEnd = itemCount - lastVisibleItem;
            if (diffToEnd <= threshold) {
                onNearToEnd();
            }
        }
    }

    public void reset() {
        lastVisibleItem = RecyclerView.NO_POSITION;
    }

    protected abstract void onNearToEnd();
}
