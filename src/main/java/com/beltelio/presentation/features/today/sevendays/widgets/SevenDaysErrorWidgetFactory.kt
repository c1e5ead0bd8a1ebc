/*
 * Builds and fills the grid cell for the CARD_ERROR entry of the seven-days section. createView
 * makes a SevenDaysInfoView, and showContentView ignores its Unit data and gives that view a fixed
 * error title with no button.
 */
package com.beltelio.presentation.features.today.sevendays.widgets

import android.content.Context
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator
import com.beltelio.presentation.entities.sevendays.SevenDaysInfoData
import com.beltelio.presentation.entities.sevendays.SevenDaysType
import com.beltelio.presentation.features.today.sevendays.SevenDaysInfoView
import com.beltelio.shared.R

class SevenDaysErrorWidgetFactory :
    GridWidgetViewCreator<SevenDaysInfoView, Unit> {
    override val key: SevenDaysType = SevenDaysType.CARD_ERROR
    /**
     * Two spans, against the single span each SevenDaysTotalWidgetFactory card takes.
     */
    override val spanCount: Int = 2

    override fun createView(context: Context): SevenDaysInfoView {
        return SevenDaysInfoView(context)
    }

    override fun showContentView(view: SevenDaysInfoView, data: Unit) {
        view.setData(
            SevenDaysInfoData(
                titleRes = R.string.seven_days_widget_error
            )
        )
    }

    /**
     * Left empty, so an empty state leaves the view as it was created or last filled.
     */
    override fun showEmptyStateView(view: SevenDaysInfoView) {
    }
}
