/*
 * Declares a synchronous check that answers whether the store type is Amazon.
 */
package com.beltelio.domain.usecases.system

interface CheckStoreTypeIsAmazonUseCase {
    operator fun invoke(): Boolean
}
