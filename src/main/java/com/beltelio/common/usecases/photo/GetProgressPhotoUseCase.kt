/*
 * Operator that exposes one progress photo, looked up by string id, as a Flow whose values may be
 * null.
 */
package com.beltelio.common.usecases.photo

import com.beltelio.common.models.progress.ProgressPhoto
import kotlinx.coroutines.flow.Flow

interface GetProgressPhotoUseCase {
    operator fun invoke(id: String): Flow<ProgressPhoto?>
}
