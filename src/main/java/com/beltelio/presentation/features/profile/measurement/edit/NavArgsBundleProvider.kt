/*
 * Exposes a fragment's arguments as a function that is read at call time and throws
 * IllegalStateException if they are null.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import android.os.Bundle

import androidx.fragment.app.Fragment

private class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
