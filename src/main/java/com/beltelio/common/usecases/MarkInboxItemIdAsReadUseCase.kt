/*
 * Defines a suspending call that takes one Long id and returns Unit.
 */
package com.beltelio.common.usecases

fun interface MarkInboxItemIdAsReadUseCase {
    suspend operator fun invoke(id: Long)
}
