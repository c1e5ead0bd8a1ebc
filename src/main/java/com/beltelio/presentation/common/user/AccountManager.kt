package com.beltelio.presentation.common.user

import beltelio.rest.dto.v1.subscription.SubscriptionV1Dto

/**
 * A null product type counts as not externally managed.
 */
private fun SubscriptionV1Dto.isExternallyManaged() = productType?.isExternallyManaged() ?: false
