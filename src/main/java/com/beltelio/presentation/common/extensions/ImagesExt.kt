/*
 * Builds image URLs for workouts, programs, resources, options and recipes, and fills avatar
 * views. URLs join a base path, a fixed name part, a density postfix from DensityHelper and, for
 * some images, a gender postfix taken from the signed-in account. Recipe URLs choose a size
 * instead of a density. The avatar helper loads a round photo, or falls back to a tinted gender
 * icon on a white circle.
 */
package com.beltelio.presentation.common.extensions

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import com.bumptech.glide.Glide
import com.beltelio.network.dtos.legacy.ImageSelection
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyWorkout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.RecipeSize
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R
import beltelio.persistence.entity.recipe.Recipe
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

private const val FORMAT_JPG = ".jpg"

private const val FORMAT_PNG = ".png"

/**
 * Pins the density to 2 rather than the DensityHelper value, so this URL does not change from
 * device to device.
 */
fun LegacyWorkout.getCacheImageUrl() = getResourceImageUrl(imageUrl, density = 2)

/**
 * Returns "-male" only when the account gender is MALE; for any other gender it adds nothing.
 */
fun getGenderPostfix() = if (Gender.MALE == App.instance.injection.accountManager.gender) "-male" else ""

fun LegacyFitnessCheckProgram.Step.getResourceImageUrl() = getResourceImageUrl(imageUrl)

fun FitnessVideoResourceV1Dto.getResourceImageUrl() = getResourceImageUrl(imageUrl)
/**
 * Null when the program has no image URL; the title image carries the gender postfix, the title
 * text does not.
 */
val ProgramV1Dto.titleImageUrl get() = imageUrl?.let { getTitleImageUrl(it) }
val ProgramV1Dto.titleTextUrl get() = imageUrl?.let { getTitleTextUrl(it) }
val ImageSelection.Option.imageUrl get() = getImageUrl(url, DensityHelper.getFixedDensity())

/**
 * Null when there are no pictures or the first has no folder; only the first picture is used.
 */
fun RecipeV1Dto.getImageUrl(): String? {
    return pictures.firstOrNull()?.folder?.let {
        // A fixed density above 2 picks LARGE: density 3 gives LARGE, density 2 gives MEDIUM.
        getImageUrlForRecipe(it, if (DensityHelper.getFixedDensity() > 2) RecipeSize.LARGE else RecipeSize.MEDIUM)
    }
}

fun RecipeV1Dto.getImageUrlLarge(): String? {
    return pictures.firstOrNull()?.folder?.let { getImageUrlForRecipe(it, RecipeSize.LARGE) }
}

fun RecipeV1Dto.getImageUrlMedium(): String? {
    return pictures.firstOrNull()?.folder?.let { getImageUrlForRecipe(it, RecipeSize.MEDIUM) }
}

/**
 * The stored recipe of a basket: the image the recipe cards load (getImageUrlMedium), kept in the
 * disk cache for the shopping list offline.
 */
fun Recipe.getCacheImageUrl(): String? = pictures?.firstOrNull()?.location?.let { getImageUrlForRecipe(it, RecipeSize.MEDIUM) }

/**
 * The folder must end with its own separator, as nothing is added: folder "a/" gives
 * "a/recipe-image-" plus the size, then ".jpg".
 */
private fun getImageUrlForRecipe(folder: String, recipeSize: RecipeSize = RecipeSize.MEDIUM) =
    "${folder}recipe-image-${recipeSize.size}$FORMAT_JPG"

private fun getImageUrl(url: String, density: Int) =
    "$url${DensityHelper.getPostfix(density)}${getGenderPostfix()}$FORMAT_PNG"

private fun getResourceImageUrl(imageUrl: String, density: Int) =
    "${imageUrl}mobile-resourceimage${DensityHelper.getPostfix(density)}$FORMAT_JPG"

private fun getResourceImageUrl(imageUrl: String) = getResourceImageUrl(imageUrl, DensityHelper.getFixedDensity())

private fun getTitleImageUrl(imageUrl: String, density: Int) =
    "${imageUrl}mobile-titleimage${DensityHelper.getPostfix(density)}${getGenderPostfix()}$FORMAT_JPG"

private fun getTitleImageUrl(imageUrl: String) = getTitleImageUrl(imageUrl, DensityHelper.getFixedDensity())

/**
 * "p/" gives "p/mobile-titletext.png", with no density or gender part.
 */
private fun getTitleTextUrl(imageUrl: String) = "${imageUrl}mobile-titletext$FORMAT_PNG"

/**
 * A null or any other avatarSize keeps the menu size and the spacing_16 padding.
 */
fun createCircleAvatarImage(
    imageView: ImageView,
    gender: Gender,
    imageUrl: String?,
    avatarSize: AvatarSize?,
    @ColorRes colorId: Int = R.color.primary03
) {
    val resources = imageView.resources
    var avatarSizeRes = R.dimen.tv_avatar_menu_size
    var paddingDimenRes = R.dimen.spacing_16
    when (avatarSize) {
        // PROFILE changes only the size; MENU_DRAWER changes both the size and the padding.
        AvatarSize.PROFILE -> avatarSizeRes = R.dimen.tv_avatar_profile_size
        AvatarSize.MENU_DRAWER -> {
            avatarSizeRes = R.dimen.drawer_avatar_size
            paddingDimenRes = R.dimen.spacing_12
        }
        else -> {
        }
    }
    val padding = resources.getDimensionPixelSize(paddingDimenRes)
    val size = resources.getDimensionPixelSize(avatarSizeRes)

    imageView.apply {
        // Clears any color filter already on the view and makes the view visible before either
        // branch draws.
        clearColorFilter()
        visibility = View.VISIBLE
    }
    // A photo URL wins over the icon; the padding and background the icon branch sets are cleared
    // so the photo fills the view.
    if (!imageUrl.isNullOrEmpty()) {
        imageView.setPadding(0, 0, 0, 0)
        imageView.background = null
        // Decodes at size×size pixels and crops to a circle.
        Glide.with(imageView.context)
            .asBitmap()
            .load(imageUrl).circleCrop()
            .override(size, size)
            .into(imageView)
    } else {
        (if (gender == Gender.FEMALE) R.drawable.ic_profile_woman else R.drawable.ic_profile_man).also {
            // Only FEMALE gets the woman icon; any other gender gets the man icon.
            Draw.loadVector(it).colorRes(colorId).into(imageView)
        }
        imageView.apply {
            // The padding insets the icon inside the white circle.
            setPadding(padding, padding, padding, padding)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // A size×size bitmap filled white; a radius of half the size turns it into a circle,
            // so 96 px gives 48.
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawColor(ContextCompat.getColor(context, R.color.white))
            val roundDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
            // Round the white background into a circle
            roundDrawable.cornerRadius = size / 2f
            imageView.background = roundDrawable
        }
    }
}
