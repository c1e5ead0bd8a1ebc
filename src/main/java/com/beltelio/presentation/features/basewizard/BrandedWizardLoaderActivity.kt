/*
 * Launches any BaseBrandedWizardFragment by its class. newIntent packs the class and an optional
 * argument bundle into the intent. onCreate creates the class reflectively, hands it the bundle
 * and adds it as the root guided step in the container. If the class is absent, cannot be
 * instantiated or is not a branded wizard fragment, the activity finishes at once.
 */
package com.beltelio.presentation.features.basewizard

import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import de.beltelio.app.beltelio.R

class BrandedWizardLoaderActivity : BaseTvActivityCompat() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        val fragmentClass = intent.getSerializableExtra(ARG_FRAGMENT_CLASS) as? Class<*>
        val fragmentArgs = intent.getBundleExtra(ARG_BUNDLE)

        val fragment = try {
            // Reflection needs a public no-argument constructor; any exception is printed and then
            // handled like a missing fragment, so the activity finishes.
            fragmentClass?.newInstance() as? BaseBrandedWizardFragment<*>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (fragment != null) {
            fragment.arguments = fragmentArgs
            GuidedStepSupportFragment.addAsRoot(this, fragment, R.id.fragmentContainer)
        } else {
            finish()
        }
    }

    /**
     * Swaps the current step without adding a back-stack entry; commit is asynchronous, so the new
     * step appears after the transaction runs.
     */
    fun replaceFragment(fragment: GuidedStepSupportFragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment)
            commit()
        }
    }

    companion object {

        private const val ARG_FRAGMENT_CLASS = "ARG_FRAGMENT_CLASS"
        private const val ARG_BUNDLE = "ARG_BUNDLE"

        fun newIntent(fragmentClass: Class<out BaseBrandedWizardFragment<BrandedWizardLoaderActivity>>, fragmentArgs: Bundle? = null): Intent =
            newIntent(BrandedWizardLoaderActivity::class.java).apply {
                putExtra(ARG_FRAGMENT_CLASS, fragmentClass)
                putExtra(ARG_BUNDLE, fragmentArgs)
            }
    }
}
