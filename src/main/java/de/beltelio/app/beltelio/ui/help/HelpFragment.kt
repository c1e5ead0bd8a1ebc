/*
 * Help menu screen whose taps each call one method on the nullable controller inherited from
 * BaseFragment, so a tap does nothing while there is no controller. Three entries share
 * showWebViewFragment and differ only in the pair of string resources they pass. onViewCreated
 * builds a version text from BuildConfig for the label and for the hidden version tap, which shows
 * that text in a Snackbar except in release builds.
 */
package de.beltelio.app.beltelio.ui.help

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.BuildConfig
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseFragment

class HelpFragment : BaseFragment<HelpActivity>() {

    @BindView(R.id.layout_help_content)
    lateinit var layoutHelpContent: CoordinatorLayout
    @BindView(R.id.version)
    lateinit var version: TextView

    /**
     * Stays empty until onViewCreated fills it, and onVersionClicked ignores taps while it is
     * empty.
     */
    private var versionCode = ""

    override val viewLayoutId: Int
        get() = R.layout.fragment_help

    override val titleRes: Int
        get() = R.string.title_help

    @OnClick(R.id.feedback)
    fun onFeedbackClicked() {
        controller?.showFeedbackFragment()
    }

    @OnClick(R.id.customer_service)
    fun onCustomerServiceClicked() {
        controller?.showServiceFragment()
    }

    @OnClick(R.id.faq)
    fun onFaqClicked() {
        controller?.showFaqInWebView()
    }

    @OnClick(R.id.privacy)
    fun onPrivacyClicked() {
        controller?.showPrivacyFragment()
    }

    @OnClick(R.id.terms_and_conditions)
    fun onTermsAndConditionsClicked() {
        // The first resource is the title and the second is a string resource naming the page, not
        // a literal address.
        controller?.showWebViewFragment(R.string.terms_and_conditions, R.string.beltelio_agb)
    }

    @OnClick(R.id.imprint)
    fun onImprintClicked() {
        controller?.showWebViewFragment(R.string.imprint, R.string.beltelio_impressum)
    }

    @OnClick(R.id.license)
    fun onLicenseClicked() {
        controller?.showWebViewFragment(R.string.license, R.string.beltelio_license)
    }

    @OnClick(R.id.version)
    fun onVersionClicked() {
        if (!TextUtils.isEmpty(versionCode)) {
            // An exact match on "release" hides the Snackbar; any other build type, such as
            // "debug", shows it, and its "URL" action opens a second Snackbar with a fixed
            // address.
            if (!BuildConfig.BUILD_TYPE.equals("release")) {
                Snackbar.make(layoutHelpContent, versionCode, Snackbar.LENGTH_LONG)
                    .setAction("URL") { view ->
                        Snackbar.make(view, "https://www.fitness-app.example", Snackbar.LENGTH_LONG).show()
                    }.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, build type debug, version name 1.2 and version code 12 give "debug: 1.2 -
        // 12".
        versionCode = "${BuildConfig.BUILD_TYPE}: ${BuildConfig.VERSION_NAME} - ${BuildConfig.VERSION_CODE}"
        // The visible label carries only the version name, put into the R.string.version format.
        version.text = String.format(resources.getString(R.string.version), BuildConfig.VERSION_NAME)
    }
}
