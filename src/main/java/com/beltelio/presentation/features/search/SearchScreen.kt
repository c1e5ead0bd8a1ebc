/*
 * Builds the search screen in Compose. The stateful SearchScreen reads SearchViewModel state,
 * turns it into a flat list of title and item rows, and forwards typing, row taps, search, clear
 * and back to the view model, the tracking object and the caller. The stateless SearchScreen draws
 * a top bar with the input field and clear button, plus a lazy list of those rows. When
 * state.isApplied turns true, the order is fixed: onSearch gets the query, then queryApplied is
 * called on the view model, then the keyboard is hidden.
 */
package com.beltelio.presentation.features.search

import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BackIconButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenContentWidth
import de.beltelio.app.beltelio.R

/**
 * Connects view model state to the stateless screen and keeps the text field's cursor and IME
 * composition locally, because the view model only holds the query text.
 */
@Composable
internal fun SearchScreen(viewModel: SearchViewModel, tracking: SearchScreenTracking, onBack: () -> Unit, onSearch: (query: String) -> Unit, modifier: Modifier = Modifier, colors: SearchScreenColors = SearchScreenDefaults.defaultColors(), focusRequester: FocusRequester = remember { FocusRequester() }) {
    val state by viewModel.state.collectAsState()
    // Recomputed on every composition from the current query. It is only shown as the fallback row
    // when there are no suggestions.
    val noSuggestionsText = stringResource(R.string.search_for, state.query)
    // Rows are rebuilt only when state changes. The colors and noSuggestionsText used are the ones
    // current at that moment.
    val suggestionRows = remember(state) { state.toRows(colors = colors, noSuggestionsText = noSuggestionsText) }

    // The Unit key makes this run once each time the screen enters composition, so one screen view
    // is tracked per entry.
    LaunchedEffect(Unit) {
        tracking.screenView()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the flag, so it reruns whenever isApplied flips but only acts on true. onSearch
    // receives the query before queryApplied is called.
    LaunchedEffect(state.isApplied) {
        if (state.isApplied) {
            onSearch(state.query)
            viewModel.queryApplied()
            keyboardController?.hide()
        }
    }

    // The text comes from the view model, selection and composition are kept locally
    var textFieldValueState by remember { mutableStateOf(state.toTextFieldValue()) }

    // The text always follows state.query, while selection and composition come from the local
    // value. TextFieldValue clamps the selection to the text, so after clearing "ab" with the
    // cursor at 2 the merged value has the cursor at 0.
    val textFieldValue = textFieldValueState.copy(text = state.query)

    // Runs after every composition and writes the merged value back only when its selection or
    // composition differ, so an unchanged value triggers no extra state write.
    SideEffect {
        if (!textFieldValueState.hasSelectionAndCompositionOf(textFieldValue)) {
            textFieldValueState = textFieldValue
        }
    }

    // Reset to the view model's query whenever that query changes. onQueryChange compares against
    // it so cursor moves or composition changes that keep the same text are not sent to the view
    // model.
    var lastTextValue by remember(state.query) { mutableStateOf(state.query) }
    SearchScreen(suggestionRows,
        onRowClick = {
            tracking.track(it.section, it.query)
            viewModel.applyQuery(it.query)
        },
        query = textFieldValue,
        onQueryChange = {
            textFieldValueState = it

            // update the value of query only if there was a change
            // according to `textFieldValueState` changes
            val isDifferentText = lastTextValue != it.text
            lastTextValue = it.text

            if (isDifferentText) {
                // Only real text edits reach the view model. Selection-only updates stay in
                // textFieldValueState.
                viewModel.changeQuery(it.text)
            }
        },
        onSearchClick = { onQuery ->
            tracking.search(onQuery)

            viewModel.applyQuery(onQuery)
        },
        onBackClick = {
            onBack()
            keyboardController?.hide()
        },
        onClearQuery = {
            tracking.clear(state.query)
            viewModel.changeQuery("")
        }, modifier = modifier.systemBarsPadding(), focusRequester = focusRequester, colors = colors)
}

/**
 * Stateless layout: the top bar holds the input, and the body is a full-width list where only Item
 * rows are clickable.
 */
@Composable
internal fun SearchScreen(rows: List<SearchScreenRow>, onRowClick: (SearchScreenRow.Item) -> Unit, query: TextFieldValue, onQueryChange: (TextFieldValue) -> Unit, onSearchClick: (query: String) -> Unit, onBackClick: () -> Unit, onClearQuery: () -> Unit, modifier: Modifier = Modifier, focusRequester: FocusRequester = remember { FocusRequester() }, colors: SearchScreenColors = SearchScreenDefaults.defaultColors()) {
    Screen(
        topBar = {
            SearchTopAppBar(
                query,
                onQueryChange,
                onSearchClick,
                onClearQuery,
                onBackClick,
                colors,
                focusRequester
            )
        },
        modifier = modifier,
        width = ScreenContentWidth.Full,
        backgroundColor = colors.background
    ) {
        // Shared by both row kinds. Titles add 3dp more vertical padding on top of the 8dp.
        val rowModifier = Modifier
            .padding(horizontal = horizontalPadding, vertical = 8.dp)
            .fillMaxWidth()
        LazyColumn(
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            items(rows) { row ->
                when (row) {
                    is SearchScreenRow.Title -> {
                        // Titles are resolved from string resources at render time and drawn bold
                        // in the default color.
                        Text(text = stringResource(row.resource), style = MaterialTheme.typography.body2.bold, color = colors.default, modifier = rowModifier.padding(vertical = 3.dp))
                    }
                    is SearchScreenRow.Item -> {
                        // The title gets the disabled color as its base, and span colors inside
                        // the AnnotatedString override it, which is how the matched part of a
                        // suggestion stands out.
                        SearchItem(title = row.title, tint = colors.disabled, icon = row.icon, iconTint = colors.default, modifier = rowModifier.clickable {
                            onRowClick(row)
                        })
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchTopAppBar(query: TextFieldValue, onQueryChange: (TextFieldValue) -> Unit, onSearchClick: (query: String) -> Unit, onClearQuery: () -> Unit, onBackClick: () -> Unit, colors: SearchScreenColors, focusRequester: FocusRequester, modifier: Modifier = Modifier) {
    // Runs after every composition of the top bar, so focus is requested again on each
    // recomposition, not only on the first.
    SideEffect {
        focusRequester.requestFocus()
    }
    
    TopAppBar(title = {
        SearchInputTextField(
            query = query,
            onQueryChange = onQueryChange,
            onSearchClick = {
                onSearchClick(query.text)
            },
            colors = colors,
            placeholderText = stringResource(R.string.search_screen_title),
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth(),

            )
    }, navigationIcon = {
        BackIconButton(onBackClick)
    }, backgroundColor = MaterialTheme.colors.primary, elevation = 1.dp, modifier = modifier, actions = {
        val isVisible by remember(query) {
            // Keyed on query, so the value is rebuilt whenever the query changes. The clear button
            // shows only when the text has a non-whitespace character.
            derivedStateOf { query.isNotBlank }
        }
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            IconButton(onClick = onClearQuery) {
                // No content description is set for the clear icon.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    })
}

/**
 * Single-line bold input that hides its placeholder while focused and triggers onSearchClick from
 * the keyboard's search action.
 */
@Composable
private fun SearchInputTextField(query: TextFieldValue,
                                 onQueryChange: (TextFieldValue) -> Unit,
                                 onSearchClick: () -> Unit,
                                 colors: SearchScreenColors,
                                 placeholderText: String,
    modifier: Modifier = Modifier) {
    // save focus state
    var hasFocus by remember { mutableStateOf(false) }

    // LocalTextStyle.current inside this block resolves to the bold subtitle style, which the text
    // field then recolors.
    ProvideTextStyle(MaterialTheme.typography.subtitle1.bold) {
        val customModifier = modifier.onFocusChanged { focusState ->
            hasFocus = focusState.isFocused
        }

        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = customModifier,
            textStyle = LocalTextStyle.current.copy(color = colors.default),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSearchClick()
            }),
            singleLine = true,
            cursorBrush = SolidColor(colors.cursor),
            decorationBox = @Composable { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // placeholder while nothing is typed and the field is not focused
                    if (query.isEmpty && !hasFocus) {
                        // The placeholder hides as soon as the field is focused or holds any text.
                        // Whitespace-only text also hides it, even though the clear button stays
                        // hidden then.
                        Text(text = placeholderText, color = colors.disabled, maxLines = 1)
                    }
                    // Drawn after the placeholder, so the real input sits on top in the same
                    // start-aligned box.
                    innerTextField()
                }
            }
        )
    }
}

@Composable
internal fun SearchItem(title: AnnotatedString, tint: Color, icon: ImageVector?, iconTint: Color, modifier: Modifier = Modifier) {
    // The leading icon is optional. The title takes the remaining width and is cut to one
    // ellipsized line, and a trailing arrow uses the same tint as the title.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        icon?.let {
            Icon(imageVector = icon, contentDescription = null, tint = iconTint)
        }
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body1, color = tint, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = tint)
    }
}

/**
 * Maps a tapped row's section to its tracking event. A Raw row counts as a plain search, and any
 * other section tracks nothing.
 */
private fun SearchScreenTracking.track(section: SearchScreenRow.Section, query: String) = when (section) {
    SearchScreenRow.Section.History -> history(query)
    SearchScreenRow.Section.Popular -> popular(query)
    SearchScreenRow.Section.Suggestion -> suggestion(query)
    SearchScreenRow.Section.Raw -> search(query)
    else -> {}
}


/**
 * Whitespace-only text counts as blank here but not as empty below.
 */
internal val TextFieldValue.isNotBlank: Boolean get() = text.isNotBlank()
internal val TextFieldValue.isEmpty: Boolean get() = text.isEmpty()


/**
 * Puts the cursor at the end of the query, so "abc" starts with selection 3..3.
 */
private fun SearchScreenState.toTextFieldValue(): TextFieldValue {
    return TextFieldValue(query, TextRange(query.length))
}

/**
 * Compares only selection and composition, because the text is always taken from the view model.
 */
private fun TextFieldValue.hasSelectionAndCompositionOf(other: TextFieldValue): Boolean {
    return selection == other.selection && composition == other.composition
}

/**
 * Suggestions, when present, are the whole list. Otherwise the list is an optional raw-query row
 * followed by the recent and popular sections. For example, no suggestions, query "x", recent [a,
 * b] and empty popular give [raw "x", recent title, a, b].
 */
private fun SearchScreenState.toRows(colors: SearchScreenColors, noSuggestionsText: String): List<SearchScreenRow> {
    val rows: List<SearchScreenRow> = suggestions.map {
        SearchScreenRow.Item(it.annotateByQuery(query, colors.default, colors.disabled), it, null, SearchScreenRow.Section.Suggestion)
    }

    if (rows.isNotEmpty()) {
        return rows
    }

    // A blank query gives no raw row, so only the recent and popular sections remain.
    val item = if (query.isNotBlank() && rows.isEmpty()) {
        SearchScreenRow.Item(AnnotatedString(noSuggestionsText), query, Icons.Filled.Search, SearchScreenRow.Section.Raw)
    } else null

    val recent = this.recent.createSection(R.string.recent_searches, SearchScreenRow.Section.History)
    val popular = this.popular.createSection(R.string.popular_searches, SearchScreenRow.Section.Popular)
    return (listOfNotNull(item) + recent + popular)
}

/**
 * An empty list yields no rows at all, so no title appears without items under it.
 */
private fun List<String>.createSection(titleRes: Int, section: SearchScreenRow.Section): List<SearchScreenRow> =
    takeIf { it.isNotEmpty() }
        ?.let { SearchScreenRow.Title(titleRes) + it.map { q -> SearchScreenRow.Item(AnnotatedString(q), q, section = section) } } ?: emptyList()

/**
 * Prepends the title so it sits directly above its section's items.
 */
private operator fun SearchScreenRow.Title.plus(rows: List<SearchScreenRow>): List<SearchScreenRow> {
    return listOf(this) + rows
}

/**
 * Colors the whole string with mediumColor and then the first case-insensitive match with
 * highlightColor.
 */
private fun String.annotateByQuery(query: String, highlightColor: Color, mediumColor: Color): AnnotatedString {
    val spannableString = AnnotatedString.Builder()
    spannableString.pushStyle(SpanStyle(color = mediumColor))
    spannableString.append(this)
    if (contains(query, ignoreCase = true)) {
        // For "Red Shoes" and query "sho", index is 4 and offset 7, so characters 4 to 6 are
        // highlighted. An empty query gives the empty range 0..0, so nothing is highlighted.
        val index = indexOf(query, ignoreCase = true)
        val offset = index + query.length
        spannableString.addStyle(SpanStyle(color = highlightColor), index, offset)
    }
    return spannableString.toAnnotatedString()
}
