/*
 * Holds the e-mail and password text shown in the login form's fields.
 */
package com.beltelio.presentation.features.authV2.login

data class LoginScreenData(
    val email: String,
    val password: String,
)
