/*
 * Defines a call with no arguments that returns a Flow of Int values.
 */
package com.beltelio.common.usecases

import kotlinx.coroutines.flow.Flow

fun interface GetUnreadInboxItemsCountUseCase {
    operator fun invoke(): Flow<Int>
}
