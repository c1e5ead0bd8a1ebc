/*
 * Main TV screen that hosts MenuTvFragment and steers it from outside. onCreate adds the fragment
 * once with the intent extras, and key presses and activity results select or expand menu entries.
 * A favorites flag is kept for others to read and set. Results from launched activities count only
 * when RESULT_OK carries the open-programs flag, which selects the programs entry.
 */
package com.beltelio.presentation.features.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.leanback.app.BrowseSupportFragment
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.entities.MenuItemEnum
import de.beltelio.app.beltelio.R

class MenuTvActivity : BackgroundTvActivity() {

    /**
     * True if the favorites have to be reloaded.
     */
    private var reloadFavorites: Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != Activity.RESULT_OK) {
            return  // bail out
        }
        if(data != null) {
            if(data.getBooleanExtra(OPEN_PROGRAMS_ARGS, false)) {
                selectProgramMenuItem()
            }
        }
    }

    private fun selectProgramMenuItem() {
        val currentFragment = currentFragment
        if (currentFragment is MenuTvFragment) {
            currentFragment.setSelectedPosition(MenuItemEnum.PROGRAMS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_main)

        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) { // this is the main fragment
            showFragmentInContainer(MenuTvFragment.newInstance(intent.extras), addToBackStack = false)
        }
    }


    /**
     * This is only a stored flag; this class neither reads nor resets it itself.
     */
    fun shouldReloadFavorites(): Boolean {
        return reloadFavorites
    }

    fun setReloadFavorites(reloadFavorites: Boolean) {
        this.reloadFavorites = reloadFavorites
    }


    /**
     * Shows the side menu when the menu key is pressed
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // The menu key expands the browse fragment's headers, and the event still goes to
            // super so default handling continues.
            KeyEvent.KEYCODE_MENU -> {
                val currentFragment = currentFragment
                if (currentFragment is MenuTvFragment) {
                    currentFragment.setHeadersState(BrowseSupportFragment.HEADERS_ENABLED)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun selectHomeMenuItem() {
        val currentFragment = currentFragment
        if (currentFragment is MenuTvFragment) {
            currentFragment.setSelectedPosition(MenuItemEnum.HOME)
        }
    }

    companion object {

        fun newIntent(): Intent {
            return newIntent(MenuTvActivity::class.java)
        }

        fun newIntent(menuItemEnum: MenuItemEnum): Intent {
            val intent = newIntent()
            // The entry is stored as its ordinal, and onCreate forwards all extras to
            // MenuTvFragment.newInstance; for example, HOME travels as MenuItemEnum.HOME.ordinal.
            intent.putExtra("ARG_MENU_ITEM", menuItemEnum.ordinal)
            return intent
        }

        const val LOADER_ACTIVITY: Int = 100

        const val OPEN_PROGRAMS_ARGS: String = "open_programs"
    }
}
