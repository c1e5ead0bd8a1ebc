/*
 * Pairs a tab title string resource with its Fragment class.
 */
package com.beltelio.presentation.entities.tabs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

data class TabConfig(@StringRes val titleRes: Int, val fragmentClass: Class<out Fragment>)
