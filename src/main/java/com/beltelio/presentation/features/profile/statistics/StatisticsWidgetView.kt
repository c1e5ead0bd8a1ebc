/*
 * A base card that stacks a content view and a loading view and switches between them by
 * visibility, while subclasses fill each view through the two abstract refresh methods. Both
 * children are inflated in init without a parent and are added only on the first attach, and the
 * parent check stops them being added again when the card is re-attached. showLoadingView switches
 * at once, but showContentView waits until the refreshed content has been laid out, so stale or
 * unmeasured content is not shown.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.beltelio.presentation.common.extensions.dp

/**
 * The lint warning is suppressed because the only constructor takes layout ids, so this view can
 * only be built in code and never inflated from XML.
 */
@SuppressLint("ViewConstructor")
abstract class StatisticsWidgetView<DATA, LOADING_DATA>(context: Context,
                                                        @LayoutRes contentLayoutRes: Int,
                                                        @LayoutRes loadingLayoutRes: Int)
    : CardView(context) {

    private val contentView: View
    private val loadingView: View

    init {
        id = View.generateViewId()
        clipToOutline = false
        clipChildren = false
        radius = dp(6).toFloat()
        elevation = 0f

        // Inflating with a null root ignores the layout's own root params, and addView in
        // onAttachedToWindow supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        contentView = FrameLayout.inflate(context, contentLayoutRes, null)
        loadingView = FrameLayout.inflate(context, loadingLayoutRes, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // addView would throw for a child that already has a parent, so the children are added
        // only once.
        if (contentView.parent != null) return
        addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        // Added second, the loading view is drawn on top of the content.
        addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The subclass fills the view first. If it is already laid out with no layout pending, it is
     * revealed at once. Otherwise a one-shot listener, which removes itself, reveals it after the
     * next layout change.
     */
    fun showContentView(data: DATA) {
        refreshContentView(contentView, data)
        val newContentView: View = contentView
        // Reveal the content only once it has been laid out with the new data
        if (ViewCompat.isLaidOut(newContentView) && !newContentView.isLayoutRequested) {
            showContentView()
        } else {
            newContentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    showContentView()
                }
            })
        }
    }

    fun showLoadingView(loadingData: LOADING_DATA) {
        refreshLoadingView(loadingView, loadingData)
        // INVISIBLE keeps the hidden view's space, so the card's height does not jump when the two
        // views switch.
        contentView.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
    }

    private fun showContentView() {
        loadingView.visibility = View.INVISIBLE
        contentView.visibility = View.VISIBLE
    }

    abstract fun refreshContentView(contentView: View,
                                    data: DATA)

    abstract fun refreshLoadingView(loadingView: View,
                                    loadingData: LOADING_DATA)
}
