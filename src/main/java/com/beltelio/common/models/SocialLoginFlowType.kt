/*
 * Tells apart the two social login flows: registration and login.
 */
package com.beltelio.common.models

enum class SocialLoginFlowType {
    REGISTRATION,
    LOGIN
}
