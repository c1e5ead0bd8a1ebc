/*
 * Converts accounts both ways between the app model and the legacy network DTO, copying the
 * pausing-day count unchanged and converting each subscription with its own matching toDto or
 * toModel.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Account
import com.beltelio.network.dtos.legacy.LegacyAccount

fun Account.toDto() = LegacyAccount(
    subscriptions = subscriptions.map { it.toDto() },
    numberOfPausingDaysRemaining = numberOfPausingDaysRemaining,
)

fun LegacyAccount.toModel() = Account(
    subscriptions = subscriptions.map { it.toModel() },
    numberOfPausingDaysRemaining = numberOfPausingDaysRemaining,
)
