/*
 * Shows a scrollable info screen about progress photos and registers it as a navigation
 * destination shown either as a bottom sheet or as a dialog. ProgressPhotoInfoScreen renders a
 * pinned header with a close button, followed by alternating titles and paragraphs taken from
 * contents. progressPhotoInfo picks one of the two destination builders, and both register the
 * same route. As a result, navigateToProgressPhotoInfo opens whichever form was added to the
 * graph. Each host passes its own padding and the close callback into the shared screen.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.dialog
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.beltelio.compose.misc.plus
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.icons.BeltelioIcons
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import de.beltelio.app.beltelio.R

/**
 * Shared by the navigate call and by both the bottom-sheet and dialog builders, so any change must
 * stay the same across all three.
 */
private const val BOTTOM_SHEET_ROUTE = "progressPhotoInfo"

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProgressPhotoInfoScreen(
    close: () -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(ProgressPhotoInfoDefaults.contentPadding),
) {
    BeltelioTheme {
        // Sets onBackground as the default content color, so the header text, the close icon and
        // the Title items all read it through LocalContentColor.current.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
            LazyColumn(
                modifier = modifier.background(MaterialTheme.colors.background),
                contentPadding = values,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keeps the title and close button pinned at the top while the content items
                // scroll beneath them.
                stickyHeader {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) lets the title take all the leftover row width, which pushes
                        // the IconButton to the end.
                        Text(
                            text = stringResource(id = R.string.progress_photo_screen_title),
                            modifier = Modifier.weight(1f),
                            color = LocalContentColor.current,
                            style = MaterialTheme.typography.h5.bold
                        )

                        IconButton(
                            onClick = close,
                        ) {
                            Icon(imageVector = BeltelioIcons.Close, contentDescription = null)
                        }
                    }
                }

                // Titles use bold h6 in the inherited content color; paragraphs use body1 in the
                // dimmer onBackgroundSecondary color.
                items(contents) { content ->
                    val (style, color) = when (content) {
                        is Content.Paragraph ->
                            Pair(MaterialTheme.typography.body1, MaterialTheme.colors.onBackgroundSecondary)

                        is Content.Title ->
                            Pair(MaterialTheme.typography.h6.bold, LocalContentColor.current)
                    }
                    Text(
                        text = stringResource(content.resource),
                        color = color,
                        style = style,
                    )
                }
            }
        }
    }
}

/**
 * The custom getter builds a new list on every read, and each title is followed by its matching
 * description.
 */
private val contents: List<Content>
    get() = listOf(
        Content.Title(R.string.progress_photo_info_title_1),
        Content.Paragraph(R.string.progress_photo_info_description_1),
        Content.Title(R.string.progress_photo_info_title_2),
        Content.Paragraph(R.string.progress_photo_info_description_2),
        Content.Title(R.string.progress_photo_info_title_3),
        Content.Paragraph(R.string.progress_photo_info_description_3),
    )

/**
 * navOptions defaults to null, which navigates with no extra options.
 */
fun NavController.navigateToProgressPhotoInfo(navOptions: NavOptions? = null) =
    navigate(BOTTOM_SHEET_ROUTE, navOptions)

fun NavGraphBuilder.progressPhotoInfo(close: () -> Unit, useDialog: Boolean) {
    // Only one builder runs per call, so the shared route is registered just once.
    if (useDialog) progressPhotoInfoDialog(close) else progressPhotoInfoBottomSheet(close)
}

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.progressPhotoInfoBottomSheet(close: () -> Unit) {
    bottomSheet(BOTTOM_SHEET_ROUTE) {
        // Tablets get 24dp horizontal padding and other devices 16dp. That value is combined
        // through plus with 12dp top and 48dp bottom padding.
        val values = PaddingValues(horizontal = if (isTablet()) 24.dp else 16.dp) + PaddingValues(bottom = 48.dp, top = 12.dp)

        // navigationBarsPadding keeps the sheet content clear of the system navigation bar.
        ProgressPhotoInfoScreen(
            close = close,
            modifier = Modifier.navigationBarsPadding(),
            values = values,
        )
    }
}

fun NavGraphBuilder.progressPhotoInfoDialog(close: () -> Unit) {
    dialog(BOTTOM_SHEET_ROUTE) {
        // Passing close as the dismiss request means a back press or an outside tap runs the same
        // callback as the close button.
        Dialog(close) {
            Card(shape = RoundedCornerShape(8.dp)) {
                // The dialog uses the default padding on the sides and top but only 32dp at the
                // bottom, and it applies no navigation-bar inset.
                ProgressPhotoInfoScreen(
                    close = close,
                    values = PaddingValues(horizontal = ProgressPhotoInfoDefaults.contentPadding)
                        + PaddingValues(
                            top = ProgressPhotoInfoDefaults.contentPadding,
                            bottom = 32.dp,
                        ),
                )
            }
        }
    }
}
