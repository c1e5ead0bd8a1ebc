/*
 * Gives the navigation actions available from step 1, and each one simply forwards to the
 * graph-level directions. The private constructor means only the companion functions are used.
 * Unlike the nullable argument, the update route requires a non-null planId.
 */
package com.beltelio.presentation.features.opentraining

import androidx.navigation.NavDirections
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import de.beltelio.app.beltelio.NavigationGraphOpenTrainingDirections
import java.util.UUID

class OpenTrainingStep1FragmentDirections private constructor() {
    companion object {
        fun toOpenTrainingDayFragment(userSelection: UserProgramSelectionEnum):
            NavDirections = NavigationGraphOpenTrainingDirections.toOpenTrainingDayFragment(userSelection)

        fun toOpenTrainingStep2CreateFragment(): NavDirections =
            NavigationGraphOpenTrainingDirections.toOpenTrainingStep2CreateFragment()

        /**
         * The caller must have a concrete plan id here, whereas step 1 itself accepts null.
         */
        fun toOpenTrainingStep2UpdateFragment(planId: UUID): NavDirections =
            NavigationGraphOpenTrainingDirections.toOpenTrainingStep2UpdateFragment(planId)
    }
}
