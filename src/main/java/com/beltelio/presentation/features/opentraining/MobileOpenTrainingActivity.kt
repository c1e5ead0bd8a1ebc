/*
 * Reads the user's program selection from its launching intent and shows
 * OpenTrainingNavigationFragment for it. The companion's contract builds that intent and turns the
 * activity's result code back into a Boolean for the caller.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.BaseMobileActivity
import de.beltelio.app.beltelio.R

/**
 * The phone's host of the open-training flow (OpenTrainingNavigationFragment), which sets RESULT_OK
 * once a program was started. The TV's wizard is OpenTrainingActivity.
 */
class MobileOpenTrainingActivity : BaseMobileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // On a restore the fragment manager brings back the navigation fragment, so it is added
        // only on first creation.
        if (savedInstanceState == null) {
            // Intents built by contract() always carry this extra as a UserProgramSelectionEnum.
            val userSelection = intent.getSerializableExtra(ARG_PROGRAM_SELECTION) as UserProgramSelectionEnum
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, OpenTrainingNavigationFragment.newInstance(userSelection))
                .commit()
        }
    }

    companion object {
        private const val ARG_PROGRAM_SELECTION = "ARG_PROGRAM_SELECTION"

        /**
         * Yields true when a program was started.
         */
        fun contract() = object : ActivityResultContract<UserProgramSelectionEnum, Boolean>() {
            override fun createIntent(context: Context, input: UserProgramSelectionEnum): Intent =
                Intent(context, MobileOpenTrainingActivity::class.java).putExtra(ARG_PROGRAM_SELECTION, input)

            // Every code other than RESULT_OK, such as RESULT_CANCELED after leaving with back,
            // gives false; the result intent is ignored.
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == RESULT_OK
        }
    }
}
