package com.beltelio.presentation.common.gridflow

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import de.beltelio.app.beltelio.R

/**
 * Two-column grid of components, each a view that spans one or both columns. Unlike
 * LegacyGridFlowLayout, a component may be added before the first layout: widths follow this
 * layout's width whenever it changes.
 */
class GridFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One view per component key; a component is added once and then only refreshed.
     */
    private val components: MutableMap<Any, View> = mutableMapOf()

    private val flow = Flow(context).apply {
        setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
        setVerticalStyle(Flow.CHAIN_PACKED)
        setWrapMode(Flow.WRAP_CHAIN)
        setHorizontalBias(0f)
        setVerticalAlign(Flow.VERTICAL_ALIGN_TOP)
    }

    private val horizontalGap: Int

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.GridFlowLayout, defStyleAttr, 0)
        horizontalGap = styledAttrs.getDimensionPixelSize(R.styleable.GridFlowLayout_horizontal_gap, 0)
        flow.setVerticalGap(styledAttrs.getDimensionPixelSize(R.styleable.GridFlowLayout_vertical_gap, 0))
        styledAttrs.recycle()

        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        addView(flow, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
    }

    /**
     * Adds the component on its first call, then shows [data] in it.
     */
    fun <DATA, COMPONENT> upsertComponent(component: COMPONENT, data: DATA)
        where COMPONENT : View, COMPONENT : GridFlowComponent<DATA> {
        if (components[component.key] == null) {
            // Flow references its views by id
            component.id = View.generateViewId()
            addView(component, LayoutParams(getComponentWidth(component.spanCount), LayoutParams.WRAP_CONTENT))
            flow.addView(component)
            components[component.key] = component
        }
        component.showContentView(data)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            // Posted, as a layout pass may not be requested from within one
            post {
                components.values.forEach { view ->
                    view.layoutParams = view.layoutParams.apply {
                        width = getComponentWidth((view as GridFlowComponent<*>).spanCount)
                    }
                }
            }
        }
    }

    /**
     * Width of spanCount columns with the gaps between them: width 1000 and gap 20 give 490 for
     * one column and 1000 for two. Before the first layout the width is 0, and so is the result.
     */
    private fun getComponentWidth(spanCount: Int): Int {
        if (width <= 0) return 0
        val columnWidth = (width - horizontalGap * (COLUMN_AMOUNT - 1)) / COLUMN_AMOUNT
        return columnWidth * spanCount + horizontalGap * (spanCount - 1)
    }

    private companion object {
        const val COLUMN_AMOUNT = 2
    }
}
