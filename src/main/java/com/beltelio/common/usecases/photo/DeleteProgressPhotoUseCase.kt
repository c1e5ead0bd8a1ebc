/*
 * Suspend operator that deletes a progress photo by its string id and returns a DeleteResult.
 */
package com.beltelio.common.usecases.photo

import com.beltelio.common.repositories.DeleteResult

interface DeleteProgressPhotoUseCase {
    suspend operator fun invoke(id: String): DeleteResult
}
