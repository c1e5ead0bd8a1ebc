/*
 * Hosts a single fragment whose class and argument bundle arrive as intent extras. newIntent packs
 * them, onCreate creates the class by reflection and places it in the container, and a failed
 * creation closes the activity. It also takes part in a result handshake with the menu:
 * openProgramMenuItem returns RESULT_OK with the open-programs flag, and onActivityResult reacts
 * to that same flag by selecting the programs entry when a MenuTvFragment is current.
 */
package com.beltelio.presentation.features.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.features.basewizard.WizardController
import de.beltelio.app.beltelio.R

/**
 * @deprecated Don't use an Activity use [BaseTvFragment] instead (this also uses networkUI!)
 */
@Deprecated(message = "Don't use an Activity use BaseTvFragment instead (this also uses networkUI!)")
open class LoaderTvActivity : BackgroundTvActivity(), WizardController {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries data is inspected; cancelled or empty results
        // change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return // bail out
        }
        if (data.getBooleanExtra(MenuTvActivity.OPEN_PROGRAMS_ARGS, false)) {
            val currentFragment = currentFragment
            if (currentFragment is MenuTvFragment) {
                currentFragment.setSelectedPosition(MenuItemEnum.PROGRAMS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the fragment extra, onCreate stops after the base setup and sets no layout or
        // fragment.
        if (!intent.hasExtra(ARG_FRAGMENT)) {
            return
        }
        setContentView(R.layout.activity_fragment_container)
        val fragmentClassSerializable = intent.getSerializableExtra(ARG_FRAGMENT)
        // The extra comes back as a Serializable, so anything that is not a Class is treated like
        // a missing fragment and ends in finish().
        val fragmentClass = if (fragmentClassSerializable is Class<*>) fragmentClassSerializable else null
        val fragmentArgs = intent.getBundleExtra(ARG_BUNDLE)
        var firstFragment: Fragment? = null
        try {
            if (fragmentClass != null) {
                // Reflection needs a public no-argument constructor; instantiation and access
                // exceptions are caught and printed, leaving firstFragment null.
                firstFragment = fragmentClass.newInstance() as Fragment
            }
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        if (firstFragment != null) {
            // The bundle is attached before the fragment is shown; a null bundle leaves the
            // fragment without arguments.
            firstFragment.arguments = fragmentArgs
            showFragmentInContainer(firstFragment, addToBackStack = false)
        } else {
            // Something went wrong
            finish()
        }
    }

    override val backgroundColor: Int = 0

    override val imageUrl: String? = null

    override val titleString: String? = null

    override val progressTitleString: String? = null

    /**
     * Make sure you have the Menu open!
     */
    fun openProgramMenuItem() {
        val resultIntent = Intent()
        resultIntent.putExtra(MenuTvActivity.OPEN_PROGRAMS_ARGS, true)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        private const val ARG_FRAGMENT: String = "ARG_FRAGMENT"
        private const val ARG_BUNDLE: String = "ARG_BUNDLE"

        /**
         * Creates an intent that shows [fragmentClass] with [fragmentArgs] as its arguments.
         */
        fun newIntent(fragmentClass: Class<out Fragment>?, fragmentArgs: Bundle?): Intent {
            val intent = newIntent(LoaderTvActivity::class.java)
            intent.putExtra("ARG_FRAGMENT", fragmentClass)
            intent.putExtra("ARG_BUNDLE", fragmentArgs)
            return intent
        }
    }
}
