/*
 * Answers the Amazon store check from the client type injected at construction, so the result
 * stays fixed for the instance.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.models.ClientType

internal class CheckStoreTypeIsAmazonUseCaseImpl(
    private val clientType: ClientType
) : CheckStoreTypeIsAmazonUseCase {
    /**
     * With no else branch, adding a ClientType entry breaks compilation until it is sorted into
     * one side here.
     */
    override operator fun invoke(): Boolean = when (clientType) {
        ClientType.ANDROID,
        ClientType.ANDROIDTV,
        ClientType.UNKNOWN -> false
        ClientType.AMAZON,
        ClientType.AMAZONTV -> true
    }
}
