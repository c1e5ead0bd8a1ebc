/*
 * Flattens diet preference DTO sections into one list of section models. Section order and item
 * order are kept. Disclaimer and preference sections each produce one model per item, and unknown
 * sections produce nothing.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.network.dtos.DietPreferences

/**
 * For example, a disclaimer section with two items followed by a preferences section with three
 * gives five entries. An Unknown section between them adds none.
 */
fun DietPreferences.toModel(): List<DietPreferenceSection> =
    this.sections.flatMap { section ->
        when (section) {
            is DietPreferences.Section.Disclaimer ->
                section.items.map { DietPreferenceSection.Disclaimer(it.title) }

            is DietPreferences.Section.Preferences ->
                section.items.map { preferenceItem ->
                    DietPreferenceSection.Preference(
                        title = preferenceItem.title,
                        id = preferenceItem.id,
                        context = preferenceItem.context,
                        key = preferenceItem.key,
                        options = preferenceItem.options.map {
                            // Options keep their server order and their selected flags as sent.
                            // Nothing here checks how many options are selected.
                            DietPreferenceSection.Preference.Option(
                                label = it.label,
                                value = it.value,
                                selected = it.selected
                            )
                        }
                    )
                }

            is DietPreferences.Section.Unknown -> listOf()
        }
    }
