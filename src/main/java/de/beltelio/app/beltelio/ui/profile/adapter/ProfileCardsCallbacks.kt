/*
 * Bundles as lambdas the click actions that profile cards trigger. The fitness-check holder calls
 * one of the two fitness entries with the clicked view. As a data class, two instances are equal
 * only when each lambda is the same reference.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.view.View

import de.beltelio.app.beltelio.components.provider.vitals.ProfileData
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataFitnessCheck

data class ProfileCardsCallbacks(
    val fitnessCheckConsented: (ProfileDataFitnessCheck, View) -> Unit,
    val fitnessCheckNotConsented: (ProfileDataFitnessCheck, View) -> Unit,
    val vitalCardConsented: (ProfileData, View) -> Unit,
    val vitalEditConsented: (resId: Int) -> Unit,
    val vitalCardNotConsented: (ProfileData, View) -> Unit,
    val bmiCardConsentedDataMissing: (ProfileData, View) -> Unit
)
