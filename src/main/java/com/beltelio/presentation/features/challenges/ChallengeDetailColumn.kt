/*
 * Renders a challenge's detail screen as one scrolling lazy column whose items are added in a
 * fixed order: header, metadata, divider, optional group progress card, optional progress bar,
 * articles, optional content block, optional progress photos, rules, and finally the individual or
 * community section. Each private helper takes the LazyListScope explicitly and adds at most one
 * item of its own, so the order of calls in ChallengeDetailColumn is the on-screen order. The
 * header fades as the list scrolls, driven by an alpha derived from the same LazyListState the
 * column uses. The challenge type, Individual or Group, selects the progress card, the metadata
 * entries and the final section.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Article
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.Workout
import com.beltelio.common.models.progress.ProgressPhoto
import com.beltelio.common.models.progress.ProgressPhotoSection
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.core.extensions.capitalizeEachWord
import com.beltelio.presentation.features.article.articles
import com.beltelio.presentation.features.badges.BadgeImage
import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation
import com.beltelio.presentation.features.progress.photos.ProgressPhotoSectionPresentation
import com.beltelio.presentation.features.progress.photos.progressPhotoSection

import kotlin.math.absoluteValue
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Header alpha at or below this value is drawn fully transparent; with 0.4, a header that has
 * scrolled 60% or more out of view disappears.
 */
private const val ALPHA_THRESHOLD = 0.4f

/**
 * horizontalPadding comes from the ScreenScope receiver and is handed to every padded item.
 * lazyListState must be the same state given to the LazyColumn, because the header alpha reads its
 * layout info.
 */
@Composable
fun ScreenScope.ChallengeDetailColumn(
  challengeDetail: ChallengeDetail,
  challengesProgressBarData: ChallengesProgressBarData?,
  durationText: String,
  onPlayClick: (Workout.Id, Int) -> Unit,
  onOpenDetailsClick: (Workout) -> Unit,
  onSeeWorkoutsClick: () -> Unit,
  onLeaveClick: () -> Unit,
  onCloseClick: () -> Unit,
  onAddPhotoClick: () -> Unit,
  onProgressPhotoInfoClick: () -> Unit,
  onSeeAllPhotosClick: () -> Unit,
  onArticleClick: (Int, Article) -> Unit,
  onPhotoClick: (ProgressPhotoPresentation) -> Unit,
  modifier: Modifier = Modifier,
  lazyListState: LazyListState = rememberLazyListState(),
  verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
) {
  LazyColumn(modifier = modifier, state = lazyListState, verticalArrangement = verticalArrangement) {
    val challenge = challengeDetail.challenge

    // Must stay the first item added, because the header alpha looks for the visible item with
    // index 0.
    detailHeader(
      lazyListScope = this,
      state = lazyListState,
      challenge = challenge,
      horizontalPadding = horizontalPadding,
    )

    metadata(
      lazyListScope = this,
      challenge = challenge,
      durationText = durationText,
    )

    divider(this, horizontalPadding)

    // Only Group challenges yield a progress state, so Individual challenges get no community
    // progress card.
    getProgressStateOrNull(challengeDetail)?.let {
      progressCard(
        lazyListScope = this,
        state = it,
        padding = horizontalPadding,
      )
    }

    // Null progress bar data adds no item here.
    challengesProgressBarData?.let {
      progressBar(
        lazyListScope = this,
        data = it,
        padding = horizontalPadding,
      )
    }

    articles(
      challengeDetail.articles,
      onArticleClick,
    )

    val contentBlock = challenge.contentBlock
    // Badge progress bar data suppresses the content block; Progress data or null leaves it shown
    // whenever the challenge has one.
    if (contentBlock != null && challengesProgressBarData !is ChallengesProgressBarData.Badge) {
      contentBlock(
        lazyListScope = this,
        block = contentBlock,
        padding = horizontalPadding,
      )
    }

    // Photo timestamps are turned into dates using the system default time zone at the moment the
    // list content is built.
    challengeDetail.progressPhotoSection?.let {
      it
        .toPresentation()
        ?.let { presentation ->
          progressPhotoSection(
            presentation,
            onPhotoClick,
            onArticleClick,
            onProgressPhotoInfoClick,
            onAddPhotoClick,
            onSeeAllPhotosClick,
          )
        }
    }

    // Adds nothing when the rules list is empty.
    rules(
      lazyListScope = this,
      rules = challengeDetail.rules,
      padding = horizontalPadding,
    )

    // Always the last item. The ScreenScope is passed separately because inside this lambda `this`
    // is the LazyListScope.
    communityAndIndividualContent(
      screenScope = this@ChallengeDetailColumn,
      lazyListScope = this,
      challengeDetail = challengeDetail,
      durationText = durationText,
      onOpenDetailsClick = onOpenDetailsClick,
      onPlayClick = onPlayClick,
      onSeeWorkoutsClick = onSeeWorkoutsClick,
      onCloseClick = onCloseClick,
      onLeaveClick = onLeaveClick,
      verticalArrangement = verticalArrangement,
    )
  }
}

//region Internal LazyColumn composable DSL
private fun detailHeader(
  lazyListScope: LazyListScope,
  state: LazyListState,
  challenge: Challenge,
  horizontalPadding: Dp,
) {
  with(lazyListScope) {
    item {
      // Animates toward the derived target, so the snap to 0 below the threshold appears as a fade
      // instead of a jump.
      val alphaState by animateFloatAsState(
        label = "Header alpha",
        targetValue = state.rememberHeaderAlpha().value,
      )
      ChallengeDetailHeader(
        modifier = Modifier
          .fillMaxWidth()
          .graphicsLayer { alpha = alphaState },
        title = challenge.title,
        subtitle = challenge.subtitle,
        durationText = challenge.getDurationText(),
        backgroundImageUrl = challenge.backgroundImageUrl,
        horizontalPadding = horizontalPadding,
      )
    }
  }
}

private fun metadata(
  lazyListScope: LazyListScope,
  challenge: Challenge,
  durationText: String,
) {
  with(lazyListScope) {
    item {
      val metadata = challenge.rememberChallengeDetailMetadata(durationText)
      ChallengeDetailMetadata(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = (if (isTablet()) 8 else 0).dp),
        metadata = metadata,
      )
    }
  }
}

private fun divider(lazyListScope: LazyListScope, padding: Dp) {
  with(lazyListScope) {
    item {
      ChallengeDetailDivider(horizontalPadding = padding)
    }
  }
}

private fun progressCard(lazyListScope: LazyListScope, state: ProgressState, padding: Dp) {
  with(lazyListScope) {
    item {
      // Progress, goal and metric name come from the Group type captured in ProgressState, while
      // the date state is derived from the challenge itself.
      ChallengeDetailCommunityProgress(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = padding),
        progress = state.group.progress,
        goal = state.group.goal,
        metricNameCapitalized = state.group.metricName.capitalizeEachWord(),
        dateState = state.challenge.toDateState(),
        badgeImageUrl = state.challengeDetail.badgeImageUrl,
      )
    }
  }
}

/**
 * Picks the item content by the data variant: Progress shows completed versus total workouts, and
 * Badge shows an info card with the badge image sized 70dp on tablets and 60dp elsewhere.
 */
private fun progressBar(
  lazyListScope: LazyListScope,
  data: ChallengesProgressBarData,
  padding: Dp,
) = with(lazyListScope) {
  item {
    // One fill-width, horizontally padded modifier is shared by both variants.
    val modifier =
      Modifier
        .fillMaxWidth()
        .padding(horizontal = padding)
    when (data) {
      is ChallengesProgressBarData.Progress -> {
        ChallengeDetailProgressBar(
          modifier = modifier,
          progressIconUrl = data.imageUrl,
          title = data.title,
          subtitle = data.subtitle,
          workoutsCompleted = data.workoutsCompleted,
          workoutsTotal = data.workoutsTotal,
          primaryColor = data.primaryColor,
        )
      }
      is ChallengesProgressBarData.Badge -> {
        InfoCard(
          modifier = modifier,
          title = { Text(data.title) },
          subtitle = { Text(data.subtitle) },
          icon = {
            val size = (if (isTablet()) 70 else 60).dp
            BadgeImage(
              modifier = Modifier.size(size),
              imageUrl = data.imageUrl,
            )
          },
        )
      }
    }
  }
}

private fun contentBlock(
  lazyListScope: LazyListScope,
  block: Challenge.ContentBlock,
  padding: Dp,
) {
  with(lazyListScope) {
    item {
      ChallengeDetailContentBlock(
        contentBlock = block,
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = padding),
      )
    }
  }
}

private fun rules(
  lazyListScope: LazyListScope,
  rules: List<ChallengeDetail.Rule>,
  padding: Dp,
) {
  if (rules.isNotEmpty()) {
    with(lazyListScope) {
      item {
        ChallengeDetailRuleCard(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding),
          rules = rules,
        )
      }
    }
  }
}

/**
 * Adds one item whose content is chosen by challenge type. The state objects are remembered inside
 * the item, so they survive recomposition and are rebuilt only when their key inputs change.
 */
private fun communityAndIndividualContent(
  screenScope: ScreenScope,
  lazyListScope: LazyListScope,
  challengeDetail: ChallengeDetail,
  durationText: String,
  onOpenDetailsClick: (Workout) -> Unit,
  onPlayClick: (Workout.Id, Int) -> Unit,
  onSeeWorkoutsClick: () -> Unit,
  onCloseClick: () -> Unit,
  onLeaveClick: () -> Unit,
  verticalArrangement: Arrangement.Vertical,
) = with(lazyListScope) {
  item {
    val horizontalPadding = screenScope.horizontalPadding
    val modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = horizontalPadding)

    when (challengeDetail.challenge.type) {
      is Challenge.Type.Individual -> {
        // Computed on every composition of the item and used as a remember key, so any change in
        // the progress bar data produces a new individual state.
        val progressBarData = challengeDetail.getProgressBarData()
        // Both branches give their inner content 16dp of top padding and 32dp of bottom padding.
        val paddingModifier = Modifier.padding(top = 16.dp, bottom = 32.dp)
        val state =
          remember(challengeDetail, progressBarData, durationText) {
            ChallengeDetailColumnIndividualState(
              challengeDetail,
              durationText,
              progressBarData,
            )
          }
        // Re-enters the ScreenScope receiver, which the individual and community composables need
        // as their extension receiver.
        with(screenScope) {
          ChallengeDetailColumnIndividual(
            state,
            modifier,
            onPlayClick,
            onOpenDetailsClick,
            onLeaveClick,
            paddingModifier,
            verticalArrangement,
          )
        }
      }
      is Challenge.Type.Group -> {
        // Keyed only on the detail and the duration text, because the Group branch uses no
        // progress bar data.
        val state = remember(challengeDetail, durationText) {
          ChallengeDetailColumnCommunityState(challengeDetail, durationText)
        }
        val paddingModifier = Modifier.padding(top = 16.dp, bottom = 32.dp)
        with(screenScope) {
          ChallengeDetailColumnCommunity(
            state,
            paddingModifier,
            modifier,
            onOpenDetailsClick,
            onPlayClick,
            onSeeWorkoutsClick,
            onCloseClick,
            onLeaveClick,
            verticalArrangement,
          )
        }
      }
    }
  }
}
//endregion

//region Internals
private fun List<LazyListItemInfo>.firstItemOrNull(): LazyListItemInfo? =
  firstOrNull { it.index == 0 }
//endregion

//region Internals
private fun getProgressStateOrNull(challengeDetail: ChallengeDetail): ProgressState? =
  when (val type = challengeDetail.challenge.type) {
    is Challenge.Type.Individual -> null
    is Challenge.Type.Group -> ProgressState(
      challenge = challengeDetail.challenge,
      challengeDetail = challengeDetail,
      group = type,
    )
  }

@Composable
private fun Challenge.rememberChallengeDetailMetadata(durationText: String): List<ChallengeMetadata> =
  remember(this, durationText) {
    // The list is remembered per challenge and duration text.
    when (val type = type) {
      is Challenge.Type.Individual -> {
        // listOfNotNull drops the difficulty entry when the challenge has none, so an Individual
        // list has two or three entries.
        listOfNotNull(
          ChallengeMetadata.Type(type.title, type.imageUrl),
          when (val durationDays = type.durationDays) {
            // A known day count takes precedence over the free text; durationText is used only
            // when durationDays is null.
            null -> ChallengeMetadata.Duration(durationText)
            else -> ChallengeMetadata.DurationDays(durationDays)
          },
          difficulty?.let(ChallengeMetadata::Difficulty),
        )
      }
      is Challenge.Type.Group -> {
        // Group metadata always has exactly three entries: type, the duration text and the
        // participant count.
        listOf(
          ChallengeMetadata.Type(type.title, type.imageUrl),
          ChallengeMetadata.Duration(durationText),
          ChallengeMetadata.Participants(participants),
        )
      }
    }
  }

/**
 * Derives an alpha from the scroll position. Because of derivedStateOf, readers recompose only
 * when the computed alpha changes, not on every layout pass.
 */
@Composable
private fun LazyListState.rememberHeaderAlpha(): State<Float> =
  remember {
    derivedStateOf {
      // Matches index 0, which is the header; once the header leaves the visible items, this is
      // null.
      val item = layoutInfo.visibleItemsInfo.firstItemOrNull()
      // Null gives 0, so alpha is 1 while the header is off screen. Example: a header of size 400
      // at offset -150 is 0.375 hidden and gets alpha 0.625. At offset -300 it is 0.75 hidden,
      // giving alpha 0.25, which the threshold then turns into 0.
      val percent = item?.visibleAreaInPercent() ?: 0f
      val alpha = 1 - percent
      alpha.zeroOnThreshold(ALPHA_THRESHOLD)
    }
  }

/**
 * Uses the absolute offset because a first item scrolled upward has a negative offset. The result
 * is the share of the item's height that has moved past the top.
 */
private fun LazyListItemInfo.visibleAreaInPercent() = offset.absoluteValue / size.toFloat()

// Values at or below the threshold collapse to 0.
private fun Float.zeroOnThreshold(threshold: Float) = if (this > threshold) this else 0f

/**
 * Maps the domain section to its presentation, converting every photo in the same time zone so
 * that all dates are consistent with each other.
 */
private fun ProgressPhotoSection.toPresentation(timeZone: TimeZone = TimeZone.currentSystemDefault()) =
  ProgressPhotoSectionPresentation(
    title,
    photos.map { it.toPresentation(timeZone) },
    article,
  )

/**
 * Keeps only the calendar date of takenAt in the given zone, so the same instant can fall on
 * different dates in different zones.
 */
private fun ProgressPhoto.toPresentation(timeZone: TimeZone) =
  ProgressPhotoPresentation(
    id,
    url,
    takenAt.toLocalDateTime(timeZone).date,
  )
//endregion
