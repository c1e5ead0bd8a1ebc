package com.beltelio.presentation.common.itemdecoration

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    val context: Context,
    resId: Int,
    private val showFirstDivider: Boolean = false,
    private val showLastDivider: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = AppCompatResources.getDrawable(context, resId)
    /**
     * -1 means not yet resolved; getOrientation caches the result, so a later orientation change
     * is not picked up.
     */
    private var orientation: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        divider ?: return

        val left: Int
        val right: Int
        val top: Int
        val bottom: Int

        val childPosition = parent.getChildAdapterPosition(view)
        // Items with no position get no offset; the first item gets one only with
        // showFirstDivider.
        if (childPosition == RecyclerView.NO_POSITION ||
            (childPosition == 0 && !showFirstDivider)
        ) {
            return
        }

        val currentOrientation = if (orientation == -1) getOrientation(parent) else orientation
        // Space is reserved before each item, above it when vertical and left of it otherwise,
        // plus after the last item when showLastDivider is set.
        if (currentOrientation == LinearLayoutManager.VERTICAL) {
            // Vertical RecyclerView
            // Get first item bounds
            top = divider.intrinsicHeight
            outRect.top = top

            // Get last item bounds
            if (showLastDivider && childPosition == state.itemCount - 1) {
                bottom = top
                outRect.bottom = bottom
            }
        } else {
            // Horizontal RecyclerView
            // RecyclerView is LTR by default
            // Get first item bounds
            left = divider.intrinsicWidth
            outRect.left = left

            // Get last item bounds
            if (showLastDivider && childPosition == state.itemCount - 1) {
                right = left
                outRect.right = right
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            super.onDrawOver(c, parent, state)
            return
        }

        // Initialize needed objects
        val dividerWidth: Int
        val dividerHeight: Int
        var dividerLeft: Int
        var dividerTop: Int
        var dividerRight: Int
        var dividerBottom: Int

        val currentOrientation = if (orientation == -1) getOrientation(parent) else orientation
        // In a vertical list dividers span the padded width; in a horizontal list, the padded
        // height.
        if (currentOrientation == LinearLayoutManager.VERTICAL) {
            // Vertical RecyclerView
            // Initialize height value
            dividerHeight = divider.intrinsicHeight

            // Initialize left and right bounds
            dividerLeft = parent.paddingLeft
            dividerRight = parent.width - parent.paddingRight

            dividerWidth = 0
            dividerTop = 0
            dividerBottom = 0
        } else {
            // Horizontal RecyclerView
            // RecyclerView is LTR by default
            // Initialize width value
            dividerWidth = divider.intrinsicWidth

            // Initialize top and bottom bounds
            dividerTop = parent.paddingTop
            dividerBottom = parent.height - parent.paddingBottom

            dividerHeight = 0
            dividerLeft = 0
            dividerRight = 0
        }

        // Like getItemOffsets, the first-divider test uses each child's adapter position.
        parent.children.forEach { view ->
            if (showFirstDivider || parent.getChildAdapterPosition(view) != 0) {
                val params = view.layoutParams as RecyclerView.LayoutParams

                if (currentOrientation == LinearLayoutManager.VERTICAL) {
                    // Vertical RecyclerView
                    // Initialize bottom and top bounds
                    dividerTop =
                        view.top - params.topMargin - dividerHeight
                    dividerBottom = dividerTop + dividerHeight
                } else {
                    // Horizontal RecyclerView
                    // Initialize left and right bounds
                    dividerLeft = view.left - params.leftMargin
                    dividerRight = dividerLeft + dividerWidth
                }

                // Set bounds and draw the item divider
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(c)
            }
        }

        // Draw bottom or right divider with a bounds similar to last item
        val childCount = parent.childCount
        // Drawn after the last child's bottom or right margin, only when its position equals
        // state.itemCount - 1.
        if (showLastDivider && childCount > 0) {
            val lastChild = parent.getChildAt(childCount - 1)
            if (parent.getChildAdapterPosition(lastChild) == state.itemCount - 1) {
                val params = lastChild.layoutParams as RecyclerView.LayoutParams

                if (currentOrientation == LinearLayoutManager.VERTICAL) {
                    // Vertical RecyclerView
                    dividerTop = lastChild.bottom + params.bottomMargin
                    dividerBottom = dividerTop + dividerHeight
                } else {
                    // Horizontal RecyclerView
                    // RecyclerView is LTR by default
                    dividerLeft = lastChild.right + params.rightMargin
                    dividerRight = dividerLeft + dividerWidth
                }

                // Set bounds and draw the item divider
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(c)
            }
        }
    }

    private fun getOrientation(parent: RecyclerView): Int {
        if (orientation == -1) {
            // Throws for any non-linear layout manager; GridLayoutManager passes because it
            // extends LinearLayoutManager.
            val layoutManager = parent.layoutManager as? LinearLayoutManager
                ?: throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")

            // Any value other than HORIZONTAL is treated as vertical.
            orientation = when (layoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> LinearLayoutManager.HORIZONTAL
                else -> LinearLayoutManager.VERTICAL
            }
        }
        return orientation
    }
}
