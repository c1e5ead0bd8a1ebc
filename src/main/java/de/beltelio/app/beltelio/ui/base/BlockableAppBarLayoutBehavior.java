/*
 * Adds a blocked flag to the app bar's scrolling behavior; while it is set, the bar cannot be
 * dragged, does not join nested scrolls and ignores touches. Both constructors install the drag
 * callback, so the flag works whether the behavior is created in code or from layout attributes.
 * The flag is read on every event, so setBlocked takes effect at once.
 */
package de.beltelio.app.beltelio.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BlockableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Starts false, so a new behavior acts like the stock one until blocked.
     */
    private boolean blocked = false;

    @SuppressWarnings("unused")
    public BlockableAppBarLayoutBehavior() {
        super();
        addDragCallback();
    }

    @SuppressWarnings("unused")
    public BlockableAppBarLayoutBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addDragCallback();
    }

    private void addDragCallback() {
        this.setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull final AppBarLayout appBarLayout) {
                return !isBlocked();
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout parent, final AppBarLayout child, final View directTargetChild, final View target, final int nestedScrollAxes, final int type) {
        // Short-circuits so super is not called while blocked; returning false keeps the bar out
        // of the nested scroll, so content scrolls without collapsing or expanding it.
        return !(isBlocked()) && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return !(isBlocked()) && super.onTouchEvent(parent, child, ev);
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
