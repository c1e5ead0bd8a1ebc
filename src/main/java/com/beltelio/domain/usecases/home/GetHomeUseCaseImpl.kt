/*
 * Builds the home screen as a flow: fetches the home for the user's access scope and roles, then
 * adds a premium upsell for non-premium users and a downloads section. Remote config is read once
 * per collection, and each emission combines the latest home with the latest downloaded-workout
 * count.
 */
package com.beltelio.domain.usecases.home

import com.beltelio.common.models.Home
import com.beltelio.common.repositories.HomeRepository
import com.beltelio.common.usecases.home.GetHomeUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutCountUseCase
import com.beltelio.data.common.extensions.replace
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class GetHomeUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val homeRepository: HomeRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getDownloadedWorkoutCountUseCase: GetDownloadedWorkoutCountUseCase
) : GetHomeUseCase {

    override operator fun invoke(): Flow<Home> {
        val homeFlow = flow {
            // Taken once when the flow is collected, so later remote config changes only apply on
            // the next collection.
            val remoteConfig = getRemoteConfigValuesUseCase().first()
            // Because of distinctUntilChanged, the repository is queried again only when the scope
            // or roles pair changes, not on every user emission.
            getUserUseCase()
                .map { user -> user.accessScope to user.roles }
                .distinctUntilChanged()
                .collect {
                    homeRepository.getHome(
                        accessScope = it.first,
                        homeVariant = remoteConfig.homeVariant,
                        userRoles = it.second
                    )
                        .map { home ->
                            when {
                                home.accessScope.isPremium -> home
                                else -> updateForFreemium(home, remoteConfig.goPremiumCTABanner)
                            }
                        }
                        .let { emitAll(it) }
                }
        }

        val downloadedWorkoutFlow = getDownloadedWorkoutCountUseCase()

        // combine waits until both flows have emitted, then recomputes from the latest home and
        // count whenever either one changes.
        return homeFlow
            .combine(downloadedWorkoutFlow, ::updateWithDownloads)
            .flowOn(dispatcher)
    }

    // Inserts the premium upsell section and locks the progress targets for non-premium users.
    private fun updateForFreemium(home: Home, goPremiumCTABanner: String): Home {
        val newSections = home.sections.toMutableList().apply {
            val upgradeSection = Home.Section.GoPremium(goPremiumCTABanner)
            // Index 1 puts the banner after the first section, for example [A, B] becomes [A,
            // GoPremium, B]; this needs at least one existing section.
            add(1, upgradeSection)

            // This return leaves updateForFreemium entirely, keeping the inserted banner when
            // there is no progress section.
            val progressSection = (find { it is Home.Section.Progress } as? Home.Section.Progress)
                ?: return home.copy(sections = this)

            // All Target and NoTarget items are dropped and one LockedTarget is appended after the
            // remaining items.
            val newProgressSection = progressSection.copy(
                items = progressSection.items.filterNot { it is Home.Section.Progress.Item.Target || it is Home.Section.Progress.Item.NoTarget } +
                    Home.Section.Progress.Item.LockedTarget
            )

            replace(progressSection, newProgressSection)
        }

        return home.copy(sections = newSections)
    }

    private fun updateWithDownloads(home: Home, downloadCount: Int): Home {
        // The downloads section always goes last, after any freemium changes.
        val newSections = home.sections + Home.Section.Downloads(downloadCount)
        return home.copy(sections = newSections)
    }
}
