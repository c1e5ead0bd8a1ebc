/*
 * A base leanback guided-step screen for signing in or registering with an email and a password.
 * Subclasses supply the button, title and description strings and the authenticate call, and they
 * build their action list with the list extensions defined here. Each value is stored in
 * insertedEmail or insertedPassword when the user confirms that field. The save action is enabled
 * only once both values are non-empty. Clicking save passes both values to authenticate, and
 * showLoadingView and showContentView switch between the content group and a progress bar.
 */
package com.beltelio.presentation.features.auth

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StringRes

import androidx.constraintlayout.widget.Group
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import com.beltelio.presentation.common.extensions.revertActionTitle
import com.beltelio.presentation.features.base.BaseTvWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.guidancestylist.OnboardingGuidanceStylist

import de.beltelio.app.beltelio.R

import java.util.Locale
import com.beltelio.presentation.di.TvViewModelMetaFactory

abstract class BaseCredentialsWizardFragment : BaseTvWizardFragment() {

    /**
     * Holds the last confirmed email and stays null until the email field is first submitted;
     * unlike the password, it is not private.
     */
    var insertedEmail: String? = null
    private var insertedPassword: String? = null

    val singleSignOnViewModel: SingleSignOnViewModel by viewModel<SingleSignOnViewModel, TvViewModelMetaFactory> {
        provideSingleSignOnViewModel()
    }

    /**
     * This is looked up again on every access, so it needs the fragment's view to exist;
     * requireView throws if it is read before the view is created or after it is destroyed.
     */
    private val content: Group
        get() = requireView().findViewById(R.id.group_content)

    /**
     * The id comes from the Facebook login library's resource class, so the inflated layout must
     * contain a view with that id.
     */
    private val progressBar: ProgressBar
        get() = requireView().findViewById(com.facebook.login.R.id.progress_bar)

    @get:StringRes
    abstract val buttonRes: Int

    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val descriptionRes: Int

    abstract fun authenticate(email: String, password: String)

    /**
     * Uses a custom actions layout and maps the two custom action subclasses to their own item
     * layouts through private view type codes.
     */
    override fun onCreateActionsStylist(): GuidedActionsStylist = object : GuidedActionsStylist() {
        override fun onProvideLayoutId(): Int = R.layout.fragment_credentials_wizard

        override fun onProvideItemLayoutId(viewType: Int): Int = when (viewType) {
            VIEW_TYPE_PASSWORD_RECOVER -> R.layout.lb_guidedactions_item_password_recover
            VIEW_TYPE_NEWSLETTER_CHECK_BOX -> R.layout.lb_guidedactions_item_multiline
            else -> super.onProvideItemLayoutId(viewType)
        }

        override fun getItemViewType(action: GuidedAction): Int = when (action) {
            is PasswordRecoverGuidedAction -> VIEW_TYPE_PASSWORD_RECOVER
            is MultilineGuidedAction -> VIEW_TYPE_NEWSLETTER_CHECK_BOX
            else -> super.getItemViewType(action)
        }

        override fun onBindViewHolder(vh: ViewHolder?, action: GuidedAction) {
            super.onBindViewHolder(vh, action)
            // Bitwise test for the password variation flag. The confirmed password is stored as
            // the action title, so masking the title keeps it hidden on screen.
            if (action.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD ==
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            ) {
                vh?.titleView?.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateBackgroundView(inflater, container, savedInstanceState).apply {
            setBackgroundResource(R.drawable.bg_wizard_login)
        }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist =
        OnboardingGuidanceStylist(titleRes, descriptionRes)

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Only the save action reacts to clicks here; other ids and a null action are ignored.
        when (action?.id) {
            ACTION_SAVE -> saveFieldsAndAuthenticate()
        }
    }

    override fun onGuidedActionEditCanceled(action: GuidedAction) {
        super.onGuidedActionEditCanceled(action)
        when (action.id) {
            ACTION_EMAIL -> {
                // Falls back to the original prompt when no email has been confirmed yet: the
                // button label is lowercased inside the formatted string, then the first character
                // is capitalized using the default locale.
                val stringRes = insertedEmail ?: getString(
                    com.beltelio.shared.R.string.login_with_credentials,
                    getString(buttonRes).lowercase()
                ).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                revertActionTitle(action, stringRes, insertedEmail)
            }
            ACTION_PASSWORD -> {
                val stringRes = insertedPassword ?: getString(com.beltelio.shared.R.string.password)
                revertActionTitle(action, stringRes, insertedPassword)
            }
        }
        // Refreshes the save action's enabled state after every cancel, whichever action was
        // cancelled.
        updateLoginButton()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Keeps the base class's return value, which leanback uses to choose which action gets
        // focus next.
        val id = super.onGuidedActionEditedAndProceed(action)
        when (action.id) {
            ACTION_EMAIL -> {
                insertedEmail = action.editTitle.toString()
                action.title = insertedEmail
            }
            ACTION_PASSWORD -> {
                insertedPassword = action.editTitle.toString()
                action.title = insertedPassword
                // Clears the edit text so the password is not prefilled on the next edit; only the
                // masked title still holds it.
                action.editTitle = ""
                // Only the password branch refreshes the save action.
                updateLoginButton()
            }
        }
        return id
    }

    /**
     * Appends the email action and then the password action, both with empty edit text. The
     * password action sets the password variation on both editInputType and inputType, which is
     * what onBindViewHolder checks to mask its title.
     */
    fun MutableList<GuidedAction>.addEmailAndPasswordActions() {
        this += GuidedAction.Builder(context)
            .id(ACTION_EMAIL)
            .title(
                getString(com.beltelio.shared.R.string.login_with_credentials, getString(buttonRes).lowercase())
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
            .description(com.beltelio.shared.R.string.email)
            .editTitle("")
            .editDescription(com.beltelio.shared.R.string.email)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .editable(true)
            .build()

        this += GuidedAction.Builder(context)
            .id(ACTION_PASSWORD)
            .title(com.beltelio.shared.R.string.password)
            .description(com.beltelio.shared.R.string.choose_password)
            .editTitle("")
            .editDescription(com.beltelio.shared.R.string.choose_password)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .editable(true)
            .build()
    }

    fun MutableList<GuidedAction>.addLoginOrRegisterAction() {
        // The save action starts disabled; updateLoginButton turns it on, and its id is the one
        // onGuidedActionClicked handles.
        this += GuidedAction.Builder(context)
            .id(ACTION_SAVE)
            .title(buttonRes)
            .editable(false)
            .enabled(false)
            .build()
    }

    fun MutableList<GuidedAction>.addTermsAction() {
        // Adds an info-only, non-focusable terms text that getItemViewType routes to the multiline
        // item layout.
        this += MultilineGuidedAction.Builder(context)
            .id(ACTION_TERMS)
            .title(com.beltelio.shared.R.string.onboarding_tv_login_terms_description)
            .infoOnly(true)
            .multilineDescription(true)
            .focusable(false)
            .editable(false)
            .build()
    }

    /**
     * Like showLoadingView, this goes through the view-backed getters, so it must only be called
     * while the view exists.
     */
    fun showContentView() {
        content.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    fun showLoadingView() {
        content.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    private fun saveFieldsAndAuthenticate() {
        // Null values are passed as empty strings, although the save action is enabled only when
        // both are non-empty.
        authenticate(insertedEmail.orEmpty(), insertedPassword.orEmpty())
    }

    private fun updateLoginButton() {
        val saveAction = findActionById(ACTION_SAVE)
        // Enabled only when both values are non-null and non-empty; for example, email "a@b" with
        // a null password leaves save disabled.
        val isSaveVisible = if (insertedEmail.isNullOrEmpty() || insertedPassword.isNullOrEmpty()) {
            false
        } else {
            true
        }
        saveAction.isEnabled = isSaveVisible
        saveAction.description = null
        // The row is rebound by its position, so the change in enabled state shows up on screen.
        notifyActionChanged(findActionPositionById(ACTION_SAVE))
    }

    /**
     * This subclass exists so getItemViewType can pick the password-recover item layout; its
     * Builder applies the base builder's values to a new instance.
     */
    class PasswordRecoverGuidedAction : GuidedAction() {

        class Builder(context: Context?) : BuilderBase<Builder>(context) {

            fun build() = PasswordRecoverGuidedAction().also { applyValues(it) }
        }
    }

    /**
     * This subclass exists so getItemViewType can pick the multiline item layout; its Builder
     * works the same way as the password-recover one.
     */
    class MultilineGuidedAction : GuidedAction() {

        class Builder(context: Context?) : BuilderBase<Builder>(context) {

            fun build() = MultilineGuidedAction().also { applyValues(it) }
        }
    }

    /**
     * These ids identify the wizard rows, and subclasses can refer to the public ones. The view
     * type values are private codes that getItemViewType returns and onProvideItemLayoutId maps
     * back to layouts.
     */
    companion object {
        const val ACTION_EMAIL = 1301L
        private const val ACTION_PASSWORD = 1302L
        const val ACTION_SAVE = 1303L
        private const val ACTION_TERMS = 1304L
        const val ACTION_FORGOT = 1305L
        private const val VIEW_TYPE_PASSWORD_RECOVER = 10
        private const val VIEW_TYPE_NEWSLETTER_CHECK_BOX = 20
    }
}
