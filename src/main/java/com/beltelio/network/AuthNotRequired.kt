package com.beltelio.network

/**
 * Marks a service method whose request goes out without tokens.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthNotRequired
