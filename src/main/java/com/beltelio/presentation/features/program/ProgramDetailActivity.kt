/*
 * Hosts the detail screen for a single program. The activity accepts its ID from either a
 * navigation argument or the extra written by newIntent. If no usable ID arrives, it shows an
 * error toast and closes. On first creation it puts the favorites list or a program detail
 * fragment into the container. The cast and home menu providers are active only while the activity
 * is resumed. The home action closes the activity from the start or warning fragments and
 * otherwise goes back. Every finish also plays the navigation pop animation.
 */
package com.beltelio.presentation.features.program

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.navArgs
import com.beltelio.common.models.Program
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.menuprovider.CastMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.program.myfavorites.MyFavoritesFragment
import com.beltelio.presentation.features.program.start.MultipleProgramWarningFragment
import com.beltelio.presentation.features.program.start.StartProgramFragment
import com.beltelio.shared.R

class ProgramDetailActivity : BaseMobileActivity() {

    companion object {
        private const val BUNDLE_PROGRAM_ID = "bundle_program_id"

        /**
         * The extra key here differs from the "programId" key that navArgs reads, so onCreate has
         * to check both sources.
         */
        fun newIntent(context: Context, programId: Long): Intent {
            return Intent(context, ProgramDetailActivity::class.java).apply {
                putExtra(BUNDLE_PROGRAM_ID, programId)
            }
        }
    }

    private val castMenuProvider = CastMenuProvider(this, true)
    /**
     * The lambda checks whichever fragment is in the container when home is pressed. From a start
     * or multiple-program warning screen it closes the whole activity instead of returning to the
     * fragment beneath.
     */
    private val homeMenuProvider =  HomeMenuProvider {
        supportFragmentManager.findFragmentById(de.beltelio.app.beltelio.R.id.fragmentContainer).also {
            if (it is StartProgramFragment ||
                it is MultipleProgramWarningFragment) {
                finish()
            } else {
                onBackPressed()
            }
        }
    }
    private val navArgs by navArgs<ProgramDetailActivityArgs>()

    /**
     * The special MyFavorites ID opens the favorites list instead of the detail screen for a
     * single program.
     */
    private fun detailFragmentFactory(programId: Long): Fragment =
        if (programId == Program.Id.MyFavorites.value) MyFavoritesFragment() else ProgramDetailFragment.newInstance(programId)

    override fun finish() {
        super.finish()
        // This runs after super.finish, so the exit transition uses the pop animations of the
        // navigation action that opened this activity.
        androidx.navigation.ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(de.beltelio.app.beltelio.R.layout.activity_program_details)

        // An ID of 0 or below in the navigation arguments falls back to the intent extra. For
        // example, navArgs 0 with extra 42 gives 42. If both are missing, the result is 0.
        val programId = (navArgs.programId.takeIf { it > 0L } ?: intent.getLongExtra(BUNDLE_PROGRAM_ID, 0L)).also {
            if (it == 0L) {
                Toast.makeText(this, R.string.error_an_error_occurred, Toast.LENGTH_SHORT).show()
                finish()
                // The lambda passed to also is inline, so this return leaves onCreate and skips
                // all remaining setup.
                return
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation, the fragment manager restores the fragment already in the container.
        // Adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragmentInContainer(detailFragmentFactory(programId), addToBackStack = false)
        }

        // Both providers are tied to this lifecycle, so their menu items appear only while the
        // activity is RESUMED.
        addMenuProvider(castMenuProvider, this, Lifecycle.State.RESUMED)
        addMenuProvider(homeMenuProvider, this, Lifecycle.State.RESUMED)
    }

    /**
     * A public wrapper that lets code holding this activity rebuild its options menu.
     */
    fun invalidateActivityOptionsMenu() {
        invalidateOptionsMenu()
    }
}
