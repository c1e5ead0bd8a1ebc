/*
 * The default error view inflates view_error and uses its btnRetry button for retry.
 */
package com.beltelio.presentation.common.loadstatus

import android.view.View
import android.widget.Button

import de.beltelio.app.beltelio.R

class ErrorUiDefault : BaseErrorUi.ErrorView(R.layout.view_error) {

    override fun getRetryButton(view: View): Button {
        return view.findViewById(R.id.btnRetry)
    }
}
