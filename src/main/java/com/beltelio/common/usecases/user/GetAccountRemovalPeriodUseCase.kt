/*
 * Declares a suspending call that gives the account removal period as a kotlin.time Duration.
 */
package com.beltelio.common.usecases.user

import kotlin.time.Duration

interface GetAccountRemovalPeriodUseCase {
    suspend operator fun invoke(): Duration
}
