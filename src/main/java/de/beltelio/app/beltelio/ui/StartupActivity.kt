/*
 * Decides which screen the app opens into after launch. onCreate either shows an update prompt or
 * starts a user refresh. Once the refresh callback runs, a logged-in user triggers plan loading
 * through ActivePlansViewModel. The plansLoaded result either asks for re-login or goes on to
 * deferredLaunchApplication. That method starts the activity stack built by newIntentFactory,
 * fires an optional tracking request and finishes this activity. When needToChangeOrientation()
 * returns true, onCreate starts none of this itself.
 */
package de.beltelio.app.beltelio.ui

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.options.VersionUpdateOptions
import de.beltelio.app.beltelio.components.users.task.RefreshUserAsyncTask
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.onboarding.OnboardingActivity
import de.beltelio.app.beltelio.ui.onboarding.PostLoginActivity
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.viewmodel.plan.ActivePlansViewModel

import beltelio.rest.dto.v1.user.UserV1Dto

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class StartupActivity : BaseMobileActivity() {

    lateinit var model: ActivePlansViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(ActivePlansViewModel::class.java)

        // The observer is registered before launchApplication can reach model.loadPlans, so a
        // result posted by that load arrives in onPlansLoaded.
        model.plansLoaded.observe(this, Observer { this.onPlansLoaded(it) })

        if (!needToChangeOrientation()) {
            if (!VersionUpdateOptions.instance.shouldRequestUpdate()) {
                launchApplication()
            } else {
                requestUpdate()
            }
        }
    }

    /**
     * Only 401 leads to askForReLogin, and null or any other code continues the launch. For
     * example, 500 launches without setStartUp, while 200 marks start-up first.
     */
    private fun onPlansLoaded(code: Int?) {
        if (code == null || code != 401) {
            // Kotlin == calls equals here, so this compares the value and not the boxed reference.
            if (Integer.valueOf(200) == code) { ServiceLocator.planManager.setStartUp() }
            deferredLaunchApplication()
        } else {
            askForReLogin()
        }
    }

    private fun requestUpdate() {
        // Skips building a dialog when the activity is no longer running.
        if (isActivityNotRunning) return

        AlertDialog.Builder(this).apply {
            setMessage(R.string.version_update)
            setTitle(R.string.version_update_title)
            // Both buttons record the request date, but cancelling the dialog only launches and
            // does not update the date.
            setPositiveButton(R.string.version_update_go_store) { dialog, _ ->
                VersionUpdateOptions.instance.updateVersionRequestDate()
                dialog.dismiss()
                // This path neither launches the app nor finishes, so the activity stays behind
                // the store screen.
                startActivity(ServiceLocator.storeType.getIntentForMarket(this@StartupActivity))
            }
            setNegativeButton(R.string.version_update_remind_me_later) { dialog, _ ->
                VersionUpdateOptions.instance.updateVersionRequestDate()
                dialog.dismiss()
                launchApplication()
            }
            setOnCancelListener { launchApplication() }
        }.create().show()
    }

    private fun launchApplication() {
        // The launch continues only when the callback's apply is invoked.
        RefreshUserAsyncTask.run(object : SimpleTypedCallback<UserV1Dto> {
            override fun apply(userV1Dto: UserV1Dto) {
                loadPlansOrDeferLaunch()
            }
        })
    }

    private fun loadPlansOrDeferLaunch() {
        if (ServiceLocator.accountManager.isLoggedIn) {
            model.loadPlans();
        } else {
            deferredLaunchApplication()
        }
    }

    private fun deferredLaunchApplication() {
        startActivities(newIntentFactory().toTypedArray())
        handleTrackBack();
        finish()
    }

    private fun handleTrackBack() {
        // A missing extra yields an empty string, so no request is sent.
        val trackBackUrl: String = intent?.getStringExtra("trackBackUrl") ?: ""
        if (!TextUtils.isEmpty(trackBackUrl)) {
            val request = Request.Builder().url(trackBackUrl).get().build()
            // The request is fire-and-forget: failures are ignored and the response is closed to
            // release its connection. A new OkHttpClient is created for each call.
            OkHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure (call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) { response.close() }
            })
        }
    }

    private fun newIntentFactory(): List<Intent> {
        val result = ArrayList<Intent>()

        // The start_workout extra replaces intent.data with a URL chosen by whether an active plan
        // exists.
        if (intent.hasExtra(START_WORKOUT)) {
                val uri = if (ServiceLocator.planManager.hasActivePlan())
                    R.string.my_training_url
                else
                    R.string.workouts_url
            intent.data = Uri.parse(getString(uri))
        }

        // The query of the data URI is stored for later use and may be null.
        if (intent.data != null) {
            ServiceLocator.userSettings.setExternalLinkData(intent.data!!.query)
        }

        // A user who is not logged in but still has a stored user is cleaned up before onboarding.
        // A logged-in user without basic info goes to post-login. Everyone else gets the normal
        // flow plus any additional intents.
        if (!ServiceLocator.accountManager.isLoggedIn) {
            if (ServiceLocator.accountManager.user != null) {
                ServiceLocator.cleanup()
            }
            result.add(OnboardingActivity.newIntent())
        } else if (!ServiceLocator.accountManager.hasEnteredBasicInfo) {
            result.add(PostLoginActivity.newIntent())
        } else {
            result.addAll(newStartUpGoOnIntent())
            addAdditionalIntentsToNormalFlow(result)
        }

        return result
    }

    /**
     * Push registration is turned off for this screen.
     */
    override fun shouldRegisterPush(): Boolean {
        return false;
    }

    /**
     * Disables the crash-report registration that BaseActivity.onResume otherwise performs.
     */
    override fun showCrashReportDialog(): Boolean {
        return false
    }

    companion object {
        private val START_WORKOUT: String = "start_workout"

        /**
         * The trackBackUrl extra is read later by handleTrackBack once the launch completes.
         */
        @JvmStatic fun newIntent(trackBackUrl: String): Intent {
            return BaseActivity.newIntent(StartupActivity::class.java).apply {
                putExtra("trackBackUrl", trackBackUrl)
            }
        }
    }
}
