/*
 * Turns a tapped target-and-streak card into a NavigateFromTargetAndStreakItem event, pairing that
 * card with the access scope read from the captured HomeViewData.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class TargetAndStreakItemClickB(
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) : (HomeViewData.Section.TargetAndStreak.Item) -> Unit {
    override fun invoke(it: HomeViewData.Section.TargetAndStreak.Item) {
        callback.submit(HomeEvent.NavigateFromTargetAndStreakItem(card = it, accessScope = data.accessScope))
    }
}
