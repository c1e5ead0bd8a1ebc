/*
 * Shows and dismisses a progress step over the current wizard while a request runs, and reports
 * failures with a toast. isDisplaying records whether a progress step was pushed. Because of it,
 * repeated progress calls add only one step, and the dismiss calls pop the back stack only after
 * such a push.
 */
package com.beltelio.presentation.features.basewizard

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.fragment.app.FragmentActivity
import com.beltelio.shared.R

class WizardNetworkUI(private val context: FragmentActivity) {

    private var isDisplaying: Boolean = false

    fun getContext(): Context = context

    fun displayContent() {
        if (isDisplaying) {
            isDisplaying = false
            if (context.supportFragmentManager.backStackEntryCount > 0) {
                context.supportFragmentManager.popBackStack()
            }
        }
    }

    @UiThread
    fun displayNetworkError() {
        if (isDisplaying) {
            isDisplaying = false
            if (context.supportFragmentManager.backStackEntryCount > 0) {
                context.supportFragmentManager.popBackStack()
            }
        }

        // The toast is shown whether or not a progress step was open.
        Toast.makeText(getContext(), R.string.network_issue, Toast.LENGTH_SHORT).show()
    }

    fun displayNetworkProgress(@StringRes networkProgressText: Int) {
        if (isDisplaying) {
            return
        }

        GuidedStepSupportFragment.add(
            context.supportFragmentManager,
            ProgressWizardFragment.newInstance(networkProgressText)
        )

        isDisplaying = true
    }

    fun forceLogout() {
    }
}
