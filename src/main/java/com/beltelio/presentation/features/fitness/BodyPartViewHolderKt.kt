/*
 * Helpers for body part cards. One finds an icon by building a drawable name from the body part
 * id; the other inflates the card binding.
 */
@file:JvmName("BodyPartViewHolderKt")

package com.beltelio.presentation.features.fitness

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ItemBodyPartCardBinding

/**
 * For id 7 it looks up ic_musclegroup_7. A missing name returns 0, which selects ic_musclegroup_3.
 */
internal fun Context.findBodyPartIcon(bodyPart: FitnessItem.BodyPart) =
    resources.getIdentifier("ic_musclegroup_" + bodyPart.id, "drawable", packageName)
        .takeUnless { it == 0 } ?: R.drawable.ic_musclegroup_3

internal fun inflateBodyPartBinding(parent: ViewGroup) =
    ItemBodyPartCardBinding.inflate(LayoutInflater.from(parent.context), /*parent*/parent, /*attachToRoot*/false)
