package com.beltelio.domain.usecases

/**
 * Get a list of all the sku that are active
 */
public interface GetActiveSkuUseCase {
    /**
     * Not suspending, so the list is produced synchronously on every call.
     */
    public operator fun invoke(): List<String>
}
