/*
 * Describes a navigation target as a fragment or activity class plus an optional Serializable
 * payload. The companion stores and reads that payload under one shared key, either in fragment
 * arguments or in intent extras, so the receiving screen reads it with getData or
 * getSerializableExtra.
 */
package com.beltelio.presentation.common.coordinator

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import java.io.Serializable

open class Screen(
    val fragmentClass: Class<out Fragment>?,
    val activityClass: Class<out FragmentActivity>?,
    val data: Serializable? = null
) {
    companion object {
        private const val ARG_DATA = "ARG_DATA"

        fun createBundle(data: Serializable?): Bundle {
            return bundleOf(ARG_DATA to data)
        }

        fun getData(args: Bundle?): Serializable? {
            return args?.getSerializable(ARG_DATA)
        }

        /**
         * The cast to T is not checked here, so a mismatch surfaces only where the result is used.
         */
        fun <T> getSerializableExtra(intent: Intent): T? {
            @Suppress("UNCHECKED_CAST")
            return intent.getSerializableExtra(ARG_DATA) as T?
        }

        fun addSerializableExtraToIntent(intent: Intent, data: Serializable?): Intent {
            return intent.putExtra(ARG_DATA, data)
        }
    }
}
