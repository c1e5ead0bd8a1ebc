package com.beltelio.compose.toolkit

import android.os.Build
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A Jetpack Compose wrapper for [WebView].
 *
 * @param url The parametric of url to be loaded in `WebView`.
 * @param modifier The modifier for the `WebView` to be applied.
 * @param webViewClient The callback client in `WebView`.
 * @param webChromeClient The chrome interfaces and dealing with JavaScripts, favicons, and titles.
 * @param backgroundColor Configurable background color for `WebView`.
 * @param enableJavaScript If JavaScript is enabled in `WebView`.
 * @param enableLocalStorage If storing state in local storage persisted in `WebView` is enabled.
 */
@Composable
fun WebView(
  url: String,
  modifier: Modifier = Modifier,
  webViewClient: WebViewClient = remember { WebViewClient() },
  webChromeClient: WebChromeClient = remember { WebChromeClient() },
  backgroundColor: Color = MaterialTheme.colors.background,
  enableJavaScript: Boolean = true,
  enableLocalStorage: Boolean = true,
) {
  // The caller's modifier goes on the box, so the inner view gets a plain Modifier. The box
  // exposes the constraints that decide the layout params.
  BoxWithConstraints(modifier = modifier) {
    val layoutParams = rememberLayoutParams()
    WebView(
      url = url,
      layoutParams = layoutParams,
      modifier = Modifier,
      webViewClient = webViewClient,
      webChromeClient = webChromeClient,
      backgroundColor = backgroundColor,
      enableJavaScript = enableJavaScript,
      enableLocalStorage = enableLocalStorage,
    )
  }
}

@Composable
private fun WebView(
  url: String,
  layoutParams: FrameLayout.LayoutParams,
  modifier: Modifier,
  webViewClient: WebViewClient,
  webChromeClient: WebChromeClient,
  backgroundColor: Color,
  enableJavaScript: Boolean,
  enableLocalStorage: Boolean,
) {
  // Keyed on url, so a new update lambda is created only when url changes. It loads that url into
  // the existing view.
  val update = remember(url) {
    // Anytime url changes, we need to call loadUrl()
    { view: WebView ->
      view.loadUrl(url)
    }
  }
  // The factory runs once per view, so settings, clients, colour and layout params are fixed when
  // the view is created. Only url changes reach the view, through update.
  AndroidView(
    factory = { context ->
      // Initial View creation of WebView
      WebView(context).apply {
        settings.javaScriptEnabled = enableJavaScript
        settings.domStorageEnabled = enableLocalStorage
        // The safe browsing setter exists only from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          settings.safeBrowsingEnabled = true
        }
        this.layoutParams = layoutParams
        this.webViewClient = webViewClient
        this.webChromeClient = webChromeClient
        setBackgroundColor(backgroundColor.toArgb())

        // Web contents debugging stays disabled
        WebView.setWebContentsDebuggingEnabled(false)
        // Load URL initially
        loadUrl(url)
      }
    },
    modifier = modifier,
    update = update,
  )
}

@Composable
fun BoxWithConstraintsScope.rememberLayoutParams(): FrameLayout.LayoutParams =
  remember(constraints) {
    // Bounded width with unbounded height, as inside a vertical scroll, gives MATCH_PARENT by
    // WRAP_CONTENT.
    FrameLayout.LayoutParams(
      if (constraints.hasBoundedWidth) MATCH_PARENT else WRAP_CONTENT,
      if (constraints.hasBoundedHeight) MATCH_PARENT else WRAP_CONTENT,
    )
  }
