// Stand-in for the shape and target types of the MaterialShowcaseView library (see
// MaterialShowcaseView.kt in the folder above): only the members the app's shapes implement and call.
@file:Suppress("PackageDirectoryMismatch")

package uk.co.deanwild.materialshowcaseview.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

interface Target {
    /** The target's centre, in window coordinates. */
    val point: Point

    /** The target's bounds, in window coordinates. */
    val bounds: Rect
}

class ViewTarget(private val view: View) : Target {
    override val point: Point
        get() = bounds.let { Point(it.centerX(), it.centerY()) }

    override val bounds: Rect
        get() {
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            return Rect(location[0], location[1], location[0] + view.measuredWidth, location[1] + view.measuredHeight)
        }
}
