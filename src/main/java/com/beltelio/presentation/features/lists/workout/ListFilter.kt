/*
 * Models one list filter as one of three kinds, each pairing an option id with the field path it
 * filters on; being Parcelable lets it travel in a Bundle.
 */
package com.beltelio.presentation.features.lists.workout

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class ListFilter(val optionId: Long, val filterId: String) : Parcelable {

    @Parcelize
    data class Category(val id: Long) : ListFilter(
        optionId = id,
        filterId = "categories.id"
    )

    @Parcelize
    data class Trainer(val id: Long) : ListFilter(
        optionId = id,
        filterId = "trainer.id"
    )

    @Parcelize
    data class BodyPart(val id: Long) : ListFilter(
        optionId = id,
        filterId = "muscleGroup.id"
    )
}
