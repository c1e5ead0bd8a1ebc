/*
 * Exposes the badges repository's stream of Badges as the GetBadgesUseCase, and adds nothing of
 * its own.
 */
package com.beltelio.domain.usecases.badges

import com.beltelio.common.models.Badges
import com.beltelio.common.repositories.BadgesRepository
import com.beltelio.common.usecases.badges.GetBadgesUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [GetBadgesUseCase]
 */
class GetBadgesUseCaseImpl(
  private val repository: BadgesRepository
) : GetBadgesUseCase {

  /**
   * Not suspending: the call only returns the Flow, and values arrive as the caller collects it.
   */
  override operator fun invoke(): Flow<Badges> {
    return repository.getBadges()
  }
}
