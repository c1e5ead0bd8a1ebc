/*
 * Shows a URL inside an embedded web view, with a top bar holding the page title and a close
 * button, as a navigation destination. navigateToWebView URL-encodes the address into the route
 * path, and webViewScreen declares the matching route, reads the argument back and builds a
 * remembered screen state. The web view clients write page-start, page-finish and title events
 * into that shared state, which drives the title text and the loading indicator.
 */
package com.beltelio.presentation.features.article

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenContentWidth
import com.beltelio.compose.toolkit.WebView
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

private const val WEB_VIEW_ROUTE = "web_view_route"
private const val WEB_VIEW_ARG = "web_view_url"
/**
 * launchSingleTop avoids stacking a second copy of this destination when it is already at the top
 * of the back stack.
 */
private val defaultNavOptions = navOptions {
    launchSingleTop = true
}
private val charset = StandardCharsets.UTF_8.toString()
private fun encode(url: String): String = URLEncoder.encode(url, charset)

fun NavController.navigateToWebView(
    url: String,
    navOptions: NavOptions? = defaultNavOptions,
) {
    val encodedUrl = encode(url)
    navigate("$WEB_VIEW_ROUTE/$encodedUrl", navOptions = navOptions)
}

@Composable
private fun rememberWebChromeClient(onTitleChange: (String) -> Unit): WebChromeClient =
    remember {
        object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A missing title is passed on as an empty string.
                onTitleChange(title.orEmpty())
            }
        }
    }

@Composable
private fun rememberWebViewClient(onLoadingChange: (Boolean) -> Unit): WebViewClient =
    remember {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onLoadingChange(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onLoadingChange(true)
            }

            // Links to this host are handed to an external app instead of loading in the web view
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Any other host takes the default path and loads inside the web view.
                if(request.url.host != "go.fitnessapp.example") return super.shouldOverrideUrlLoading(view, request)
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                return try {
                    // Returning true tells the web view not to load this URL itself.
                    view.context.startActivity(intent)
                    true
                } catch (ex: Throwable) {
                    // If the activity cannot be started, false lets the web view load the link
                    // itself.
                    false
                }
            }
        }
    }

@Composable
fun WebViewScreen(
    state: WebViewScreenState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Screen(
        topBar = {
            TopAppBar(
                title = { Text(text = state.pageTitle, maxLines = 1, style = MaterialTheme.typography.subtitle1.bold) },
                navigationIcon = { CloseIconButton(onClick = onCloseClick) },
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            )
        },
        modifier = modifier,
        width = ScreenContentWidth.Full
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The callbacks write into the shared state, whose isLoading and pageTitle feed the
            // indicator and the top bar.
            val webViewClient = rememberWebViewClient { state.isLoading = it }
            val webChromeClient = rememberWebChromeClient { state.pageTitle = it }
            // The delegated read happens inside the graphicsLayer block, so alpha changes update
            // the layer without recomposing the WebView.
            val alpha by state.contentVisibility
            WebView(
                url = state.url,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        this.alpha = alpha
                    },
                webViewClient = webViewClient,
                webChromeClient = webChromeClient,
            )
            // Declared after the WebView in the Box, so the centered indicator draws on top of the
            // page.
            if (state.isLoading) {
                LoadingIndicator()
            }
        }
    }
}

@Composable
fun rememberWebViewScreenState(
    url: String,
    isLoading: Boolean = false,
    pageTitle: String = ""
): WebViewScreenState =
    remember { WebViewScreenState(url, isLoading = isLoading, title = pageTitle) }

fun NavGraphBuilder.webViewScreen(onCloseClick: () -> Unit) {
    composable(
        route = "$WEB_VIEW_ROUTE/{$WEB_VIEW_ARG}",
        arguments = listOf(
            navArgument(WEB_VIEW_ARG) {
                type = NavType.StringType
                // The route needs the path segment, so navigation to the bare route without a URL
                // does not match this destination.
                nullable = false
            }
        )
    ) { backstackEntry ->
        val url = checkNotNull(
            backstackEntry.savedStateHandle.get<String>(WEB_VIEW_ARG)
                ?: backstackEntry.arguments?.getString(WEB_VIEW_ARG)
        )
        WebViewScreen(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            state = rememberWebViewScreenState(url = url),
            onCloseClick = onCloseClick,
        )
    }
}
