/*
 * Declares a suspending call that applies a UserV1Dto to the user as a patch.
 */
package com.beltelio.common.usecases.user

import beltelio.rest.dto.v1.user.UserV1Dto

interface UpdateUserUseCase {
    suspend operator fun invoke(patch: UserV1Dto)
}
