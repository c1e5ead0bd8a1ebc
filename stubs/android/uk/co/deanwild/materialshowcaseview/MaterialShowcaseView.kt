// Stand-in for the MaterialShowcaseView library, which no registry here serves: a one-time tutorial
// overlay that dims the screen around a target view and draws the caller's shape there. Only the
// members the app calls; a tutorial id that was shown once is not shown again (kept in preferences).
@file:Suppress("PackageDirectoryMismatch")

package uk.co.deanwild.materialshowcaseview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import uk.co.deanwild.materialshowcaseview.shape.Shape
import uk.co.deanwild.materialshowcaseview.target.ViewTarget

@SuppressLint("ViewConstructor")
class MaterialShowcaseView(
    private val activity: Activity,
    target: View,
    private val shape: Shape,
    shapePadding: Int,
    private val dismissOnTouch: Boolean,
    renderOverNavigationBar: Boolean,
    private val maskColor: Int,
    private val delayInMillis: Long,
    private val singleUseId: String,
) : FrameLayout(activity) {
    private val target = ViewTarget(target)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val prefs = activity.getSharedPreferences("material_showcaseview_prefs", 0)

    init {
        setWillNotDraw(false)
        shape.setPadding(shapePadding)
        fitsSystemWindows = !renderOverNavigationBar
    }

    /** Adds the overlay to the window after the delay, unless this tutorial was shown before. */
    fun show() {
        if (prefs.getBoolean(singleUseId, false)) return
        prefs.edit().putBoolean(singleUseId, true).apply()
        postDelayed({
            shape.updateTarget(target)
            (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }, delayInMillis)
    }

    fun removeFromWindow() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(maskColor, PorterDuff.Mode.SRC)
        val location = IntArray(2).also { getLocationInWindow(it) }
        val center = target.point
        shape.draw(canvas, paint, center.x - location[0], center.y - location[1])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dismissOnTouch && event.action == MotionEvent.ACTION_UP) removeFromWindow()
        return true
    }

    /** The older screens' way to set up the same overlay; show() builds and shows it. */
    class Builder(private val activity: Activity) {
        private lateinit var target: View
        private lateinit var shape: Shape
        private var shapePadding = 0
        private var dismissOnTouch = false
        private var renderOverNavigationBar = false
        private var maskColor = 0
        private var delayInMillis = 0L
        private var singleUseId = ""

        fun setTarget(target: View) = apply { this.target = target }
        fun setShapePadding(padding: Int) = apply { shapePadding = padding }
        fun setDismissOnTouch(dismissOnTouch: Boolean) = apply { this.dismissOnTouch = dismissOnTouch }
        fun renderOverNavigationBar(render: Boolean) = apply { renderOverNavigationBar = render }
        fun setMaskColour(maskColor: Int) = apply { this.maskColor = maskColor }
        fun setShape(shape: Shape) = apply { this.shape = shape }
        fun setDelay(delayInMillis: Int) = apply { this.delayInMillis = delayInMillis.toLong() }
        fun singleUse(id: String) = apply { singleUseId = id }

        fun show() = MaterialShowcaseView(activity, target, shape, shapePadding, dismissOnTouch,
            renderOverNavigationBar, maskColor, delayInMillis, singleUseId).also { it.show() }
    }
}
