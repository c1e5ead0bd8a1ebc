/*
 * Builds the Google Fit implementations behind the FitnessTrackingController and
 * FitnessTrackingRepository types, so callers only see the abstract types. Each call creates a new
 * instance and nothing is cached.
 */
package com.beltelio.fitnesstracking

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.beltelio.fitnesstracking.data.GoogleFitDaoImpl
import com.beltelio.fitnesstracking.data.GoogleFitRepositoryImpl
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.fitnesstracking.domain.FitnessTrackingViewModel
import com.beltelio.fitnesstracking.googlefit.R
import com.beltelio.fitnesstracking.presentation.FitnessTrackingController
import com.beltelio.fitnesstracking.presentation.GoogleFitController
import kotlinx.coroutines.Dispatchers

object FitnessTrackingFactory {
    fun getFitnessTrackingController(
        activity: Activity,
        fitnessTrackingViewModel: FitnessTrackingViewModel,
        alertDialogBuilder: AlertDialog.Builder
    ): FitnessTrackingController {
        return GoogleFitController(
            activity,
            fitnessTrackingViewModel,
            alertDialogBuilder
        )
    }

    fun getFitnessTrackingRepository(
        dataStore: DataStore<Preferences>
    ): FitnessTrackingRepository {
        // The repository gets Dispatchers.IO and a DAO wrapping the caller's DataStore, so
        // repositories built on the same DataStore read and write the same stored preferences.
        return GoogleFitRepositoryImpl(
            Dispatchers.IO,
            GoogleFitDaoImpl(dataStore)
        )
    }

    fun getTitle(context: Context): String {
        // The string is resolved from resources on every call, so it follows the context's current
        // configuration.
        return context.getString(R.string.google_fit)
    }
}
