/*
 * Renders a horizontal row of progress photos inside a titled section and adds that section, plus
 * an optional article, to a lazy list. progressPhotoSection wraps ProgressPhotoSection in one list
 * item and then passes the section's article, if present, to articles. The add-photo button always
 * comes first in the row. It is followed by at most ten photos, then a see-all banner when photos
 * exist or twenty empty placeholder cards when none do. Photo cards, banner and placeholders share
 * one clipped, colored 96 dp modifier so they match the button.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Article
import com.beltelio.compose.modifiers.shimmer
import com.beltelio.compose.theme.Grey02
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.presentation.features.article.articles
import com.beltelio.presentation.features.home.Section
import kotlin.collections.listOfNotNull
import com.beltelio.shared.R

/**
 * The row draws at most this many photos even when the list holds more.
 */
private const val MAXIMUM_PHOTOS_VISIBLE_COUNT = 10
/**
 * Default for maximumPhotos; the add button turns to its error state once the full list reaches
 * this size.
 */
private const val MAXIMUM_PHOTOS_COUNT = 50
private const val PLACEHOLDER_COUNT = 20

@Composable
public fun ScreenScope.ProgressPhotoSection(
    title: String,
    photos: List<ProgressPhotoPresentation>,
    onInfoClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onPhotoClick: (ProgressPhotoPresentation) -> Unit,
    onSeeAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    maximumPhotos: Int = MAXIMUM_PHOTOS_COUNT,
    placeHolderColor: Color = Color.Grey02,
) {
    // Keyed on photos so a new list recomputes it; when false it also stops the row from
    // scrolling, keeping the placeholder cards fixed.
    val hasPhotos by remember(photos) { derivedStateOf { photos.isNotEmpty() } }
    // Uses >= so hitting the limit exactly counts: with the default 50, a list of 49 gives false
    // and a list of 50 gives true.
    val isLimitReached by remember(photos, maximumPhotos) { derivedStateOf { photos.size >= maximumPhotos } }

    val buttonShape = AddPhotoButtonDefaults.borderShape
    val buttonModifier = Modifier.size(96.dp)
    // Derived from buttonModifier so every card has the button's 96 dp size and shape. The
    // placeholder color fills a card until an image covers it, and is all a placeholder shows.
    val cardModifier = buttonModifier
        .clip(buttonShape)
        .background(placeHolderColor)

    Section(
        title = title,
        titleAction = onInfoClick,
        titleActionContent = progressPhotoSectionInfoIconContent,
        modifier = modifier,
    ) {

        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = hasPhotos,
        ) {
            // A fixed key keeps the button's item identity stable as photo items before it in the
            // data are added or removed.
            item(key = "add_photo_button") {
                AddPhotoButton(
                    onClick = onAddPhotoClick,
                    modifier = buttonModifier,
                    isError = isLimitReached,
                    text = stringResource(de.beltelio.app.beltelio.R.string.add_photo),
                    errorText = stringResource(de.beltelio.app.beltelio.R.string.add_photo_limit_reached),
                    shape = buttonShape,
                )
            }

            // Only the first ten are shown: a list of 30 draws 10 cards, while isLimitReached
            // still compares the full size of 30.
            photos(
                photos = photos.take(MAXIMUM_PHOTOS_VISIBLE_COUNT),
                onClick = onPhotoClick,
                modifier = cardModifier,
            )

            if (hasPhotos) {
                seeAllBanner(
                    modifier = cardModifier,
                    onClick = onSeeAllClick,
                )
            } else {
                // Empty placeholder cards while there are no photos yet
                items(PLACEHOLDER_COUNT) {
                    Spacer(modifier = cardModifier)
                }
            }
        }
    }
}

private fun LazyListScope.photos(
    photos: List<ProgressPhotoPresentation>,
    onClick: (ProgressPhotoPresentation) -> Unit,
    modifier: Modifier,
) {
    // Item keys come from photo ids, so ids must be distinct within the list because lazy list
    // keys must be unique.
    items(items = photos, key = { it.id.value }) { photo ->
        AsyncImage(
            model = photo.url,
            modifier = modifier
                .clickable { onClick(photo) }
                .shimmer(400.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Needed because ProgressPhotoSection is an extension on ScreenScope and is called from inside a
 * LazyListScope extension.
 */
context(ScreenScope)
internal fun LazyListScope.progressPhotoSection(
    section: ProgressPhotoSectionPresentation,
    onPhotoClick: (ProgressPhotoPresentation) -> Unit,
    onArticleClick: (Int, Article) -> Unit,
    onInfoClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onSeeAllClick: () -> Unit,
) {
    item {
        ProgressPhotoSection(
            title = section.title,
            photos = section.photos,
            onInfoClick = onInfoClick,
            onAddPhotoClick = onAddPhotoClick,
            onPhotoClick = onPhotoClick,
            onSeeAllClick = onSeeAllClick,
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    // listOfNotNull turns a null article into an empty list, so no article item is added when the
    // section has none.
    articles(
        listOfNotNull(section.article),
        onArticleClick,
        16.dp,
    )
}

/**
 * The default key keeps the banner's identity stable across recompositions of the row.
 */
private fun LazyListScope.seeAllBanner(
    modifier: Modifier,
    onClick: () -> Unit,
    key: String = "see_all_banner",
) {
    item(key = key) {
        BannerCard(
            title = stringResource(R.string.see_all),
            imagePainter = painterResource(R.drawable.background_waves_blue),
            onClick = onClick,
            modifier = modifier,
            textStyle = MaterialTheme.typography.h6,
        )
    }
}
