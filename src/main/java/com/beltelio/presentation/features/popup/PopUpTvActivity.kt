/*
 * Hosts one popup fragment whose class and arguments arrive in the launching intent.
 * newPopupIntent packs the fragment class and an argument bundle, optionally with a Plan stored
 * inside that bundle. onCreate unpacks them, darkens the container background when a plan is
 * present, and creates the fragment only on first creation.
 */
package com.beltelio.presentation.features.popup

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.beltelio.common.models.Plan
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.base.LoaderTvActivity

import de.beltelio.app.beltelio.R

class PopUpTvActivity : LoaderTvActivity() {

    /**
     * Read from the argument bundle in onCreate; null when no plan was passed or the stored value
     * is not a Plan.
     */
    var plan: Plan? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // Without an argument bundle the activity keeps the empty layout and plan stays null.
        val fragmentArgs: Bundle = intent.getBundleExtra(ARG_FRAGMENT_ARGS) ?: return
        plan = fragmentArgs.getSerializable(ARG_PLAN) as? Plan
        plan?.let {
            findViewById<FrameLayout>(R.id.fragmentContainer)
                .setBackgroundResource(com.beltelio.shared.R.color.black_20)
        }

        // On recreation the fragment manager restores the fragment already shown, so adding it
        // again would stack a duplicate.
        if (savedInstanceState != null) return

        val fragmentClass = intent.getSerializableExtra(ARG_FRAGMENT_CLASS) as Class<out Fragment>
        // Created through its no-argument constructor by reflection, so any fragment class passed
        // here needs one.
        val fragment = fragmentClass.newInstance()
        fragment.arguments = fragmentArgs
        showFragmentInContainer(fragment, addToBackStack = false)
    }

    companion object {
        const val ARG_FRAGMENT_CLASS = "ARG_FRAGMENT_CLASS"
        const val ARG_FRAGMENT_ARGS = "ARG_FRAGMENT_ARGS"
        const val ARG_PLAN = "ARG_PLAN"

        private fun newIntent(): Intent {
            return newIntent(PopUpTvActivity::class.java)
        }

        fun newPopupIntent(fragmentClass: Class<out Fragment>?, fragmentArgs: Bundle? = Bundle()): Intent {
            return newIntent().apply {
                putExtra(ARG_FRAGMENT_CLASS, fragmentClass)
                putExtra(ARG_FRAGMENT_ARGS, fragmentArgs)
            }
        }

        fun newPopupIntent(fragmentClass: Class<out Fragment>?, fragmentArgs: Bundle, plan: Plan): Intent {
            // Changes the caller's bundle by adding the plan under ARG_PLAN before delegating to
            // the other overload.
            fragmentArgs.putSerializable(ARG_PLAN, plan)
            return newPopupIntent(fragmentClass, fragmentArgs)
        }
    }
}
