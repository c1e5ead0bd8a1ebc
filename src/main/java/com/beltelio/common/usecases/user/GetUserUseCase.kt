/*
 * Declares a call returning a Flow of User values, and none of them can be null.
 */
package com.beltelio.common.usecases.user

import com.beltelio.common.models.User
import kotlinx.coroutines.flow.Flow

interface GetUserUseCase {
    operator fun invoke(): Flow<User>
}
