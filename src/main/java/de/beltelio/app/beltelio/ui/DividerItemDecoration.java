/*
 * Works in two passes that RecyclerView runs for each laid-out child. getItemOffsets reserves
 * space the size of the divider's intrinsic height or width, and onDrawOver paints the divider
 * into that space through draw. Both passes ask isVertical for the orientation and consult
 * showFirstDivider and showLastDivider.
 */
package de.beltelio.app.beltelio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the drawable as a divider before each item, before the first one and after the last one
 * only when asked to. Requires a LinearLayoutManager.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(final Context context, @DrawableRes final int drawable,
                                 final boolean showFirstDivider, final boolean showLastDivider) {
        // AppCompatResources.getDrawable may return null; both passes then skip their offsets and
        // drawing.
        this.divider = AppCompatResources.getDrawable(context, drawable);
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes back for a view that is no longer bound to an adapter position, such
        // as one being removed; such a view gets no offset.
        if (divider == null || position == RecyclerView.NO_POSITION || (position == 0 && !showFirstDivider)) {
            return;
        }
        // With 5 items, only position 4 counts as last, and only when showLastDivider is set.
        final boolean last = showLastDivider && position == state.getItemCount() - 1;
        if (isVertical(parent)) {
            // A vertical list leaves room above each item. For example, a 2 px divider gives top
            // 2, and the last item also gets bottom 2 for the trailing divider.
            outRect.top = divider.getIntrinsicHeight();
            if (last) outRect.bottom = outRect.top;
        } else {
            outRect.left = divider.getIntrinsicWidth();
            if (last) outRect.right = outRect.left;
        }
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        // Only attached children are visited, so dividers are painted for the items on screen, on
        // top of the items because this is onDrawOver.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position != 0 || showFirstDivider) {
                draw(c, parent, child, true);
            }
            if (showLastDivider && position == state.getItemCount() - 1) {
                draw(c, parent, child, false);
            }
        }
    }

    /**
     * Before the child (above or left of it, outside its margin) or after it.
     */
    private void draw(final Canvas c, final RecyclerView parent, final View child, final boolean before) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (isVertical(parent)) {
            // If the child's top is 100 with a top margin of 8 and a 2 px divider, the divider
            // spans 90 to 92, which is the inset getItemOffsets reserved outside the margin.
            final int top = before ? child.getTop() - params.topMargin - divider.getIntrinsicHeight()
                    : child.getBottom() + params.bottomMargin;
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + divider.getIntrinsicHeight());
        } else {
            final int left = before ? child.getLeft() - params.leftMargin - divider.getIntrinsicWidth()
                    : child.getRight() + params.rightMargin;
            divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                    parent.getHeight() - parent.getPaddingBottom());
        }
        divider.draw(c);
    }

    private boolean isVertical(final RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            // GridLayoutManager extends LinearLayoutManager and passes this check; any other
            // layout manager throws on the first offset or draw pass.
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;
    }
}
