/*
 * Bundles a user with account, feature configs and an optional cache time.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class UserAccount(
    val user: User,
    val account: Account,
    val featureConfigs: FeatureConfigs,
    val dateCached: Instant?
)
