/*
 * Forwards a tap on a target or streak item to the callback, paired with the access scope from the
 * HomeViewData held since construction.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentTargetAndStreakItemClick(
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) : (HomeViewData.Section.TargetAndStreak.Item) -> Unit {
    override fun invoke(targetAndStreakItem: HomeViewData.Section.TargetAndStreak.Item) {
        callback.submit(HomeEvent.NavigateFromTargetAndStreakItem(targetAndStreakItem, data.accessScope))
    }
}
