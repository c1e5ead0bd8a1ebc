// Stand-in for Anko's constraint-layout DSL (see org/jetbrains/anko/Anko.kt): builds an AndroidX
// ConstraintLayout and writes "SIDE of view to SIDE of target margin m" connections into a ConstraintSet.
@file:Suppress("PackageDirectoryMismatch", "ClassName")

package org.jetbrains.anko.constraint.layout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

const val matchConstraint: Int = ConstraintSet.MATCH_CONSTRAINT

open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ConstraintLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    ankoView(::_ConstraintLayout, 0, init)

/** Copies the layout's current constraints, applies [init] and writes the result back to the layout. */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit): ConstraintSetBuilder =
    ConstraintSetBuilder().also {
        it.clone(this)
        it.init()
        it.applyTo(this)
    }

class ConstraintSetBuilder : ConstraintSet() {
    enum class Side(val value: Int) {
        LEFT(ConstraintSet.LEFT),
        RIGHT(ConstraintSet.RIGHT),
        TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM),
        BASELINE(ConstraintSet.BASELINE),
        START(ConstraintSet.START),
        END(ConstraintSet.END)
    }

    class SideView(val side: Side, @IdRes val viewId: Int)
    class SideViewSide(val sideView: SideView, val targetSide: Side)
    class Connection(val from: SideView, val to: SideView, val margin: Int = 0)

    infix fun Side.of(@IdRes viewId: Int) = SideView(this, viewId)
    infix fun Side.of(view: View) = SideView(this, view.id)
    infix fun SideView.to(targetSide: Side) = SideViewSide(this, targetSide)
    infix fun SideViewSide.of(@IdRes targetViewId: Int) = Connection(sideView, SideView(targetSide, targetViewId))
    infix fun SideViewSide.of(targetView: View) = this of targetView.id
    infix fun Connection.margin(margin: Int) = Connection(from, to, margin)

    fun connect(vararg connections: Connection) {
        for (c in connections) {
            connect(c.from.viewId, c.from.side.value, c.to.viewId, c.to.side.value, c.margin)
        }
    }

    /** Connections of one view: inside, "SIDE to SIDE of target" starts at this view. */
    operator fun View.invoke(init: ViewConstraintBuilder.() -> Unit) = ViewConstraintBuilder(id).init()
    operator fun Int.invoke(init: ViewConstraintBuilder.() -> Unit) = ViewConstraintBuilder(this).init()

    inner class ViewConstraintBuilder(@IdRes private val viewId: Int) {
        inner class SidePair(val side: Side, val targetSide: Side)

        infix fun Side.to(targetSide: Side) = SidePair(this, targetSide)
        infix fun SidePair.of(@IdRes targetViewId: Int) =
            Connection(SideView(side, viewId), SideView(targetSide, targetViewId))
        infix fun SidePair.of(targetView: View) = this of targetView.id

        fun connect(vararg connections: Connection) = this@ConstraintSetBuilder.connect(*connections)
    }
}
