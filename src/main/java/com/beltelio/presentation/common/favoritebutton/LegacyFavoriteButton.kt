package com.beltelio.presentation.common.favoritebutton

import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Dispatchers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Workout
import com.beltelio.di.Allocator
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.LocalBroadcastHelper
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.attr
import com.beltelio.presentation.common.extensions.tintedVector
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * For new features, ensure the usage of the new [FavoriteButton].
 * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
 * of its many mutable states.
 */
@Deprecated(message = "Use FavoriteButton that is only handling UI state. LegacyFavoriteButton is also handling business logic", replaceWith = ReplaceWith("FavoriteButton"))
class LegacyFavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val image = createImageView()
    private var data: FavoriteData? = null
    private var onToggleListener: () -> Unit = {}
    private var updateFavoriteStatusJob: Job? = null

    /**
     * Click requests run in this scope. Only updateFavoriteStatusJob is cancelled, and only when a
     * new tap arrives.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    /**
     * Lazy, so findViewTreeLifecycleOwner() is called on first use rather than while the view is being
     * constructed.
     */
    private val tracking: Tracking by lazy {
        App.instance.injection.tracking(findViewTreeLifecycleOwner())
    }
    private val useCaseFactory: Allocator.UseCaseFactory = App.instance.injection.useCaseFactory

    /**
     * Receives state changes sent by any LegacyFavoriteButton, this one included, after its
     * request finished. This keeps every attached button for the same item in step.
     */
    private val favoriteBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.extras?.getLong(ARG_RESOURCE_ID) ?: 0L
            val className = intent.extras?.getString(ARG_RESOURCE_CLASS) ?: ""
            val favorite = intent.extras?.getBoolean(ARG_RESOURCE_FAVORITE)
            // The class name keeps a workout and a recipe that share an id apart. A message
            // without the favorite flag is ignored even when id and class match.
            if (data?.resourceClassName == className && data?.dtoId == id && favorite != null) {
                // Workout data cannot change in place, so it is rebuilt from a copied workout.
                // Other types update themselves through setFavorite.
                data = when (val data = data) {
                    is FavoriteWorkoutData -> FavoriteWorkoutData(data.workout.copy(isFavorite = favorite), data.type, tracking, useCaseFactory.favoriteWorkoutUseCase)
                    else -> {
                        data?.setFavorite(favorite)
                        data
                    }
                }
                // The listener fires here rather than on click. It runs once the request has
                // returned, and for every matching button, including the one tapped.
                onToggleListener()
                updateFavoriteUI()
            }
        }
    }

    init {
        addView(image)
        image.setOnClickListener { toggleFavorite() }
    }

    /**
     * Shows the filled icon until initialize supplies data. The size is applied as a minimum so
     * the touch target never shrinks below it.
     */
    private fun createImageView(): ImageView {
        val size = resources.getDimension(com.beltelio.shared.R.dimen.default_icon_size).toInt()
        return ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.CENTER
            minimumHeight = size
            minimumWidth = size
            setImageDrawable(tintedVector(R.drawable.ic_favorite, R.color.primary03))
            setBackgroundResource(attr(android.R.attr.selectableItemBackgroundBorderless).resourceId)
        }
    }

    @Deprecated(message = "LocalBoardcastService is an event bus. Avoid using it.")
    private fun sendBroadcastMessage() {
        data?.let {
            // isFavorite still holds the pre-click value here, because data only changes when the
            // broadcast is received. Example: state false, markAsFavorite runs, then true is sent.
            val favorite = !it.isFavorite()
            LocalBroadcastHelper.sendMessage(
                context = context,
                action = REFRESH_FAVORITE_BUTTON,
                args = Bundle(CAPACITY).apply {
                    putLong(ARG_RESOURCE_ID, it.dtoId)
                    putString(ARG_RESOURCE_CLASS, it.resourceClassName)
                    putBoolean(ARG_RESOURCE_FAVORITE, favorite)
                }
            )
        }
    }

    private fun showSnackBar(favoriteData: FavoriteData?) {
        favoriteData
            ?.takeIf { favoriteData is FavoriteRecipeData }
            ?.takeIf { App.instance.injection.userSettings.verifyFirstRecipeAddedToFavorites }
            ?.let {
                Snackbar
                    .make(
                        this,
                        com.beltelio.shared.R.string.recipe_added_to_favorites,
                        Snackbar.LENGTH_LONG
                    )
                    .asPrimary()
                    .show()
            }
    }

    private fun toggleFavorite() {
        data?.let { data ->
            data.track(!data.isFavorite())
            if (hasAnyConnection()) {
                // The notice only appears when turning favorite on. showSnackBar further limits it
                // to recipes and to the user setting.
                if (!data.isFavorite()) {
                    showSnackBar(data)
                }

                // A new tap cancels the pending request, so only the latest one broadcasts. Until
                // the broadcast arrives, isFavorite keeps its old value and a repeated tap sends
                // the same request again.
                updateFavoriteStatusJob?.cancel()
                updateFavoriteStatusJob = coroutineScope.launch {
                    // If the use case throws, no broadcast is sent and the icon keeps its previous
                    // state.
                    when (data.isFavorite()) {
                        true -> data.unmarkAsFavorite()
                        false -> data.markAsFavorite()
                    }
                    sendBroadcastMessage()
                }
            } else {
                Snackbar
                    .make(this, com.beltelio.shared.R.string.snackbar_offline_notice, Snackbar.LENGTH_LONG)
                    .asPrimary()
                    .show()
            }
        }
    }

    /**
     * For new features, ensure the usage of the new [FavoriteButton].
     * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
     * of its many mutable states.
     */
    fun initialize(workout: Workout, type: FavoriteType) {
        // Forces the button visible on every call, so a caller that wants it hidden must do so
        // after initialize.
        visibility = View.VISIBLE
        data = FavoriteWorkoutData(workout, type, tracking, useCaseFactory.favoriteWorkoutUseCase)
        updateFavoriteUI()
    }

    /**
     * For new features, ensure the usage of the new [FavoriteButton].
     * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
     * of its many mutable states.
     */
    fun initialize(recipe: LegacyRecipe, type: FavoriteType) {
        visibility = View.VISIBLE
        data = FavoriteRecipeData(
            recipe,
            type,
            tracking,
            useCaseFactory.favoriteRecipeUseCase,
            useCaseFactory.unfavoriteRecipeUseCase
        )
        updateFavoriteUI()
    }

    /**
     * Broadcasts sent while detached are not received. The icon then shows whatever data
     * initialize last set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastHelper.register(
            context = context,
            receiver = favoriteBroadcastReceiver,
            intentFilterName = REFRESH_FAVORITE_BUTTON
        )
    }

    override fun onDetachedFromWindow() {
        LocalBroadcastHelper.unregister(context, favoriteBroadcastReceiver)
        super.onDetachedFromWindow()
    }

    fun setOnToggleListener(onToggle: () -> Unit) {
        onToggleListener = onToggle
    }

    /**
     * Chooses the on or off pair from the current state. Does nothing before initialize has been
     * called.
     */
    fun updateFavoriteUI() {
        data?.let { data ->
            val drawableRes = if (data.isFavorite()) {
                data.drawableResOn
            } else {
                data.drawableResOff
            }
            val colorRes = if (data.isFavorite()) {
                data.colorResOn
            } else {
                data.colorResOff
            }
            image.setImageDrawable(tintedVector(drawableRes, colorRes))
        }
    }

    /**
     * Sender and receiver read the same keys, so renaming one breaks the other's match.
     */
    private companion object {
        /**
         * For new features, ensure the usage of the new [FavoriteButton].
         * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
         * of its many mutable states.
         */
        @Deprecated("For new features, ensure the usage of the new [FavoriteButton].\n * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid\n * of its many mutable states.")
        const val CAPACITY = 3

        /**
         * For new features, ensure the usage of the new [FavoriteButton].
         * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
         * of its many mutable states.
         */
        @Deprecated("For new features, ensure the usage of the new [FavoriteButton].\n * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid\n * of its many mutable states.")
        const val ARG_RESOURCE_ID = "resource_id"

        /**
         * For new features, ensure the usage of the new [FavoriteButton].
         * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
         * of its many mutable states.
         */
        @Deprecated("For new features, ensure the usage of the new [FavoriteButton].\n * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid\n * of its many mutable states.")
        const val ARG_RESOURCE_CLASS = "resource_class"

        /**
         * For new features, ensure the usage of the new [FavoriteButton].
         * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
         * of its many mutable states.
         */
        @Deprecated("For new features, ensure the usage of the new [FavoriteButton].\n * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid\n * of its many mutable states.")
        const val ARG_RESOURCE_FAVORITE = "resource_favorite"

        /**
         * For new features, ensure the usage of the new [FavoriteButton].
         * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid
         * of its many mutable states.
         */
        @Deprecated("For new features, ensure the usage of the new [FavoriteButton].\n * Improve this legacy one whenever possible by replacing its usage and then deleting it to get rid\n * of its many mutable states.")
        const val REFRESH_FAVORITE_BUTTON = "REFRESH_FAVORITE_BUTTON"
    }
}
