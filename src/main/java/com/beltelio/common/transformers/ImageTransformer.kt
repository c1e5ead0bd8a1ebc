/*
 * Converts image data between network DTOs, database entities and models. Program image sets carry
 * logo URLs plus background and TV background images. Single images convert through ImageDto,
 * which fills each missing size from the others. When all three sizes are null, requireNotNull
 * throws IllegalArgumentException.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Image
import com.beltelio.database.entities.Program
import com.beltelio.network.dtos.ImageUrls
import com.beltelio.network.dtos.Images
import com.beltelio.database.entities.Image as ImageEntity
import com.beltelio.network.dtos.Image as ImageDto

/**
 * Both backgrounds go through ImageDto.toEntity, so the conversion fails if either background has
 * no size at all.
 */
fun ImageUrls.toEntity() = Program.Images(
    logo = logo,
    logoNoPadding = logoNoPadding,
    background = background.toEntity(),
    backgroundTv = backgroundTv.toEntity()
)

/**
 * The logo field maps to rectUrl and logoNoPadding maps to rawUrl.
 */
fun Program.Images.toModel() = com.beltelio.common.models.Program.Images(
    logo = com.beltelio.common.models.Program.Images.Logo(
        rectUrl = logo,
        rawUrl = logoNoPadding
    ),
    background = background.toModel(),
    backgroundTv = backgroundTv.toModel()
)

fun ImageEntity.toModel() = Image(
    small = small,
    medium = medium,
    large = large
)

// Each missing size falls back to the nearest available one
fun ImageDto.toEntity() = ImageEntity(
    small = requireNotNull(small ?: medium ?: large),
    medium = requireNotNull(medium ?: large ?: small),
    large = requireNotNull(large ?: medium ?: small)
)

/**
 * Uses only the apps image and ignores any other variants.
 */
fun Images.toModel() = apps.image.toModel()

/**
 * Builds the same model shape as the entity path, but straight from the network DTO without a
 * stored entity in between.
 */
fun ImageUrls.toModel() = com.beltelio.common.models.Program.Images(
    logo = com.beltelio.common.models.Program.Images.Logo(
        rectUrl = logo,
        rawUrl = logoNoPadding
    ),
    background = background.toModel(),
    backgroundTv = backgroundTv.toModel()
)

// Each missing size falls back to the nearest available one
fun ImageDto.toModel() = Image(
    small = requireNotNull(small ?: medium ?: large),
    medium = requireNotNull(medium ?: large ?: small),
    large = requireNotNull(large ?: medium ?: small)
)
