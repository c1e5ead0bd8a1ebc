/*
 * Contract whose Flow of Boolean values tells callers whether to show the tutorial.
 */
package com.beltelio.common.usecases.home

import kotlinx.coroutines.flow.Flow

interface GetShouldShowTutorialUseCase {
    fun invoke(): Flow<Boolean>
}
