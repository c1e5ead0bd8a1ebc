/*
 * Declares a suspending invoke with no arguments and no returned value.
 */
package com.beltelio.common.usecases.workouts.download

interface ResumeDownloadUseCase {
	suspend operator fun invoke()
}
