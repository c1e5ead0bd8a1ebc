/*
 * Two-column grid built on ConstraintLayout, holding one view per widget key and arranged by a
 * wrapping Flow helper. The first upsert for a key asks the GridWidgetViewCreator for a view,
 * sizes it from spanCount and the current width, and registers it in gridViews. Every later lookup
 * and visibility call reads that map. Later upserts reuse the view and only render its content,
 * empty or loading state. Widgets must be added after layout, since their widths need a known
 * width.
 */
package com.beltelio.presentation.common.gridflow

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import de.beltelio.app.beltelio.R

@Deprecated("Use GridFlowLayout2")
class LegacyGridFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by each creator's key. Entries are never removed, so a view and its width persist for
     * the layout's life.
     */
    private val gridViews: MutableMap<Any, View> = mutableMapOf()

    /**
     * Spread-inside chains pin the first and last view of a row to the edges, so two one-span
     * widgets are separated by horizontalGap. Full rows wrap to a new line, packed at the top.
     */
    private val flow = Flow(context).apply {
        setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
        setVerticalStyle(Flow.CHAIN_PACKED)
        setWrapMode(Flow.WRAP_CHAIN)
        setHorizontalBias(0f)
        setVerticalAlign(Flow.VERTICAL_ALIGN_TOP)
    }

    private val horizontalGap: Int

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.GridFlowLayout,
            defStyleAttr,
            0
        )
        horizontalGap = styledAttrs.getDimensionPixelSize(
            R.styleable.GridFlowLayout_horizontal_gap,
            0
        )
        flow.setVerticalGap(
            styledAttrs.getDimensionPixelSize(
                R.styleable.GridFlowLayout_vertical_gap,
                0
            )
        )
        styledAttrs.recycle()

        // Does nothing unless a LayoutTransition is set, for example through animateLayoutChanges;
        // CHANGING then also animates bounds changes.
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        addView(flow, createFlowLayoutParams())
    }

    /**
     * Data takes precedence over showEmptyState. With null data and no empty state, the view is
     * still created but left GONE.
     */
    fun <VIEW : View, DATA> upsertWidget(
        widgetViewCreator: GridWidgetViewCreator<VIEW, DATA>,
        data: DATA?,
        showEmptyState: Boolean = false
    ) {
        // Add view if there's no view for this widget
        addWidgetViewComponent(widgetViewCreator)

        if (data != null) {
            // Refresh widget with data
            refreshWidget(widgetViewCreator, data)
        } else if (showEmptyState) {
            // Refresh widget with empty state
            showEmptyState(widgetViewCreator)
        }

        getView(widgetViewCreator)?.visibility =
            if (data != null || showEmptyState) View.VISIBLE else View.GONE
    }

    /**
     * Never changes visibility, so a widget hidden by hideAllWidgetItems or
     * setWidgetItemViewsVisibility stays hidden here.
     */
    fun <VIEW : View, DATA, LOADING_DATA : Any> upsertWidget(
        widgetViewCreator: GridLoadingWidgetViewCreator<VIEW, DATA, LOADING_DATA>,
        data: DATA?,
        loadingData: LOADING_DATA
    ) {
        // Add view if there's no view for this widget
        addWidgetViewComponent(widgetViewCreator)

        if (data == null) {
            // Show loading screen
            showLoadingScreen(widgetViewCreator, loadingData)
        } else {
            // Refresh widget with data
            refreshWidget(widgetViewCreator, data)
        }
    }

    /**
     * No-op for a key that has no view yet.
     */
    fun setWidgetItemViewsVisibility(key: Any, isVisible: Boolean) {
        gridViews[key]?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun hideAllWidgetItems() {
        for (view in gridViews) {
            view.value.visibility = GONE
        }
    }

    private fun <VIEW : View> getView(widgetFactory: GridWidgetViewCreator<VIEW, *>): VIEW? =
        gridViews[widgetFactory.key] as? VIEW

    private fun addWidgetViewComponent(factory: GridWidgetViewCreator<*, *>) {
        // Width is computed only here, so a later size change does not resize existing widgets.
        if (gridViews[factory.key] == null) {
            val view = factory.createView(context).apply {
                // Adding an arbitrary, unique Id so the ConstraintLayout can recognize the view
                id = View.generateViewId()
            }

            addView(
                view,
                ConstraintLayout.LayoutParams(
                    getWidgetWidth(factory.spanCount),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Flow references the view by its generated id, so the view must also be a child of
            // this layout, added just above.
            flow.addView(view)
            gridViews[factory.key] = view
        }
    }

    /**
     * Constraining start and end to the parent with MATCH_CONSTRAINT stretches the Flow across the
     * full width used for widget sizing.
     */
    private fun createFlowLayoutParams() = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    private fun getWidgetWidth(spanCount: Int): Int {
        if (width <= 0) {
            throw IllegalStateException("GridFlowLayout has 0 width, only add widgets inside doOnLayout()")
        }

        // Example: width 1000 and horizontalGap 20 give a column of 490. Span 1 is 490; span 2 is
        // 980 + 20 = 1000, covering the gap it spans.
        val totalHorizontalGapsWidth = horizontalGap * (COLUMN_AMOUNT - 1)
        val columnWidth = (width - totalHorizontalGapsWidth) / COLUMN_AMOUNT
        val spanWidth = columnWidth * spanCount

        return spanWidth + horizontalGap * (spanCount - 1)
    }

    private fun <VIEW : View, DATA> refreshWidget(
        widgetViewCreator: GridWidgetViewCreator<VIEW, DATA>,
        data: DATA
    ) = getView(widgetViewCreator)?.let { widgetViewCreator.showContentView(it, data) }

    private fun <VIEW : View, DATA> showEmptyState(widgetViewCreator: GridWidgetViewCreator<VIEW, DATA>) =
        getView(widgetViewCreator)?.let { widgetViewCreator.showEmptyStateView(it) }

    private fun <VIEW : View, LoadingData> showLoadingScreen(
        widgetViewCreator: GridLoadingWidgetViewCreator<VIEW, *, LoadingData>,
        loadingData: LoadingData
    ) = getView(widgetViewCreator)?.let { widgetViewCreator.showLoadingView(it, loadingData) }

    companion object {
        private const val COLUMN_AMOUNT = 2
    }
}
