/*
 * Each provider pairs an identity-provider id with a platform name; only for AMAZON do the two
 * differ.
 */
package com.beltelio.common.models

enum class SocialLoginType(val identityProvider: String, val platformName: String) {
    FACEBOOK("Facebook", "Facebook"),
    AMAZON("LoginWithAmazon", "Amazon"),
    GOOGLE("Google", "Google"),
    UNKNOWN("Unknown", "Unknown")

}
