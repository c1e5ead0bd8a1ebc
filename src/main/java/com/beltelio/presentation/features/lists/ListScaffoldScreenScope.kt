/*
 * Adds two grid helpers to a screen scope: a full-width header row holding a title and a sorting
 * button, and a bridge that turns paged items into lazy grid items. The class passes every
 * ScreenScope member through to the scope it wraps. Both helpers are extensions on LazyGridScope,
 * so they can only be called inside a grid's content builder that runs within this scope.
 */
package com.beltelio.presentation.features.lists

import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.beltelio.common.models.Sorting
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.R
import kotlinx.parcelize.Parcelize

class ListScaffoldScreenScope(scope: ScreenScope) : ScreenScope by scope {

    /**
     * By default the title is the sort label in bold button style, and the span covers the whole
     * row (maxLineSpan), so the header sits alone on its line.
     */
    fun LazyGridScope.itemSortingButton(
        sorting: Sorting,
        title: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.sort_title),
                style = MaterialTheme.typography.button.bold
            )
        },
        onClick: () -> Unit,
        span: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) },
    ) {
        item(span = span) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Supplies the bold button text style and the onSurface color, so a custom title
                // lambda with plain Text gets the same look as the default one.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.button.bold,
                    LocalContentColor provides MaterialTheme.colors.onSurface,
                    content = title
                )
                SortingButton(
                    sorting = sorting,
                    onClick = onClick,
                )
            }
        }

    }

    /**
     * Maps paged items to grid items one to one, with itemCount as the count; itemContent receives
     * null for positions whose page is not loaded yet.
     */
    fun <T : Any> LazyGridScope.itemsIndexed(
        items: LazyPagingItems<T>,
        key: (index: Int, item: T) -> Any,
        itemContent: @Composable LazyGridItemScope.(index: Int, item: T?) -> Unit,
    ) {
        items(
            count = items.itemCount,
            key = { index ->
                val item = items.peek(index)
                if (item != null) {
                    key(index, item)
                } else {
                    // Gives each unloaded position its own key: for example, placeholders at 5 and
                    // 6 get keys 5 and 6, so they never share one.
                    PagingPlaceholderKey(index)
                }
            },
        ) { index ->
            itemContent(index, items[index])
        }
    }
}

/**
 * Key of a grid item whose page is not loaded yet; Parcelable, so the grid can save it.
 */
@Parcelize
private data class PagingPlaceholderKey(private val index: Int) : Parcelable
