/*
 * Watches a RecyclerView's first and last visible positions and calls onNearToEnd with PREVIOUS or
 * NEXT when either edge comes within the threshold, so a subclass can load data in that direction;
 * onScrollChanged follows every handled event. It starts inactive and ignores scrolling until
 * activate is called. Each direction fires only when its edge position changes; reset clears both.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;

public abstract class TwoWayScrollListener extends RecyclerView.OnScrollListener {

    private final int threshold;
    private int lastVisibleItem;
    private int firstVisibleItem;
    /**
     * No method in this class sets it back to false once activated.
     */
    private boolean active;

    protected TwoWayScrollListener(final int threshold) {
        this.threshold = threshold;
        firstVisibleItem = -1;
        lastVisibleItem = -1;
        active = false;
    }

    public boolean isActive() {
        return this.active;
    }

    public void activate() {
        this.active = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!active) return;

        final int firstVisibleItem;
        final int lastVisibleItem;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else {
            // These equal the stored start values, so with other layout managers neither direction
            // ever fires.
            firstVisibleItem = -1;
            lastVisibleItem = -1;
        }

        // Both edges are checked on each event, so one scroll can fire both directions. Example:
        // threshold 2, 5 items all visible: first 0 gives 0 and last 4 gives 1, so PREVIOUS and
        // NEXT both fire.
        tryToLoadPrevious(firstVisibleItem);
        tryToLoadNext(lastVisibleItem, recyclerView.getAdapter().getItemCount());

        onScrollChanged();
    }

    private void tryToLoadPrevious(int firstVisibleItem) {
        if (firstVisibleItem != this.firstVisibleItem) {
            this.firstVisibleItem = firstVisibleItem;
            // The first visible position equals the number of rows above it. Example: threshold 3:
            // position 3 fires, position 4 does not.
            final int diffToStart = firstVisibleItem;
            if (diffToStart <= threshold) {
                onNearToEnd(LoadDirectionEnum.PREVIOUS);
            }
        }
    }

    private void tryToLoadNext(int lastVisibleItem, int itemCount) {
        if (lastVisibleItem != this.lastVisibleItem) {
            this.lastVisibleItem = lastVisibleItem;
            // Example: 30 items, threshold 3: last visible 27 gives 3 and fires NEXT.
            final int diffToEnd = itemCount - lastVisibleItem;
            if (diffToEnd <= threshold) {
                onNearToEnd(LoadDirectionEnum.NEXT);
            }
        }
    }

    public void reset() {
        // After a reset the next event with any visible position counts as a change and can fire
        // again.
        firstVisibleItem = -1;
        lastVisibleItem = -1;
    }

    protected abstract void onNearToEnd(final LoadDirectionEnum direction);

    protected abstract void onScrollChanged();

}
