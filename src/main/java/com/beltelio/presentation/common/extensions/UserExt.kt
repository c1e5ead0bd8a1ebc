/*
 * Joins first and last name with a space; if either is missing, it uses whichever is non-empty,
 * otherwise "".
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.User

val User.fullName: String
    get() = if (lastName.isNullOrEmpty() || firstName.isNullOrEmpty()) {
        firstName.takeUnless { it.isNullOrEmpty() } ?: lastName.takeUnless { it.isNullOrEmpty() } ?: ""
    } else {
        "$firstName $lastName"
    }
