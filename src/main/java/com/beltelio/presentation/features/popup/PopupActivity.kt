/*
 * Hosts one fragment whose class, and optionally a serializable payload, arrive as extras in the
 * Intent built by the companion's newIntent overloads. onCreate reads both extras and passes them
 * to PopupFragment.newFragment, then shows the result in the container, or finishes at once when
 * no fragment comes back. The hosted fragment calls showActionBar from its onResume, and the home
 * button then leaves the same way as system back.
 */
package com.beltelio.presentation.features.popup

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.base.BaseMobileActivity
import de.beltelio.app.beltelio.R
import java.io.Serializable

class PopupActivity<DATA : Serializable> : BaseMobileActivity() {

    /*----------------------------------------------------------------------------------------------
    | COMPANION
    |--------------------------------------------------------------------------------------------*/
    
    companion object {
        private const val ARG_FRAGMENT_CLASS = "ARG_FRAGMENT_CLASS"
        private const val ARG_FRAGMENT_DATA = "ARG_FRAGMENT_DATA"

        /**
         * No data extra is written here, so onCreate reads null data and the fragment's data
         * property stays unset.
         */
        fun newIntent(fragmentClass: Class<out Fragment>): Intent {
            return newIntent(PopupActivity::class.java).apply {
                putExtra(ARG_FRAGMENT_CLASS, fragmentClass)
            }
        }

        fun <DATA : Serializable> newIntent(
                fragmentClass: Class<out Fragment>,
                data: DATA
        ): Intent {
            // A Class object and the payload are both Serializable, so each travels as a
            // serializable extra under its own key.
            return newIntent(PopupActivity::class.java).apply {
                putExtra(ARG_FRAGMENT_CLASS, fragmentClass)
                putExtra(ARG_FRAGMENT_DATA, data)
            }
        }
    }

    
    /*----------------------------------------------------------------------------------------------
    | LIFECYCLE
    |--------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_popup)

        // create the fragment
        @Suppress("UNCHECKED_CAST")
        val fragmentClass =
                intent.getSerializableExtra(ARG_FRAGMENT_CLASS) as? Class<out PopupFragment<DATA>>?

        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra(ARG_FRAGMENT_DATA) as? DATA
        // newFragment returns null when the class extra is absent, which sends control to finish
        // below.
        val fragment = PopupFragment.newFragment(fragmentClass, data)

        // set fragment in the container
        if (fragment != null) {
            // Without a back stack entry, back leaves the activity instead of first emptying the
            // container.
            configureAndRefreshAppBar(showFragmentInContainer(fragment, addToBackStack = false))
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs from PopupFragment.onResume right after setSupportActionBar, so it styles the
     * fragment's toolbar: up arrow on, blank title, close icon.
     */
    fun showActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        setHomeAsCloseWhite()
    }
}
