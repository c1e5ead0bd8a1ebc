// Stand-in for the Shape type of the MaterialShowcaseView library (see MaterialShowcaseView.kt
// in the folder above): what the overlay draws around its target.
@file:Suppress("PackageDirectoryMismatch")

package uk.co.deanwild.materialshowcaseview.shape

import android.graphics.Canvas
import android.graphics.Paint
import uk.co.deanwild.materialshowcaseview.target.Target

interface Shape {
    /** Draws the shape centred on (x, y). */
    fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int)

    fun updateTarget(target: Target)

    fun getTotalRadius(): Int

    fun setPadding(padding: Int)

    fun getWidth(): Int

    fun setWidth(width: Int)

    fun getHeight(): Int

    fun setHeight(height: Int)
}
