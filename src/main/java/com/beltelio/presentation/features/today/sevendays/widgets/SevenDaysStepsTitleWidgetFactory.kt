/*
 * Supplies the two-span TITLE_STEPS header cell of the seven-days grid. The
 * SevenDaysStepsTitleView is created and never given data, so both show methods leave it as it was
 * constructed.
 */
package com.beltelio.presentation.features.today.sevendays.widgets

import android.content.Context
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator
import com.beltelio.presentation.entities.sevendays.SevenDaysType
import com.beltelio.presentation.features.today.sevendays.SevenDaysStepsTitleView

class SevenDaysStepsTitleWidgetFactory :
    GridWidgetViewCreator<SevenDaysStepsTitleView, Unit> {
    override val key: SevenDaysType = SevenDaysType.TITLE_STEPS
    override val spanCount: Int = 2

    override fun createView(context: Context): SevenDaysStepsTitleView {
        return SevenDaysStepsTitleView(context)
    }

    /**
     * Nothing to bind, because Unit carries no data.
     */
    override fun showContentView(view: SevenDaysStepsTitleView, data: Unit) {
    }

    override fun showEmptyStateView(view: SevenDaysStepsTitleView) {
    }
}
