/*
 * Updates a user's newsletter flag through updateUser and turns the returned LoadStatus into a
 * Kotlin Result, pairing the returned user with the requested flag on success.
 */
package com.beltelio.data.repositories

import com.beltelio.common.state.LoadStatus
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlin.Result

suspend fun UserRepositoryImpl.updateNewsletterStatus(
    userId: Long,
    hasNewsletter: Boolean
): Result<Pair<UserV1Dto, Boolean>> {
    // The DTO is built with only the newsletter flag set before it goes to updateUser.
    val updatedUser: UserV1Dto = UserV1Dto.builder()
        .withNewsletter(hasNewsletter)
        .build()

    val result = updateUser(userId, updatedUser)

    return when (result) {
        is LoadStatus.Result -> Result.success(result.data to hasNewsletter)
        // Idle and Loading become IllegalStateException failures, while NotFound and Unauthorised
        // map to their network error types.
        LoadStatus.Idle -> Result.failure(IllegalStateException("Idle must not be set in repository"))
        LoadStatus.Loading -> Result.failure(IllegalStateException("Loading must not be set in repository"))
        is LoadStatus.Error -> Result.failure(Exception("${result.error.code} ${result.error.message}"))
        LoadStatus.NotFound -> Result.failure(NotFound())
        LoadStatus.Unauthorised -> Result.failure(Unauthorised())
    }
}
