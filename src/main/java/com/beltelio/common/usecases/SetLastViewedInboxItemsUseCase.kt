/*
 * Defines a suspending call that takes a list of Long ids and returns Unit.
 */
package com.beltelio.common.usecases

fun interface SetLastViewedInboxItemsUseCase {
    suspend operator fun invoke(ids: List<Long>)
}
