/*
 * Asks DashDownloadService to stop all requirements and start the service, passing the Context
 * held since construction; invoke is marked suspend but makes just this one call.
 */
package com.beltelio.domain.usecases.workout.download

import android.content.Context
import com.beltelio.common.usecases.workouts.download.StopAllRequirementsAndStartDownloadServiceUseCase
import com.beltelio.presentation.features.download.DashDownloadService

class StopAllRequirementsAndStartDownloadServiceUseCaseImpl(
    private val context: Context,
) : StopAllRequirementsAndStartDownloadServiceUseCase {

    override suspend operator fun invoke() {
        DashDownloadService.stopAllRequirementsAndStartService(context)
    }
}
