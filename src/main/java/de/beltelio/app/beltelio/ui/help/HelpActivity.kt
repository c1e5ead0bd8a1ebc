/*
 * Hosts the help screens behind a toolbar with an up arrow. Callers build the intent with
 * newIntent, optionally passing a HelpSection as a serializable extra. onCreate first tries to
 * restore a fragment from the saved state and otherwise shows the content for the requested
 * section. FAQ and the privacy page go through fragments, while feedback and service call the
 * showFeedbackDialog and showServiceDialog helpers.
 */
package de.beltelio.app.beltelio.ui.help

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.util.helper.showFeedbackDialog
import de.beltelio.app.beltelio.util.helper.showServiceDialog

class HelpActivity : BaseMobileActivity() {

    companion object {

        const val ARGS_HELP_TYPE = "help_type"

        @JvmStatic
        fun newIntent(): Intent {
            return BaseActivity.newIntent(HelpActivity::class.java)
        }

        @JvmStatic
        fun newIntent(section: HelpSection): Intent {
            val intent = newIntent()
            intent.putExtra(ARGS_HELP_TYPE, section)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_help)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        var fragment: BaseFragment<*>? = null
        if (savedInstanceState != null) {
            // The fragment is looked up under "current_fragment_tag" in the saved bundle; when
            // that yields nothing, the intent's section decides what is shown.
            fragment = supportFragmentManager.getFragment(savedInstanceState, "current_fragment_tag") as BaseFragment<*>?
        }
        if (fragment != null) {
            showFragment(fragment, false)
        } else {
            showFragment(intent.getSerializableExtra(ARGS_HELP_TYPE) as HelpSection?)
        }
    }

    private fun showFragment(section: HelpSection?) {
        if (section != null) {
            // Each matched section returns early, while HELP, any other value or a missing extra
            // falls through to HelpFragment; for example, plain newIntent() with no section shows
            // HelpFragment.
            when (section) {
                HelpSection.FAQ -> {
                    showFaqInWebView()
                    return
                }
                HelpSection.FEEDBACK -> {
                    showFeedbackFragment()
                    return
                }
                HelpSection.SERVICE -> {
                    showServiceFragment()
                    return
                }
                else -> {}
            }
        }
        showFragment(HelpFragment(), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the current fragment to the outgoing bundle after the base state has been written.
        saveCurrentFragment(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow is treated exactly like the back key.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showServiceFragment() {
        showServiceDialog(R.string.email_subject_service, false)
    }

    fun showFeedbackFragment() {
        showFeedbackDialog(R.string.email_subject_feedback, false)
    }

    fun showFaqInWebView() {
        showWebViewFragment(R.string.faq, R.string.beltelio_faq)
    }

    fun showWebViewFragment(titleRes: Int, urlRes: Int) {
        // The FAQ is routed through here with its title and URL string resources.
        showFragment(WebViewFragment.newInstance(titleRes, urlRes), true)
    }

    fun showPrivacyFragment() {
        showFragment(PrivacyFragment(), true)
    }

    enum class HelpSection {
        FAQ,
        FEEDBACK,
        SERVICE,
        HELP
    }
}
