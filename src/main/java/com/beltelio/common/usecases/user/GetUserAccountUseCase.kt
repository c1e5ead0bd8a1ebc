package com.beltelio.common.usecases.user

import com.beltelio.common.models.UserAccount
import kotlinx.coroutines.flow.Flow

/**
 * Emits the signed-in user's account, again whenever it changes.
 */
interface GetUserAccountUseCase {
    operator fun invoke(): Flow<UserAccount>
}
