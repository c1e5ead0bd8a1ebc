/*
 * Exposes the three navigation actions from the open training day screen, each delegating to
 * NavigationGraphOpenTrainingDirections, which defines the returned destinations and arguments;
 * the private constructor leaves the companion functions as the only entry points.
 */
package com.beltelio.presentation.features.opentraining

import androidx.navigation.NavDirections
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import de.beltelio.app.beltelio.NavigationGraphOpenTrainingDirections
import java.util.UUID

class OpenTrainingDayFragmentDirections private constructor() {
    companion object {
        fun toOpenTrainingDayFragment(userSelection: UserProgramSelectionEnum):
                NavDirections = NavigationGraphOpenTrainingDirections.toOpenTrainingDayFragment(userSelection)

        fun toOpenTrainingStep2CreateFragment(): NavDirections =
                NavigationGraphOpenTrainingDirections.toOpenTrainingStep2CreateFragment()

        fun toOpenTrainingStep2UpdateFragment(planId: UUID): NavDirections =
                NavigationGraphOpenTrainingDirections.toOpenTrainingStep2UpdateFragment(planId)
    }
}
