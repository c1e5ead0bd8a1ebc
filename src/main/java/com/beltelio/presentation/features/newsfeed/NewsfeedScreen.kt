/*
 * Shows the inbox as a scrolling list of cards under a top bar that collapses as the list scrolls.
 * The public composable gets the view model through the app's injection factory, collects its
 * state flow and passes the current list to a private stateless overload, which draws it. Tapping
 * a card passes that item's link to openLink, and the back icon calls onBack.
 */
package com.beltelio.presentation.features.newsfeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.common.models.Link
import com.beltelio.compose.toolkit.BackIconButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.topbar.CollapsibleTopBar
import com.beltelio.compose.toolkit.topbar.TopAppBarDefaults
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun NewsfeedScreen(
    onBack: () -> Unit,
    openLink: (Link) -> Unit,
) {
    // The factory is used only when no NewsfeedViewModel exists yet for the current owner, so
    // recompositions reuse the same instance.
    val viewModel = viewModel<NewsfeedViewModel>(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideNewsfeedViewModel() }
    )
    // Each new list the flow emits triggers a recomposition with that list.
    val inbox by viewModel.stateFlow.collectAsState()

    NewsfeedScreen(inbox, onBack, openLink)
}

@Composable
private fun NewsfeedScreen(
    inbox: List<InboxItemPresentation>,
    onBack: () -> Unit,
    openLink: (Link) -> Unit,
) {
    // The top bar and the nestedScroll modifier share this behavior; without that modifier,
    // scrolling the list would not collapse the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Screen(
        topBar = {
            CollapsibleTopBar(
                stringResource(R.string.title_inbox),
                scrollBehavior,
                Modifier.fillMaxWidth(),
                navigationIcon = { BackIconButton(onBack) }
            )
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection).statusBarsPadding()
    ) {
        val state = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = screenPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // No key is given, so items are tracked by their position.
            items(inbox) { presentation ->
                InboxItemCard(
                    presentation,
                    { openLink(presentation.link) }
                )
            }
        }
    }
}
