/*
 * No-argument action that asks the paging items to retry their failed loads.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.paging.compose.LazyPagingItems

internal class RetryPagingItems(
    private val pagingItems: LazyPagingItems<WorkoutListPresentation>
) : () -> Unit {
    override fun invoke() = pagingItems.retry()
}
