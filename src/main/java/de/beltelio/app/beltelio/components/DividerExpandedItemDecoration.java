/*
 * Draws list dividers in a RecyclerView that uses a LinearLayoutManager, but only around rows
 * whose layout_expandable view is visible. getItemOffsets reserves one divider's thickness before
 * each item and after the last adapter item. onDrawOver then paints into that space, using
 * getBounds to place each divider just before a child's margin. The orientation is read once from
 * the layout manager and cached in mOrientation for both passes.
 */
package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import de.beltelio.app.beltelio.R;

public class DividerExpandedItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * May be null, in which case no offsets are added and nothing is drawn.
     */
    private final Drawable mDivider;

    /**
     * -1 means the orientation has not yet been read from the layout manager.
     */
    private int mOrientation = -1;

    /**
     * Divider from the given drawable resource
     */
    public DividerExpandedItemDecoration(Context context, @DrawableRes int drawable) {
        mDivider = AppCompatResources.getDrawable(context, drawable);
    }

    /**
     * Divider from the listDivider attribute
     */
    public DividerExpandedItemDecoration(Context context, AttributeSet attrs) {
        // Reads the theme's listDivider drawable; the TypedArray is recycled once the drawable is
        // taken.
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.listDivider });
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerExpandedItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mDivider == null) return;
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as those being removed, get no extra space.
        if (itemPosition == RecyclerView.NO_POSITION) return;
        if (mOrientation == -1) getOrientation(parent);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved whether or not this row's divider will be drawn, so offsets do not
            // change with the expansion state.
            outRect.top = mDivider.getIntrinsicHeight();
            // Only the last adapter item also gets room below it for the closing divider.
            if (itemPosition == state.getItemCount() - 1) outRect.bottom = outRect.top;
        } else {
            outRect.left = mDivider.getIntrinsicWidth();
            if (itemPosition == state.getItemCount() - 1) outRect.right = outRect.left;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        int left = 0, right = 0, top = 0, bottom = 0, size;
        // The cached value is used when present; otherwise getOrientation reads and caches it, or
        // throws.
        int orientation = mOrientation != -1 ? mOrientation : getOrientation(parent);
        int childCount = parent.getChildCount();

        // Vertical dividers span the padded width and get their top and bottom per child;
        // horizontal ones span the padded height and get their left and right per child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            size = mDivider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = mDivider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Requires each child to contain a layout_expandable view.
            if(!shouldShow(child)) continue;
            Rect bounds = getBounds(orientation, child, left, right, top, bottom, size);
            mDivider.setBounds(bounds);
            mDivider.draw(c);

            // Divider before the next child
            if (i < childCount - 1) {
                // The next child's leading divider is drawn even if that child is not expanded, so
                // an expanded row is framed on both sides.
                bounds = getBounds(orientation, parent.getChildAt(i + 1), left, right, top, bottom, size);
                mDivider.setBounds(bounds);
                mDivider.draw(c);
            } else {
                // Divider after the last item of the adapter
                View lastView = parent.getChildAt(i);
                int lastViewPos = parent.getChildAdapterPosition(lastView);
                // Only when the last visible child is also the last adapter item, matching the
                // extra offset from getItemOffsets.
                if (lastViewPos == state.getItemCount() - 1) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastView.getLayoutParams();
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // Overwrites top and bottom, but this branch runs only for the final
                        // child, so no later child sees the changed values.
                        top = lastView.getBottom() + params.bottomMargin;
                        bottom = top + size;
                    } else {
                        left = lastView.getRight() + params.rightMargin;
                        right = left + size;
                    }
                    Rect rect = new Rect(left, top, right, bottom);
                    mDivider.setBounds(rect);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * Places the divider in the size-wide band just above, or left of, the child's margin and
     * keeps the passed-in cross-axis bounds. Example, vertical: child top 100, top margin 4 and
     * size 2 give top 94 and bottom 96.
     */
    private Rect getBounds(int orientation, View child, int left, int right, int top, int bottom, int size) {
        Rect result;
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (orientation == LinearLayoutManager.VERTICAL) {
            top = child.getTop() - params.topMargin - size;
            bottom = top + size;
        } else { //horizontal
            left = child.getLeft() - params.leftMargin - size;
            right = left + size;
        }
        result = new Rect(left, top, right, bottom);
        return result;
    }

    private boolean shouldShow(View child) {
        // Expansion is judged from the visibility of the layout_expandable view.
        return child.findViewById(R.id.layout_expandable).getVisibility() == View.VISIBLE;
    }

    /**
     * Caches the orientation on the first call; throws if the layout manager is not a
     * LinearLayoutManager.
     */
    private int getOrientation(RecyclerView parent) {
        if (mOrientation == -1) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                mOrientation = layoutManager.getOrientation();
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return mOrientation;
    }
}
