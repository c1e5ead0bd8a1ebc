/*
 * Collects a feedback message, plus a contact address when the account is a guest, and posts it to
 * the web service. Sending runs checkMessage first and calls sendFeedback only when it passes.
 * sendFeedback then appends a diagnostic footer with app version, device, OS, form factor, memory
 * and the sender's address. isGuestUser is read once in onViewCreated and decides which fields are
 * shown and validated and how the footer's address is obtained.
 */
package de.beltelio.app.beltelio.ui.help

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment

import beltelio.rest.dto.v1.user.FeedbackV1Dto

import retrofit2.Call

class FeedbackFragment : NetworkCallFragment<HelpActivity>() {
    @BindView(R.id.edittext_feedback_message) lateinit var edittextFeedbackMessage: EditText
    @BindView(R.id.til_feedback_message) lateinit var tilFeedbackMessage: TextInputLayout
    @BindView(R.id.edittext_mailaddress) lateinit var edittextMailAddress: EditText
    @BindView(R.id.til_mailaddress) lateinit var tilMailAddress: TextInputLayout
    private var feedbackWatcher: TextWatcher? = null
    private var isGuestUser: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isGuestUser = ServiceLocator.accountManager.isGuest
        // Error display on the message layout is switched on for every user, while the address
        // layout is enabled and made visible only for guests.
        tilFeedbackMessage.isErrorEnabled = true
        if (isGuestUser) {
            tilMailAddress.isErrorEnabled = true
            tilMailAddress.visibility = View.VISIBLE
        }

        feedbackWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Any edit of the message replaces its error text with an empty string, so the
                // warning from a failed send goes away once the user types.
                tilFeedbackMessage.error = ""
            }
        }
        edittextFeedbackMessage.addTextChangedListener(feedbackWatcher)
    }

    override fun onDestroyView() {
        // The listener is detached before the base teardown, so the old EditText keeps no
        // reference to this fragment's watcher once the view is gone.
        edittextFeedbackMessage.removeTextChangedListener(feedbackWatcher)
        feedbackWatcher = null
        super.onDestroyView()
    }

    override val titleRes: Int
        get() = R.string.feedback

    override val viewLayoutId: Int
        get() = R.layout.fragment_feedback


    @OnClick(R.id.button_send_feedback)
    fun onSendClicked() {
        if (checkMessage()) {
            sendFeedback()
        }
    }

    private fun sendFeedback() {
        // If the controller or the service is missing, getMemoryInfo is skipped and memoryInfo
        // keeps its zero fields, which gives "0/0 MB" in the footer.
        val activityManager = controller?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        var pInfo: PackageInfo? = null
        val packageManager = context?.packageManager
        // we have to give try catch for package manager
        try {
            // When there is no context or the package lookup throws, pInfo stays null and the
            // footer's version falls back to an empty string.
            pInfo = if (packageManager != null) packageManager.getPackageInfo(
                    context?.packageName, 0) else null
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val deviceForm = if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) "Tablet" else "Phone"

        // Guests get the typed address with a prefix and registered users get their username; a
        // registered account with no user object leaves null, which String.format prints as
        // "null".
        var registeredEmail: String? = null
        if (isGuestUser) {
            registeredEmail = "non registered user: " + edittextMailAddress.text.toString()
        } else {
            val user = ServiceLocator.accountManager.user
            if (user != null) {
                registeredEmail = user.username
            }
        }

        // The user's text comes first, then a "---" separator and one line per diagnostic; memory
        // is divided by 1,000,000, so 3,221,225,472 total bytes appear as 3221 MB with the
        // remainder dropped.
        val message = StringBuilder("")
                .append(edittextFeedbackMessage.text.toString()).append("\n\n")
                .append("---\n")
                .append(String.format("Version: %s", pInfo?.versionName ?: "")).append("\n")
                .append(String.format("Device: %s %s %s", Build.MANUFACTURER, Build.BRAND, Build.MODEL)).append("\n")
                .append(String.format("OS: android %s", Build.VERSION.RELEASE)).append("\n")
                .append(String.format("Form: %s", deviceForm)).append("\n")
                .append(String.format("Available Memory: %s/%s MB", memoryInfo.availMem / 1000000L, memoryInfo.totalMem / 1000000L)).append("\n")
                .append(String.format("Registered E-Mail: %s", registeredEmail))

        // buildCall wraps the finished message in a FeedbackV1Dto, and the success hook thanks the
        // user with a short toast; the whole builder is handed to sendRequest.
        val builder = object : BeltelioCallBuilder<Void>() {
            override fun buildCall(): Call<Void> {
                val feedback = FeedbackV1Dto.Builder()
                        .withMessage(message.toString())
                        .build()

                val restApi = ServiceLocator.webService
                return restApi.sendFeedback(feedback)
            }

            override fun onResponseSuccess(v: Void?) {
                super.onResponseSuccess(v)
                Toast.makeText(this@FeedbackFragment.context, R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show()
            }

            override fun getNetworkProgressString(): Int = R.string.send_feedback
        }

        sendRequest(builder)
    }

    private fun checkMessage(): Boolean {
        // Both errors are cleared up front so earlier warnings don't linger, and each check sets
        // result instead of returning early, so every empty field is flagged and shaken in the
        // same pass.
        var result = true
        tilFeedbackMessage.error = null
        tilMailAddress.error = null

        if (edittextFeedbackMessage.text.toString().isEmpty()) {
            val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
            tilFeedbackMessage.error = resources.getString(R.string.error_enter_message)
            tilFeedbackMessage.startAnimation(shake)
            result = false
        }

        if (isGuestUser) {
            if (edittextMailAddress.text.toString().isEmpty()) {
                val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
                tilMailAddress.error = resources.getString(R.string.invalid_email)
                tilMailAddress.startAnimation(shake)
                result = false
            }
        }
        return result
    }

}
