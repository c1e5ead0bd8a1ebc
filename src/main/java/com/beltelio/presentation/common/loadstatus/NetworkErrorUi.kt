/*
 * The network error view uses view_network_error, with a FallbackView's text button as the retry
 * control.
 */
package com.beltelio.presentation.common.loadstatus

import android.view.View
import android.widget.TextView

import com.beltelio.presentation.common.FallbackView

import de.beltelio.app.beltelio.R

class NetworkErrorUi : BaseErrorUi.ErrorView(R.layout.view_network_error) {

    override fun getRetryButton(view: View): TextView? {
        // The as? cast yields null if layoutNoInternet is absent or not a FallbackView. In that
        // case no retry listener is attached.
        val errorView = view.findViewById<View>(R.id.layoutNoInternet) as? FallbackView
        return errorView?.textButton
    }
}
