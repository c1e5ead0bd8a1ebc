/*
 * Submit callback that sends the text of the query captured at construction to onSearchClick.
 * Submitting newer text needs a new instance.
 */
package com.beltelio.presentation.features.search

import androidx.compose.ui.text.input.TextFieldValue

internal class SearchTopBarSubmit(
    private val onSearchClick: (String) -> Unit,
    private val query: TextFieldValue
) : Function0<Unit> {
    override fun invoke() = onSearchClick(query.text)
}
