/*
 * Inflates the row bindings for both filter row types from the parent's context, passing false so
 * that the RecyclerView attaches the rows itself.
 */
package com.beltelio.presentation.features.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import de.beltelio.app.beltelio.databinding.ItemFilterOptionLegacyBinding
import de.beltelio.app.beltelio.databinding.ItemFilterTitleBinding

internal fun createFilterGroupBinding(parent: ViewGroup): ItemFilterTitleBinding {
    return ItemFilterTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}

internal fun createFilterOptionBinding(parent: ViewGroup): ItemFilterOptionLegacyBinding {
    return ItemFilterOptionLegacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
