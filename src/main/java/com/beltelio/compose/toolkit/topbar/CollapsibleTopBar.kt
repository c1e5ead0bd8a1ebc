/*
 * Shows a collapsing material3 top app bar that takes its colors and title text styles from the
 * material (non-3) theme in scope. The colors are built from the primary and on-primary palette,
 * and the bar is wrapped in a material3 theme whose typography is filled from material styles. It
 * then picks the large bar on tablets and the medium bar otherwise. Both branches receive the same
 * title, icons, actions, colors and the material3 scroll behavior taken from `scrollBehavior`.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.beltelio.compose.toolkit.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.Typography as M3Typography

@Composable
fun CollapsibleTopBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The container color and the scrolled container color are the same, so the bar keeps one
    // color while content scrolls under it and the bar collapses.
    val m3TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colors.primary,
        scrolledContainerColor = MaterialTheme.colors.primary,
        navigationIconContentColor = MaterialTheme.colors.onPrimary,
        titleContentColor = MaterialTheme.colors.onPrimary,
        actionIconContentColor = MaterialTheme.colors.onPrimary,
    )

    // The material3 top bars read their title styles from the material3 typography
    M3MaterialTheme(
        typography = M3Typography(
            titleLarge = MaterialTheme.typography.h6.bold,
            headlineMedium = MaterialTheme.typography.subtitle1.bold,
            headlineSmall = MaterialTheme.typography.subtitle1.bold,
        ),
    ) {
        // Typography slots not set above keep the material3 defaults. On tablets the large bar
        // gives a taller expanded title area before it collapses.
        if (isTablet()) {
            LargeTopAppBar(
                title = { Text(text = title) },
                modifier = modifier,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = m3TopAppBarColors,
                scrollBehavior = scrollBehavior.m3TopAppBarScrollBehavior,
            )
        } else {
            // The medium bar is used on phones and receives exactly the same arguments as the
            // large bar, so only the bar's height and title layout differ between the two
            // branches.
            MediumTopAppBar(
                title = { Text(text = title) },
                modifier = modifier,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = m3TopAppBarColors,
                scrollBehavior = scrollBehavior.m3TopAppBarScrollBehavior,
            )
        }
    }
}
