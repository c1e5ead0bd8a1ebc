/*
 * Shows legal pages in a web view on a TV screen, where tab positions 0, 1 and 2 load the terms,
 * privacy and imprint URLs and any other position loads the FAQ URL, all built from string
 * resources. Tab selection, whether made by touch, by D-pad left/right in onKeyDown or by the
 * preselection in onResume, reaches the TabSelector listener, which loads the URL for that
 * position. The Client reports page start and finish, so the progress bar shows only while a page
 * loads. Callers choose the starting tab through newIntent, which stores it in the extras that
 * preselectedTab reads back.
 */
package com.beltelio.presentation.features.settings

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.TvActivityLegalBinding

class LegalTvActivity : BaseTvActivityCompat() {

    /**
     * Inflated on first use in onCreate; NONE skips locking because the binding is only used from
     * lifecycle and key callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TvActivityLegalBinding.inflate(layoutInflater)
    }
    /**
     * Each URL getter re-reads its string resource on every access. The terms, privacy and imprint
     * strings are formatted with the same host argument, while the FAQ string takes none.
     */
    private val termsAndConditionsUrl: String get() = getString(R.string.beltelio_terms, "https://www.fitness.example")
    private val dataPrivacyUrl: String get() = getString(R.string.beltelio_data_privacy, "https://www.fitness.example")
    private val imprintUrl: String get() = getString(R.string.beltelio_imprint, "https://www.fitness.example")
    private val faqUrl: String get() = getString(R.string.beltelio_faq)

    /**
     * Falls back to the terms tab only when the intent or its extras are null; extras without the
     * key also give 0 because getInt returns 0, which is the same terms tab.
     */
    private val preselectedTab: Int
        get() = intent?.extras?.getInt(TAB_KEY) ?: TERMS_AND_CONDITION_TAB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // onPageStarted passes true and onPageFinished passes false, so the progress bar follows
        // each page load.
        binding.webView.webViewClient = Client { isLoading -> binding.progressBar.isVisible = isLoading }
        // Maps a tab position to its page and loads it. For example, selecting position 2 loads
        // the imprint URL, and position 3 falls to the FAQ branch.
        binding.tabLayout.addOnTabSelectedListener(
            TabSelector { position ->
                when (position) {
                    TERMS_AND_CONDITION_TAB -> binding.webView.loadUrl(termsAndConditionsUrl)
                    PRIVACY_POLICY_TAB -> binding.webView.loadUrl(dataPrivacyUrl)
                    2 -> binding.webView.loadUrl(imprintUrl)
                    else -> binding.webView.loadUrl(faqUrl)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // focus the view of the preselected tab and select it
        val tabToSelect = binding.tabLayout.getTabAt(preselectedTab)
        tabToSelect?.view?.requestFocus()
        tabToSelect?.select()
        // The page is also loaded directly, because selecting a tab that is already selected goes
        // to the empty onTabReselected and would load nothing. Any preselected value other than
        // the terms or privacy tab throws here.
        binding.webView.loadUrl(
            when (preselectedTab) {
                TERMS_AND_CONDITION_TAB -> termsAndConditionsUrl
                PRIVACY_POLICY_TAB -> dataPrivacyUrl
                else -> throw IllegalStateException("Neither Terms&Conditions nor privacy policy tab was preselected. Preselected tab: $preselectedTab")
            }
        )
    }

    /**
     * Presses that are handled return true, so the default focus movement does not also act on
     * them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // With tab 2 selected, a left press selects tab 1, whose listener loads
                        // the privacy URL; on tab 0 the press is consumed without any change.
                        val selected = binding.tabLayout.selectedTabPosition
                        if (selected != 0) {
                            binding.tabLayout.getTabAt(selected - 1)?.select()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val selected = binding.tabLayout.selectedTabPosition
                        // With 4 tabs, a right press on tab 3 is consumed without any change.
                        if (selected != binding.tabLayout.tabCount - 1) {
                            binding.tabLayout.getTabAt(selected + 1)?.select()
                        }
                    }
                    // Up and down scroll the surrounding scroll view by 100 pixels per press
                    // instead of moving focus.
                    KeyEvent.KEYCODE_DPAD_UP ->
                        binding.scrollView.smoothScrollBy(0, -100)
                    KeyEvent.KEYCODE_DPAD_DOWN ->
                        binding.scrollView.smoothScrollBy(0, 100)
                    else -> return super.onKeyDown(keyCode, event)
                }
            }
            // Releases of up and down fall through to return true; all other releases go to the
            // default handling.
            KeyEvent.ACTION_UP -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    companion object {

        /**
         * The same extra key is written by newIntent and read by preselectedTab.
         */
        private const val TAB_KEY = "preselectedTabKey"
        const val TERMS_AND_CONDITION_TAB = 0
        const val PRIVACY_POLICY_TAB = 1

        /**
         * Defaults to the terms tab; onResume accepts only the terms or privacy constant.
         */
        fun newIntent(preselectedTab: Int = TERMS_AND_CONDITION_TAB) = newIntent(LegalTvActivity::class.java).also {
            it.putExtra(TAB_KEY, preselectedTab)
        }
    }

    /**
     * Converts WebView page start and finish events into a single loading flag for the caller.
     */
    class Client(private val isLoadingCallback: (Boolean) -> Unit) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isLoadingCallback(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            isLoadingCallback(true)
        }
    }

    /**
     * Forwards only new selections as a position; reselection and unselection are ignored.
     */
    class TabSelector(private val onPositionSelected: (position: Int) -> Unit) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onPositionSelected(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
