/*
 * Abstract card that stacks a content view and a loading view in one frame and toggles which of
 * them is visible. Both views are inflated at construction but added only when the card is
 * attached to a window. Subclasses fill them through refreshContentView and refreshLoadingView,
 * which the two public show methods call before switching visibility.
 */
package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.beltelio.presentation.common.extensions.dp

@SuppressLint("ViewConstructor")
abstract class StatisticsWidgetView<DATA, LOADING_DATA>(
    context: Context,
    contentLayoutRes: Int,
    loadingLayoutRes: Int,
) : CardView(context) {

    private val contentView: View
    private val loadingView: View

    init {
        id = View.generateViewId()
        clipToOutline = false
        clipChildren = false
        radius = dp(6).toFloat()
        elevation = 0f

        // Inflated without a parent, so the layout params come from the addView calls in
        // onAttachedToWindow.
        contentView = View.inflate(context, contentLayoutRes, null)
        loadingView = View.inflate(context, loadingLayoutRes, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The parent checks stop a second addView, which would throw, when the card is detached
        // and attached again.
        if (contentView.parent == null) addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (loadingView.parent == null) addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The data is bound first. If the view has not been laid out yet, or a layout is still
     * pending, the switch waits for the next layout pass. The one-shot listener removes itself, so
     * it fires only once.
     */
    fun showContentView(data: DATA) {
        refreshContentView(contentView, data)

        if (contentView.isLaidOut && !contentView.isLayoutRequested) {
            showContentView()
        } else {
            contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    showContentView()
                }
            })
        }
    }

    fun showLoadingView(loadingData: LOADING_DATA) {
        refreshLoadingView(loadingView, loadingData)

        // INVISIBLE, not GONE, so the hidden view still takes up space and the card's height stays
        // steady across switches.
        contentView.isInvisible = true
        loadingView.isVisible = true
    }

    private fun showContentView() {
        loadingView.isInvisible = true
        contentView.isVisible = true
    }

    abstract fun refreshContentView(contentView: View, data: DATA)

    abstract fun refreshLoadingView(loadingView: View, loadingData: LOADING_DATA)
}
