/*
 * Supplies the CARD_PERMISSIONS cell of the seven-days grid, a SevenDaysInfoView with a
 * permissions title and a button. The content data is the click action itself. It goes unchanged
 * into SevenDaysInfoData, so whoever supplies the data decides what a button press does.
 */
package com.beltelio.presentation.features.today.sevendays.widgets

import android.content.Context
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator
import com.beltelio.presentation.entities.sevendays.SevenDaysInfoData
import com.beltelio.presentation.entities.sevendays.SevenDaysType
import com.beltelio.presentation.features.today.sevendays.SevenDaysInfoView
import com.beltelio.shared.R

class SevenDaysPermissionsWidgetFactory :
    GridWidgetViewCreator<SevenDaysInfoView, () -> Unit> {
    override val key: SevenDaysType = SevenDaysType.CARD_PERMISSIONS
    override val spanCount: Int = 2

    override fun createView(context: Context): SevenDaysInfoView {
        return SevenDaysInfoView(context)
    }

    /**
     * The lambda is stored in the view's data and is not called here; it runs only when the button
     * is pressed.
     */
    override fun showContentView(view: SevenDaysInfoView, data: () -> Unit) {
        view.setData(
            SevenDaysInfoData(
                titleRes = R.string.seven_days_widget_permissions,
                buttonTextRes = R.string.seven_days_widget_permissions_button,
                onButtonClick = data
            )
        )
    }

    /**
     * No empty state, so the view keeps whatever it last showed.
     */
    override fun showEmptyStateView(view: SevenDaysInfoView) {
    }
}
