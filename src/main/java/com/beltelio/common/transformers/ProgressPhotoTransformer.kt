/*
 * Maps progress photos from the network to database entities and to models, and from entities to
 * models. The DTO's fullSizeUrl becomes the single url in both targets, and model ids are wrapped
 * in ProgressPhoto.Id. A section maps each of its photos and its optional article.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.progress.ProgressPhotoSection
import com.beltelio.database.entities.ProgressPhoto
import com.beltelio.network.dtos.ProgressPhoto as ProgressPhotoDto
import com.beltelio.network.dtos.ProgressPhotoSection as ProgressPhotoSectionDto
import com.beltelio.common.models.progress.ProgressPhoto as ProgressPhotoJourney
import com.beltelio.common.models.progress.ProgressPhoto.Id as ProgressPhotoId

fun ProgressPhotoDto.toEntity() = ProgressPhoto(
    id = id,
    url = fullSizeUrl,
    takenAt = takenAt
)

/**
 * A null article stays null.
 */
fun ProgressPhotoSectionDto.toModel() = ProgressPhotoSection(
    title = title,
    photos = photos.map(ProgressPhotoDto::toModel),
    article = article?.toModel()
)

fun ProgressPhotoDto.toModel() = ProgressPhotoJourney(
    id = ProgressPhotoId(id),
    url = fullSizeUrl,
    takenAt = takenAt
)

/**
 * Mirrors the DTO-to-model mapping, so photos from the database and from the network produce the
 * same model type.
 */
fun ProgressPhoto.toModel() = ProgressPhotoJourney(
    id = ProgressPhotoId(id),
    url = url,
    takenAt = takenAt
)
