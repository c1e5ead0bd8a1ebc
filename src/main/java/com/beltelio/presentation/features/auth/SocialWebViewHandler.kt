/*
 * Prepares a WebView for a social login page and passes token or error calls from the page's
 * JavaScript on to a listener. loadUrl records the origin of the start address, turns on
 * JavaScript and exposes this object as a bridge. A WebViewClient then records the current page's
 * origin on each navigation. The bridge methods forward a call only when the current origin
 * matches the recorded one. The first finished page reports activation once.
 */
package com.beltelio.presentation.features.auth

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

@SuppressLint("SetJavaScriptEnabled", "unused")
class SocialWebViewHandler(private val listener: SocialWebViewListener) {

    /**
     * Set only in onPageFinished and never reset, not even by a later loadUrl, so onWebViewActive
     * fires at most once per handler.
     */
    private var isWebViewActive = false

    /**
     * Volatile because bridge methods run on a WebView background thread, while the client
     * callbacks that write these fields run on the UI thread.
     */
    @Volatile
    private var expectedOrigin: String? = null

    @Volatile
    private var currentOrigin: String? = null

    /**
     * Combines the lowercased scheme and host with Uri.port, which is -1 when the address has no
     * explicit port. The same host with and without an explicit port therefore gives different
     * origins. Returns null for a null address or one without a scheme or host.
     */
    private fun originOf(url: String?): String? {
        if (url == null) return null
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        return "$scheme://$host:${uri.port}"
    }

    private fun isFromExpectedOrigin(): Boolean {
        // With no expected origin (loadUrl not called yet, or the start address unparseable),
        // every bridge call is rejected.
        val expected = expectedOrigin ?: return false
        return expected == currentOrigin
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                currentOrigin = originOf(url)
                super.onPageStarted(view, url, favicon)
            }

            /**
             * Also catches navigations that change the address without starting a new page load.
             */
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                currentOrigin = originOf(url)
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageFinished(view: WebView, url: String) {
                currentOrigin = originOf(url)
                if (!isWebViewActive) {
                    isWebViewActive = true
                    listener.onWebViewActive()
                }
                super.onPageFinished(view, url)
            }
        }
    }

    fun loadUrl(webView: WebView, url: String, webViewState: Bundle?) {
        expectedOrigin = originOf(url)
        // The page's JavaScript sees this object under the name tokenReceiver and can call only
        // its @JavascriptInterface methods.
        webView.addJavascriptInterface(this, INTERFACE_NAME)
        webView.webViewClient = createWebViewClient()
        webView.settings.userAgentString = USER_AGENT_NAME
        webView.settings.javaScriptEnabled = true
        if (webViewState != null) {
            webView.restoreState(webViewState)
        } else {
            // A fresh load first removes all cookies and starts loading only when removal
            // completes. A restored session keeps its cookies.
            CookieManager.getInstance().removeAllCookies {
                webView.loadUrl(url)
            }
        }
    }

    @JavascriptInterface
    fun publishTokens(access: String, id: String, refresh: String) {
        // Calls from a page whose origin differs from the start address are dropped without
        // notice.
        if (!isFromExpectedOrigin()) return
        listener.onReceivedTokens(access, id, refresh)
    }

    @JavascriptInterface
    fun onError(errorMessage: String) {
        if (!isFromExpectedOrigin()) return
        listener.onError(errorMessage)
    }

    private companion object {
        const val INTERFACE_NAME = "tokenReceiver"
        const val USER_AGENT_NAME = "mobile"
    }
}
