/*
 * Builds a Leanback guidance from a title and an optional description, passing null for the
 * breadcrumb and the icon.
 */
package com.beltelio.presentation.common.extensions

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist

fun GuidedStepSupportFragment.createGuidance(title: String, description: String? = null): GuidanceStylist.Guidance =
    GuidanceStylist.Guidance(title, description, null, null)
