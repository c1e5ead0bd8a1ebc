/*
 * Launches a leanback guided-step wizard for starting a program. Callers build the launch intent
 * with the companion newIntent, which stores the program and the selection as extras. onCreate
 * reads them back and installs StartProgramWizardFragment as the root step.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Intent
import android.os.Bundle

import androidx.leanback.app.GuidedStepSupportFragment

import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.BaseTvActivityCompat

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.v1.program.ProgramV1Dto

class StartProgramWizardActivity : BaseTvActivityCompat() {

    companion object {
        private const val ARG_PROGRAM = "ARG_PROGRAM"
        private const val ARG_PROGRAM_SELECTION = "ARG_PROGRAM_SELECTION"

        /**
         * Both extras are read back in onCreate under these same keys.
         */
        fun newIntent(program: ProgramV1Dto, userProgramSelection: UserProgramSelectionEnum): Intent {
            val intent = newIntent(StartProgramWizardActivity::class.java)
            intent.putExtra(ARG_PROGRAM, program)
            intent.putExtra(ARG_PROGRAM_SELECTION, userProgramSelection)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_fragment_container)

        // On recreation the fragment manager restores the existing step, so adding it again would
        // stack a duplicate root.
        if (savedInstanceState == null) {
            // Assumes the intent came from newIntent; a missing extra makes the non-null cast
            // throw.
            val program = intent.getSerializableExtra(ARG_PROGRAM) as ProgramV1Dto
            val userProgramSelection =
                intent.getSerializableExtra(ARG_PROGRAM_SELECTION) as UserProgramSelectionEnum
            // The container id comes from the layout set above, so setContentView must run first.
            GuidedStepSupportFragment.addAsRoot(
                this,
                StartProgramWizardFragment.newInstance(program, userProgramSelection),
                R.id.fragmentContainer
            )
        }
    }
}
