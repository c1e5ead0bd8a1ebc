/*
 * Screen state pairing a connectivity flag with a Flow of paged timeline rows.
 */
package com.beltelio.presentation.features.timeline

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class TimelineState(
  val hasConnection: Boolean,
  val pagingData: Flow<PagingData<TimelinePresentation>>,
)
