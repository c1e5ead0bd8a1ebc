// Stand-in for Anko (its commons, layouts, constraint-layout, cardview and recyclerview DSLs), which no
// registry here serves: a small view-building DSL over the plain Android widgets. Only the members the
// app calls; each builder creates the widget, runs its init block, then adds it to the receiver.
@file:Suppress("PackageDirectoryMismatch", "FunctionName", "ClassName")

package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.view.ContextThemeWrapper

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Builds a view tree for an owner (an activity, fragment or view). */
interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/** The root of a built tree: the first view added to it becomes [view]. */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        check(myView == null) { "View is already set: $myView" }
        myView = view
        // In this stub, only a context that is itself an Activity gets the view as its content,
        // and any other context is skipped without error. Anko instead unwraps a ContextWrapper to
        // reach its activity, and throws IllegalStateException when it finds none.
        if (setContentView) (ctx as? Activity)?.setContentView(view)
    }
}

/** Creates the view with [factory] (in a themed context when [theme] is not 0), runs [init], adds it. */
inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val base = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalArgumentException("$this is neither a ViewGroup nor an AnkoContext")
    }
    val view = factory(if (theme != 0) ContextThemeWrapper(base, theme) else base)
    view.init()
    addAnkoView(view)
    return view
}

@PublishedApi
internal fun ViewManager.addAnkoView(view: View) {
    val params = view.layoutParams
    if (this is ViewGroup && params == null) addView(view) else addView(view, params)
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height, gravity).apply(init)
        return this
    }
}

inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView(::View, 0, init)
inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, 0, init)
inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(::ImageView, 0, init)
inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = ankoView(::CheckBox, 0, init)
inline fun ViewManager.switch(init: Switch.() -> Unit = {}): Switch = ankoView(::Switch, 0, init)
inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView(::Space, 0, init)
inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout = ankoView(::_FrameLayout, 0, init)
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout = ankoView(::_LinearLayout, 0, init)
inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

/** Resolves a theme attribute; throws when the theme does not define it. */
fun Context.attr(@AttrRes value: Int): TypedValue {
    val ret = TypedValue()
    require(theme.resolveAttribute(value, ret, true)) { "Failed to resolve attribute: $value" }
    return ret
}

fun View.attr(@AttrRes value: Int): TypedValue = context.attr(value)

/**
 * Getters that fail in this stub throw UnsupportedOperationException, whereas Anko's throw its own
 * AnkoException.
 */
private const val NO_GETTER = "Property does not have a getter"

/**
 * In this stub, a view whose background is a ColorDrawable returns that drawable's color, while
 * Anko's getter throws for every view.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: throw UnsupportedOperationException(NO_GETTER)
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setBackgroundResource(v)

var TextView.textResource: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setText(v)

var TextView.lines: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setLines(v)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setMargins(v, v, v, v)
