/*
 * Wraps AppBarLayout.Behavior so that one flag, set through setLocked, blocks both ways the bar
 * moves: user drags through the drag callback and content scrolling through onStartNestedScroll.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour that neither drags nor follows nested scrolling while it is locked.
 */
class LockableAppBarLayoutBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    /**
     * Read only when a drag or nested scroll begins, so a change takes effect at the next gesture.
     */
    private var isLocked = false

    init {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = !isLocked
        })
    }

    fun setLocked(locked: Boolean) {
        isLocked = locked
    }

    /**
     * Returning false turns down the nested scroll, so the bar does not collapse or expand with
     * the content.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = !isLocked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
