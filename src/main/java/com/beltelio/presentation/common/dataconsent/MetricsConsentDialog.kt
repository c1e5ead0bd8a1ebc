package com.beltelio.presentation.common.dataconsent

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.beltelio.shared.R

/**
 * Asks for consent to store vital data (weight, height, measurements). The positive button runs
 * the listener set with [setPositiveButtonListener]; either button closes the dialog.
 */
class MetricsConsentDialog(context: Context) :
    AlertDialog(ContextThemeWrapper(context, R.style.Beltelio), de.beltelio.app.beltelio.R.style.Beltelio_AlertDialog) {

    private var onPositive: () -> Unit = {}

    init {
        setTitle(R.string.settings_consent_vital_data_popup_on_title)
        setMessage(context.getString(R.string.settings_consent_vital_data_popup_on_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.settings_consent_vital_data_popup_on_positive)) { _, _ ->
            onPositive()
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.settings_consent_vital_data_popup_on_negative)) { _, _ -> }
    }

    fun setPositiveButtonListener(listener: () -> Unit) {
        onPositive = listener
    }
}
