/*
 * Exposes the navigation actions available from the step-two update screen of the open-training
 * flow. Each one delegates to the matching action generated for the enclosing graph, passing its
 * arguments through unchanged.
 */
package com.beltelio.presentation.features.opentraining

import androidx.navigation.NavDirections

import com.beltelio.presentation.entities.UserProgramSelectionEnum

import de.beltelio.app.beltelio.NavigationGraphOpenTrainingDirections

import java.util.UUID

/**
 * The constructor is private, so only the companion's functions are used.
 */
public class OpenTrainingStep2UpdateFragmentDirections private constructor() {
  public companion object {
    public fun toOpenTrainingDayFragment(userSelection: UserProgramSelectionEnum): NavDirections =
        NavigationGraphOpenTrainingDirections.toOpenTrainingDayFragment(userSelection)

    public fun toOpenTrainingStep2CreateFragment(): NavDirections =
        NavigationGraphOpenTrainingDirections.toOpenTrainingStep2CreateFragment()

    public fun toOpenTrainingStep2UpdateFragment(planId: UUID): NavDirections =
        NavigationGraphOpenTrainingDirections.toOpenTrainingStep2UpdateFragment(planId)
  }
}
