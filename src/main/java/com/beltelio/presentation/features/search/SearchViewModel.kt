/*
 * Drives a search screen by feeding typed text into a query flow, which is debounced into
 * suggestion lookups. The results are combined with recent history and popular queries into one
 * screen state, collected from init in the view model scope. applyQuery records a non-blank query
 * in history and raises isApplied, and queryApplied lowers it again.
 */
package com.beltelio.presentation.features.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.search.AddSearchHistoryUseCase
import com.beltelio.common.usecases.search.GetPopularSearchQueriesUseCase
import com.beltelio.common.usecases.search.GetSearchHistoryUseCase
import com.beltelio.common.usecases.search.GetSearchSuggestionsUseCase
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(
    initialQuery: String,
    getSearchHistory: GetSearchHistoryUseCase,
    getSearchSuggestions: GetSearchSuggestionsUseCase,
    getPopularSearchQueries: GetPopularSearchQueriesUseCase,
    private val addSearchHistory: AddSearchHistoryUseCase,
) : ViewModel() {

    private companion object {
        val debounce = 300.milliseconds

        const val MAX_SEARCH_HISTORY = 3
    }

    private val queryFlow = MutableStateFlow(initialQuery)

    /**
     * An empty query passes at once and other queries wait for a 300 ms pause; blank text yields
     * an empty list without calling the use case.
     */
    private val suggestionsFlow = queryFlow
        .debounce { query ->
            if (query.isEmpty()) 0.seconds else debounce
        }
        .map { query ->
            if (query.isNotBlank()) {
                getSearchSuggestions(query)
            } else {
                emptyList()
            }
        }.onStart {
            // Emitting the initial query's suggestions at start lets combine build a first state
            // before any debounce delay ends.
            if (initialQuery.isNotBlank()) {
                emit(getSearchSuggestions(initialQuery))
            }
        }

    private val _state = MutableStateFlow(
        SearchScreenState(query = initialQuery)
    )

    val state: StateFlow<SearchScreenState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Popular queries are read once here, so every later state reuses this value.
            val popular = getPopularSearchQueries()
            // Nulls are dropped before taking three, so up to three real entries are kept.
            val history = getSearchHistory().map { history ->
                history.filterNotNull().take(MAX_SEARCH_HISTORY)
            }

            // The first update waits until all three flows have emitted, and each later emission
            // from any flow updates again; isApplied is carried over by copy.
            combine(
                queryFlow,
                history,
                suggestionsFlow,
            ) { query, history, suggestions ->
                _state.update { state ->
                    state.copy(
                        query = query,
                        suggestions = suggestions,
                        popular = popular,
                        recent = history
                    )
                }
            }.collect()
        }
    }

    fun applyQuery(query: String? = null) {
        viewModelScope.launch {
            // With no argument the current text is applied; blank text changes neither history nor
            // state.
            val q = query ?: queryFlow.value
            if (q.isBlank()) return@launch
            addSearchHistory.invoke(q)
            _state.update { state ->
                state.copy(
                    query = q,
                    isApplied = true
                )
            }
        }
    }

    fun changeQuery(query: String) {
        queryFlow.value = query
    }

    /**
     * Until this runs, isApplied stays true through later combined updates.
     */
    fun queryApplied() {
        _state.update { state ->
            state.copy(isApplied = false)
        }
    }
}
