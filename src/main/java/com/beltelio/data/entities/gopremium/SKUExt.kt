/*
 * A SKU counts as a trial by an "_trial" id suffix or infix in any case, or by a trial period in
 * its details.
 */
package com.beltelio.data.entities.gopremium

@Deprecated(message = "Outdated")
fun SKU.isTrial(): Boolean =
    sku.endsWith(suffix = "_trial", ignoreCase = true) || sku.contains(other = "_trial_", ignoreCase = true) ||
            skuDetails?.trialPeriod != null
