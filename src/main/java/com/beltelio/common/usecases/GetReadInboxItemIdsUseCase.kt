/*
 * Defines a call with no arguments that returns a Flow of Long lists.
 */
package com.beltelio.common.usecases

import kotlinx.coroutines.flow.Flow

fun interface GetReadInboxItemIdsUseCase {
    operator fun invoke(): Flow<List<Long>>
}
