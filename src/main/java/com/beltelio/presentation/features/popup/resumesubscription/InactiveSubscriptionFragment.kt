/*
 * Shows a popup fragment with two buttons: one opens a service dialog with an
 * inactive-subscription email subject, and the other closes the popup.
 */
package com.beltelio.presentation.features.popup.resumesubscription

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.beltelio.presentation.features.popup.PopupActivity
import com.beltelio.presentation.features.popup.PopupFragment
import com.beltelio.presentation.features.settings.showServiceDialog
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR
import java.io.Serializable

class InactiveSubscriptionFragment : PopupFragment<Serializable>() {

    /**
     * When the controller is null, the safe call makes this do nothing; finishActivity = false
     * keeps the popup activity open behind the dialog.
     */
    private fun showServiceDialog() {
        (controller as PopupActivity<*>?)?.showServiceDialog(
            subjectResId = R.string.email_subject_inactive,
            finishActivity = false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            findViewById<Button>(AppR.id.btnCustomerSupport).setOnClickListener { showServiceDialog() }
            findViewById<Button>(AppR.id.btnIgnore).setOnClickListener { close() }
        }
    }

    /**
     * The layout must contain btnCustomerSupport and btnIgnore, because onViewCreated looks both
     * up by id and sets their listeners.
     */
    override fun getViewLayoutId(): Int = AppR.layout.fragment_inactive_subscription
}
