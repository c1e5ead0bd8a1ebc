/*
 * Loads avatar and content images with Glide and builds content image URLs from server folder
 * paths. The URL builders append a density postfix from DensityHelper, a gender postfix from the
 * signed-in account and a file extension, and the DTO extension properties choose the builder and
 * density. createCircleAvatarImage either shows a tinted vector placeholder on a white circle or
 * loads the remote image circle-cropped, and each branch undoes what the other sets.
 */
package com.beltelio.presentation.common

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory


import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beltelio.presentation.app.App
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.resources.drawable.Draw

import de.beltelio.app.beltelio.R

import beltelio.persistence.entity.recipe.Recipe
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto
import beltelio.rest.dto.v1.fitnesscheck.configuration.ImageValueInputV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

/**
 * Prefetches into Glide's disk cache; DATA keeps the original downloaded bytes and the empty
 * target discards the decoded bitmap.
 */
fun  cacheImage(context: Context, image: String) {
    Glide
            .with(context)
            .asBitmap()
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {}
            })
}

fun createCircleAvatarImage(imageView: ImageView, gender: Gender, imageUrl: String?, avatarSize: AvatarSize?, @ColorRes colorId: Int = R.color.primary) {
    val resources = imageView.resources
    // A null size and SETTINGS_MENU both fall to the 16 spacing and menu-sized dimension.
    val (paddingRes, avatarSizeRes) = when (avatarSize) {
        AvatarSize.MENU_DRAWER -> Pair(R.dimen.spacing_12, R.dimen.drawer_avatar_size)
        AvatarSize.PROFILE -> Pair(R.dimen.spacing_16, R.dimen.tv_avatar_profile_size)
        else -> Pair(R.dimen.spacing_16, R.dimen.tv_avatar_menu_size)
    }
    val padding = resources.getDimensionPixelSize(paddingRes)
    val imageSize = resources.getDimensionPixelSize(avatarSizeRes)
    // The view may still carry a tint, padding or background from an earlier call, so these are
    // reset before either branch.
    imageView.clearColorFilter()
    imageView.visibility = View.VISIBLE
    if (imageUrl.isNullOrEmpty()) {
        // Any gender other than FEMALE gets the male placeholder.
        val avatar = if (Gender.FEMALE == gender) R.drawable.ic_profile_woman else R.drawable.ic_profile_man
        Draw.loadVector(avatar).colorRes(colorId).into(imageView)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A white square rounded with radius half its side becomes a white circle behind the icon;
        // e.g. a 96 px size gives radius 48.
        val avatarBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.RGB_565)
        val canvas = Canvas(avatarBitmap)
        canvas.drawColor(ContextCompat.getColor(imageView.context, R.color.white))
        val adaptiveDrawable = RoundedBitmapDrawableFactory.create(resources, avatarBitmap)
        adaptiveDrawable.cornerRadius = imageSize / 2f
        imageView.background = adaptiveDrawable
    } else {
        imageView.setPadding(0, 0, 0, 0)
        imageView.background = null
        // Cropped to a circle and decoded at imageSize by imageSize pixels.
        Glide
                .with(imageView.context)
                .asBitmap()
                .load(imageUrl)
                .circleCrop()
                .override(imageSize, imageSize)
                .into(imageView)
    }
}

private const val FORMAT_PNG = ".png"
private const val FORMAT_JPG = ".jpg"

/**
 * E.g. "img/icon" at density 3 for a male account gives "img/icon-3x-male.png"; density 1 adds no
 * density part.
 */
private fun getImageUrl(url: String, density: Int) = url + DensityHelper.getPostfix(density) + getGenderPostfix() + FORMAT_PNG

/**
 * E.g. density 2 for a non-male account appends "mobile-titleimage-2x.jpg" to imageUrl.
 */
private fun getTitleImageUrl(imageUrl: String, density: Int) = imageUrl + "mobile-titleimage" + DensityHelper.getPostfix(density) + getGenderPostfix() + FORMAT_JPG

private fun getBackgroundUrl(imageUrl: String) = imageUrl + "mobile-backgroundimage" + DensityHelper.getPostfix(DensityHelper.getBackgroundDensity()) + getGenderPostfix() + FORMAT_JPG

private fun getResourceImageUrl(imageUrl: String) = getResourceImageUrl(imageUrl, DensityHelper.getFixedDensity())

private fun getResourceImageUrl(imageUrl: String, density: Int) = imageUrl + "mobile-resourceimage" + DensityHelper.getPostfix(density) + FORMAT_JPG

private fun getTitleTextUrl(imageUrl: String) = imageUrl + "mobile-titletext" + FORMAT_PNG

private fun getTitleImageUrl(imageUrl: String) = getTitleImageUrl(imageUrl, DensityHelper.getFixedDensity())

/**
 * Read on every call, so URLs follow the current account's gender.
 */
private fun getGenderPostfix() = if (Gender.MALE == App.instance.injection.accountManager.gender) "-male" else ""

private fun getImageUrlForRecipe(recipeLocation: String, recipeSize: RecipeSize = RecipeSize.MEDIUM): String {
    return recipeLocation + "recipe-image-" + recipeSize.size + FORMAT_JPG
}

val RecipeV1Dto.imageUrl: String?
    get() {
        // getFixedDensity never exceeds 3, so LARGE is chosen only at density 3, which needs
        // Wi-Fi.
        val recipeSize = if (DensityHelper.getFixedDensity() > 2) RecipeSize.LARGE else RecipeSize.MEDIUM
        // Null when there are no pictures or the first one has no folder; only the first picture
        // counts.
        return pictures.firstOrNull()?.folder?.let { getImageUrlForRecipe(it, recipeSize) }
    }

val RecipeV1Dto.imageUrlMedium: String?
    get() = pictures.firstOrNull()?.folder?.let { getImageUrlForRecipe(it, RecipeSize.MEDIUM) }

val RecipeV1Dto.imageUrlLarge: String?
    get() = pictures.firstOrNull()?.folder?.let { getImageUrlForRecipe(it, RecipeSize.LARGE) }

val RecipeV1Dto.cacheImageUrl: String?
    get() = imageUrlMedium

val Recipe.cacheImageUrl: String?
    get() {
       // The persisted Recipe uses the picture location instead of a folder, always at MEDIUM
       // size.
       return pictures.firstOrNull()?.location?.let {
            getImageUrlForRecipe(it, RecipeSize.MEDIUM)
        }
    }

val ProgramV1Dto.backgroundUrl: String?
    get() {
        // All three Program URLs are null when imageUrl is null.
        return imageUrl?.let {
            getBackgroundUrl(it)
        }
    }

val ProgramV1Dto.titleImageUrl: String?
    get() {
        return imageUrl?.let {
            getTitleImageUrl(it)
        }
    }

val ProgramV1Dto.titleTextUrl: String?
    get() {
        // Title text carries no density or gender part.
        return imageUrl?.let {
            getTitleTextUrl(it)
        }
    }

val FitnessVideoResourceV1Dto.resourceImageUrl: String
    get() = getResourceImageUrl(imageUrl)

/**
 * Fixed density 2 makes this URL independent of the screen and of Wi-Fi.
 */
val FitnessVideoResourceV1Dto.cacheImageUrl: String
    get() = getResourceImageUrl(imageUrl, 2)

val ImageValueInputV1Dto.imageUrl: String?
    get() = url?.let { getImageUrl(it, DensityHelper.getFixedDensity()) }

val FitnessCheckStepV1Dto.resourceImageUrl: String
    get() = getResourceImageUrl(imageUrl)
