/*
 * Navigation a host implements: login, registration, vital data, back-stack popping and deferred
 * launch.
 */
package com.beltelio.presentation.features.auth

interface LoginAndRegisterNavigationController {
    fun showLogin(addToBackStack: Boolean)
    fun showRegistration(addToBackStack: Boolean)
    fun showPreRegisterVitalData()
    fun popBackStack()
    fun deferredLaunchApplication()
}
