/*
 * Shows one web page whose title and address are both string resource ids. newInstance stores them
 * in the arguments, onCreate copies them into titleRes and urlRes, and onViewCreated resolves
 * urlRes to a string and loads it, so the fragment must be made through newInstance.
 */
package de.beltelio.app.beltelio.ui.help

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseFragment

class WebViewFragment : BaseFragment<HelpActivity>() {

    @BindView(R.id.webview)
    lateinit var webView: WebView

    override var titleRes = 0
    private var urlRes = 0

    companion object {
        fun newInstance(titleRes: Int, urlRes: Int): WebViewFragment {
            return WebViewFragment().apply {
                // Capacity 2 matches the two ints stored.
                arguments = Bundle(2).apply {
                    putInt("titleRes", titleRes)
                    putInt("urlRes", urlRes)
                }
            }
        }
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key leaves 0, which is not a valid resource id, so both values depend on
            // the arguments from newInstance.
            titleRes = it.getInt("titleRes", 0)
            urlRes = it.getInt("urlRes", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreate, so urlRes already holds the value read from the arguments.
        webView.loadUrl(getString(urlRes))
    }
}
