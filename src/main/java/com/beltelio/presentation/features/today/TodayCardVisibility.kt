package com.beltelio.presentation.features.today

// common state for all card/item's visibility
data class TodayCardVisibility(
    val isOfflineNoticeVisible: Boolean = false,
    val isBannerVisible: Boolean = false,
    val isTodaysWorkoutsVisible: Boolean = false,
    val isRestDayVisible: Boolean = false,
    val isPausedProgramsVisible: Boolean = false,
    val isPromotedProgramsVisible: Boolean = false,
    val isRecommendedWorkoutsVisible: Boolean = false,
    val isRecipeSuggestionsVisible: Boolean = false,
    val isDownloadedWorkoutsVisible: Boolean = false,
    val isChallengesVisible: Boolean = false
)
