package com.beltelio.presentation.features.search

import androidx.compose.ui.text.input.TextFieldValue

internal class SearchTopBarVisible(private val query: TextFieldValue) : Function0<Boolean> {
    /**
     * False for an empty query or one with only whitespace.
     */
    override fun invoke(): Boolean = query.isNotBlank
}
