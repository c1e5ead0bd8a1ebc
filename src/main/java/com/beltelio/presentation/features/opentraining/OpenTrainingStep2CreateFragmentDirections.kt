/*
 * Lists the navigation actions that open from the step 2 create screen. Each one only forwards to
 * a matching global action in NavigationGraphOpenTrainingDirections. The private constructor means
 * callers use the companion functions only.
 */
package com.beltelio.presentation.features.opentraining

import androidx.navigation.NavDirections

import com.beltelio.presentation.entities.UserProgramSelectionEnum

import de.beltelio.app.beltelio.NavigationGraphOpenTrainingDirections

import java.util.UUID

class OpenTrainingStep2CreateFragmentDirections private constructor() {
    companion object {
        /**
         * planId is passed on unchanged to the update variant of step 2.
         */
        fun toOpenTrainingStep2UpdateFragment(planId: UUID): NavDirections =
            NavigationGraphOpenTrainingDirections.toOpenTrainingStep2UpdateFragment(
                planId
            )

        fun toOpenTrainingDayFragment(userSelection: UserProgramSelectionEnum): NavDirections =
            NavigationGraphOpenTrainingDirections.toOpenTrainingDayFragment(
                userSelection
            )

        /**
         * Takes no arguments and opens the step 2 create screen again.
         */
        fun toOpenTrainingStep2CreateFragment(): NavDirections =
            NavigationGraphOpenTrainingDirections.toOpenTrainingStep2CreateFragment()
    }
}
