/*
 * Supplies the two-span CARD_STEPS cell of the seven-days grid. createView builds a
 * SevenDaysStepsView, and showContentView passes that view the average and today's step counts
 * taken from a SevenDaysSteps.
 */
package com.beltelio.presentation.features.today.sevendays.widgets

import android.content.Context
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator
import com.beltelio.presentation.entities.sevendays.SevenDaysSteps
import com.beltelio.presentation.entities.sevendays.SevenDaysType
import com.beltelio.presentation.features.today.sevendays.SevenDaysStepsView

class SevenDaysStepsWidgetFactory :
    GridWidgetViewCreator<SevenDaysStepsView, SevenDaysSteps> {
    override val key: SevenDaysType = SevenDaysType.CARD_STEPS
    override val spanCount: Int = 2

    override fun createView(context: Context): SevenDaysStepsView {
        return SevenDaysStepsView(context)
    }

    override fun showContentView(view: SevenDaysStepsView, data: SevenDaysSteps) {
        // The average comes first and today's count second, in that order.
        view.setData(data.averageSteps, data.todaysSteps)
    }

    /**
     * With no step data the view is left as it was.
     */
    override fun showEmptyStateView(view: SevenDaysStepsView) {
    }
}
