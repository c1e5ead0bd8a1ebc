/*
 * Hosts the settings wizard on TV: it colors the background from the account goal, uses the user's
 * full name and picture for the header, and adds SettingsWizardFragment as the root guided step.
 */
package com.beltelio.presentation.features.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import com.beltelio.core.extensions.toURL
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.features.basewizard.BaseWizardActivity
import de.beltelio.app.beltelio.R

class SettingsWizardActivity : BaseWizardActivity<Nothing?>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backgroundColor = color(App.instance.injection.accountManager.goal.colorId)
        // The title and image are set only when a user is present; otherwise they keep the base
        // activity's values.
        App.instance.injection.accountManager.user?.let {
            titleString = App.instance.injection.accountManager.fullName
            imageUrl = it.pictureUrl?.toURL()
        }

        // On recreation the fragment manager restores the existing step, so adding the root again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, SettingsWizardFragment.newInstance(), R.id.fragmentContainer)
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, SettingsWizardActivity::class.java)
    }
}
