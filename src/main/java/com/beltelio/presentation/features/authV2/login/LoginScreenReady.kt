/*
 * Lays out the login form inside the login screen's column scope and reports every user action as
 * a LoginScreenEvent through the callback. It keeps no local state, and the field text comes from
 * data, so typed text appears only once the event's handler supplies new data. The enabled flag
 * and the two error strings together gate the text fields and the log-in button.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.SocialLoginType
import com.beltelio.compose.icons.FacebookLogo
import com.beltelio.compose.icons.GoogleLogo
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.shared.R

/**
 * The login form: e-mail and password with their errors, log-in, recovery, sign-up and social log-in.
 */
@Composable
internal fun LoginScreenScope.LoginReady(
    callback: Callback<LoginScreenEvent>,
    data: LoginScreenData,
    enabled: Boolean = true,
    emailError: String? = null,
    passwordError: String? = null,
) {
    // An error message replaces the field's label and turns on its error styling. Null keeps the
    // plain e-mail label.
    OutlinedTextField(
        value = data.email,
        onValueChange = { callback.submit(LoginScreenEvent.EmailProvided(it)) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(emailError ?: stringResource(R.string.email)) },
        isError = emailError != null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        singleLine = true,
    )
    // Input is masked. Each keystroke emits PasswordProvided carrying the whole new text, not just
    // the change.
    OutlinedTextField(
        value = data.password,
        onValueChange = { callback.submit(LoginScreenEvent.PasswordProvided(it)) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(passwordError ?: stringResource(R.string.password)) },
        isError = passwordError != null,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
    )
    // No enabled value is passed here, so recovery does not follow the form's enabled flag.
    BeltelioTextButton(
        text = stringResource(R.string.forgot_password),
        onClick = { callback.submit(LoginScreenEvent.GoToRecovery) },
    )
    // Enabled only when the form is enabled and neither field has an error. For example, an e-mail
    // error alone disables it.
    BeltelioPrimaryButton(
        text = stringResource(R.string.button_login),
        onClick = { callback.submit(LoginScreenEvent.Login) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled && emailError == null && passwordError == null,
    )
    // The two social buttons share the row equally, each with weight 1, and sit 16 dp apart.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // These buttons show logos only, with no content description.
        OutlinedButton(
            onClick = { callback.submit(LoginScreenEvent.SocialLogin(SocialLoginType.GOOGLE)) },
            modifier = Modifier.weight(1f),
            content = { Image(imageVector = GoogleLogo, contentDescription = null, modifier = Modifier.size(24.dp)) },
        )
        OutlinedButton(
            onClick = { callback.submit(LoginScreenEvent.SocialLogin(SocialLoginType.FACEBOOK)) },
            modifier = Modifier.weight(1f),
            content = { Image(imageVector = FacebookLogo, contentDescription = null, modifier = Modifier.size(24.dp)) },
        )
    }
    // Like recovery, sign-up gets no enabled value and does not follow the form's enabled flag.
    BeltelioTextButton(
        text = stringResource(R.string.register),
        onClick = { callback.submit(LoginScreenEvent.GoToSignup) },
    )
}
