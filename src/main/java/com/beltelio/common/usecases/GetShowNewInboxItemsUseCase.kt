/*
 * Defines a call with no arguments that returns a Flow of Boolean values.
 */
package com.beltelio.common.usecases

import kotlinx.coroutines.flow.Flow

fun interface GetShowNewInboxItemsUseCase {
    operator fun invoke(): Flow<Boolean>
}
