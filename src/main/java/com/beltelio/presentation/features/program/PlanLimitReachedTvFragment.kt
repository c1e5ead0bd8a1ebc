/*
 * TV pop-up that warns the program limit is reached and offers one action, with title, subtitle
 * and label read from string resources. The primary action opens ProgramSelectorFragment inside
 * LoaderTvActivity for a result. When that activity returns, result 6001 restarts
 * HomeFactoryActivity with finishAffinity, and any other result finishes the hosting controller.
 */
package com.beltelio.presentation.features.program

import android.app.Activity
import android.content.Intent
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.home.ProgramSelectorFragment
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.popup.PopUpTvFragment
import com.beltelio.shared.R

class PlanLimitReachedTvFragment : PopUpTvFragment<PopUpTvActivity>() {

    override val primaryActionButtonLabel: String
        get() = getString(R.string.tv_too_many_programs_warning_action)

    override val subtitle: String
        get() = getString(R.string.tv_too_many_programs_warning_description)

    /**
     * The getter always returns the resource string. A value that is set goes to the base class
     * but is never read back through this property.
     */
    override var title: String?
        get() = getString(R.string.tv_too_many_programs_warning_title)
        set(value) {
            super.title = value
        }

    override val secondaryActionButtonLabel: String? = null

    override fun getViewLayoutId(): Int = de.beltelio.app.beltelio.R.layout.fragment_popup

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the loader request are acted on. For any other request code only the
        // base handling runs.
        if (requestCode == MenuTvActivity.LOADER_ACTIVITY) {
            // On result 6001 restart HomeFactoryActivity, otherwise just finish
            when (resultCode) {
                6001 -> HomeFactoryActivity.startActivityAndFinishAffinity(controller as Activity)
                else -> controller?.finish()
            }
        }
    }

    override fun onPrimaryActionClicked() {
        startActivityForResult(LoaderTvActivity.newIntent(ProgramSelectorFragment::class.java, null), MenuTvActivity.LOADER_ACTIVITY)
    }
}
