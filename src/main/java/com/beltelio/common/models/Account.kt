/*
 * Holds an account's subscriptions together with how many pausing days it has left.
 */
package com.beltelio.common.models

data class Account(
    val subscriptions: List<Subscription>,
    val numberOfPausingDaysRemaining: Int,
)
