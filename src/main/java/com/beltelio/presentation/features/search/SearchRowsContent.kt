/*
 * Fills a lazy list with search rows, drawing Title rows as bold headings and Item rows as
 * clickable SearchItem entries. Every row shares one colors object and one base modifier. Tapping
 * an item passes that row object to onRowClick.
 */
package com.beltelio.presentation.features.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

internal class SearchRowsContent(
    private val rows: List<SearchScreenRow>,
    private val defaultMod: Modifier,
    private val colors: SearchScreenColors,
    private val onRowClick: (SearchScreenRow.Item) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.items(items = rows) { r ->
            val itemMod = when (r) {
                // The value branch compares rows with equals, so the first row gets no top gap,
                // and so does any later row equal to it. rows.first() is only reached when items
                // runs this lambda, which needs at least one row, so an empty list never throws
                // here.
                rows.first() -> {
                    defaultMod
                }

                else -> {
                    // Adds a 24 dp gap above each later row, separating it from the one before.
                    defaultMod.padding(top = 24.dp)
                }
            }
            when (r) {
                is SearchScreenRow.Title -> {
                    Text(
                        text = stringResource(r.resource),
                        modifier = itemMod,
                        color = colors.default,
                        style = MaterialTheme.typography.h5.bold
                    )
                }

                is SearchScreenRow.Item -> {
                    // Item rows use defaultMod directly, so only Title rows get the 24 dp gap.
                    // Clickable comes before defaultMod, so the tap area also covers any padding
                    // in defaultMod.
                    SearchItem(
                        title = r.title,
                        tint = colors.default,
                        icon = r.icon,
                        iconTint = colors.disabled,
                        modifier = Modifier.clickable { onRowClick(r) }.then(defaultMod)
                    )
                }
            }
        }
    }
}
