/*
 * Streams and sets whether the tutorial should show, and the stream may emit null.
 */
package com.beltelio.common.store

import kotlinx.coroutines.flow.Flow

interface TutorialStore {

    val shouldShowTutorial: Flow<Boolean?>

    suspend fun setShouldShowTutorial(shouldShowTutorial: Boolean)
}
