/*
 * Expands a base image URL into three size variants by appending fixed file names. It also reduces
 * a model back to that base by stripping the medium file name.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Image as ImageModel
import com.beltelio.core.extensions.toURL
import com.beltelio.database.entities.Image

fun ImageModel.toEntity() = Image(small, medium, large)

/**
 * The names are appended with no separator, so the base must already end with one.
 */
fun String.toModel() = ImageModel(
    small = "${this}mobile-resourceimage.jpg".toURL(),
    medium = "${this}mobile-resourceimage-2x.jpg".toURL(),
    large = "${this}mobile-resourceimage-3x.jpg".toURL()
)

fun String.toEntity() = Image(
    "${this}mobile-resourceimage.jpg".toURL(),
    "${this}mobile-resourceimage-2x.jpg".toURL(),
    "${this}mobile-resourceimage-3x.jpg".toURL(),
)

/**
 * For example, ".../a/mobile-resourceimage-2x.jpg" becomes ".../a/", and passing that to toModel
 * rebuilds the same medium URL.
 */
fun ImageModel.toV1Dto(): String {
    // Cut the file name so only the base image URL remains
    val medium = medium.toString().replace("mobile-resourceimage-2x.jpg","")

    return medium
}
