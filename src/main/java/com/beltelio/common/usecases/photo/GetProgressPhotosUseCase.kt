/*
 * Operator exposing progress photos as a Flow that emits lists of ProgressPhoto.
 */
package com.beltelio.common.usecases.photo

import com.beltelio.common.models.progress.ProgressPhoto
import kotlinx.coroutines.flow.Flow

interface GetProgressPhotosUseCase {
    operator fun invoke(): Flow<List<ProgressPhoto>>
}
