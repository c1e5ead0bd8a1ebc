package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * This view model offers a single state flow for the login screen.
 * */
abstract class LoginViewModel : ViewModel() {

    /**
     * Emits [LoginViewState] changes.
     * */
    abstract fun getLoginStateFlow(): StateFlow<LoginViewState>

    /**
     * Handles login credentials.
     * @param username account name.
     * @param password account password.
     * */
    abstract fun login(username: String, password: String)
}
