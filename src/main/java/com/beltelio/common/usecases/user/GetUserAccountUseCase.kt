package com.beltelio.common.usecases.user

import com.beltelio.common.models.UserAccount
import kotlinx.coroutines.flow.Flow

/**
 * The Flow may emit null, so a missing UserAccount must be handled downstream.
 */
interface GetUserAccountUseCase {
    operator fun invoke(): Flow<UserAccount?>
}
