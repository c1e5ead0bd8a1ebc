/*
 * Shows the detail screen for one workout: onCreate sets up transitions, reads the ResourceData
 * from the intent when the nav args carry no workout id, colours the bars, loads the background
 * image and hosts WorkoutDetailFragment. The floating play button and the play menu item both go
 * through onFloatingPlayClicked, which either opens the premium screen or asks about the network
 * before opening the player. visit toggles menuPlayVisible and invalidates the menu, so
 * onPrepareOptionsMenu rebuilds the play icon and new favorite and download buttons from the
 * current resourceData.
 */
package com.beltelio.presentation.features.workout

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.navArgs
import com.google.android.gms.cast.framework.CastButtonFactory
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.LocalBroadcastHelper
import com.beltelio.presentation.common.ScrollVisitor
import com.beltelio.presentation.common.setCustomView
import com.beltelio.presentation.common.extensions.getDeviceIsTablet
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.loadTargetBitmap
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton
import com.beltelio.presentation.common.network.hasWifi
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.entities.UseMobileNetworkCallback
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleFades
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.cast.CastSessionManager
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.databinding.ActivityWorkoutDetailsBinding

class WorkoutDetailActivity : BaseMobileActivity(), ScrollVisitor {

    companion object {

        /**
         * Puts the ResourceData into a serializable extra under ARG_RESOURCE_DATA, which onCreate
         * reads back when navArgs has no workout id.
         */
        fun newIntent(resourceData: ResourceData): Intent {
            val intent = newIntent(WorkoutDetailActivity::class.java)
            intent.putExtra(ARG_RESOURCE_DATA, resourceData)
            return intent
        }

        const val ARG_RESOURCE_DATA = "ARG_RESOURCE_DATA"
    }

    override var appBarPortrait: BaseAppBar = AppBarExpandableTitleFades(R.color.white)

    /**
     * Inflated once on first access and reused by setContentView and every later view lookup.
     */
    private val binding: ActivityWorkoutDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWorkoutDetailsBinding.inflate(layoutInflater)
    }

    /**
     * The setter copies each new value into the intent extra, so later reads of the intent,
     * including the one in onCreate, see the latest value.
     */
    var resourceData: ResourceData? = null
        set(value) {
            field = value
            intent.putExtra(ARG_RESOURCE_DATA, field)
        }
    /**
     * Stays 0 until updateTitleAndAppBar runs with non-null resourceData.
     */
    var screenColor: Int = 0
        private set

    /**
     * Holds the last status given to visit; preparePlayMenu uses it as the play item's visibility.
     */
    private var menuPlayVisible = false

    val navArgs: WorkoutDetailActivityArgs by navArgs()

    private lateinit var playerNavigator: PlayerNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        requestFeatureContentTransitions()
        requestFeatureActivityTransitions()

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        configureTransitions()
        postponeEnterTransitionChecked()

        // Created here because the field is lateinit: onFloatingPlayClicked must not run before
        // onCreate reaches this line.
        playerNavigator = PlayerNavigator(this)

        // without a workout id in the nav args, the resource data comes with the intent
        if (navArgs.workoutId == 0L) {
            // The safe cast gives null when the extra is missing or of another type; resourceData
            // then stays null, updateTitleAndAppBar does nothing and resourceAccessScope falls
            // back to LOCKED.
            resourceData = intent.getSerializableExtra(ARG_RESOURCE_DATA) as? ResourceData
            updateTitleAndAppBar()
        }

        // Runs on both paths; with no resourceData the button gets the lock icon.
        updateFloatingButton()

        // The nullable binding views exist only in some layout variants, so each use is guarded
        // with a safe call.
        binding.imgResourceBackground?.let { imageBackground ->
            resourceData?.apply {
                workout?.let {
                    loadBackgroundImage(imageBackground)
                }
            }
        }
        // Shown without a back stack entry, so back closes the activity rather than popping the
        // fragment; the value returned is handed to configureAndRefreshAppBar.
        configureAndRefreshAppBar(
                showFragmentInContainer(WorkoutDetailFragment.newInstance(), addToBackStack = false)
        )
        binding.btnFloatingPlay?.setOnClickListener {
            onFloatingPlayClicked()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_details, menu)
        if (CastSessionManager.isCastEnabled) {
            //only if enabled at this time
            //if the user goes back from the player and casting is disabled we wont show the cast icon in the menu
            CastButtonFactory.setUpMediaRouteButton(
                    applicationContext,
                    menu,
                    R.id.menuMediaRoute
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A new button is built on every onPrepareOptionsMenu; without a workout it is returned
     * uninitialized. A toggle broadcasts REFRESH_RESOURCE_FRAGMENT with the current resourceData.
     */
    private fun createFavoriteButton(): View {
        val favoriteButton = LegacyFavoriteButton(this)
        if (resourceData != null && resourceData?.workout != null) {
            resourceData?.workout?.let {
                favoriteButton.initialize(it, FavoriteType.OUTLINE_WHITE)
                favoriteButton.setOnToggleListener {
                    LocalBroadcastHelper.sendMessage(
                        this, "REFRESH_RESOURCE_FRAGMENT", bundleOf(
                            ARG_RESOURCE_DATA to resourceData
                        )
                    )
                }
            }
        }
        return favoriteButton
    }

    /**
     * The trailing callback opens the premium screen tagged DOWNLOAD_WORKOUT_DETAIL; with null
     * resourceData the button is returned uninitialized.
     */
    private fun createDownloadButton(): View {
        val downloadButton = WorkoutDownloadButton(this)
        resourceData?.let {
            val workout = it.workout
            downloadButton.initialize(workout, true, TrackingPosition.WORKOUT_DETAIL
            ) { navigateToGoPremium(this@WorkoutDetailActivity, TrackingPosition.DOWNLOAD_WORKOUT_DETAIL) }
        }
        return downloadButton
    }

    /**
     * Uses the same icon choice as updateFloatingButton, so the menu item and the floating button
     * agree.
     */
    private fun preparePlayMenu(menu: Menu) {
        menu.findItem(R.id.menuPlay)?.let {
            Draw.loadVector(
                if (resourceAccessScope == ResourceAccessScope.LOCKED) R.drawable.ic_lock_black else SharedR.drawable.ic_play_arrow
            )
                    .colorRes(R.color.white)
                    .into(it)
            it.isVisible = menuPlayVisible
        }
    }

    fun getImageBackground() = findViewById<ImageView>(R.id.imgResourceBackground)

    fun loadBackgroundImage(imageView: ImageView) {
        // Phones only: SRC_ATOP tints the whole image with image_filter, while tablets show it
        // unfiltered.
        if (!getDeviceIsTablet(this)) {
            imageView.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, SharedR.color.image_filter),
                    PorterDuff.Mode.SRC_ATOP
                )
        }
        resourceData?.let {
            imageView.apply {
                // For workout id 42 the name is "transition42", letting a shared-element
                // transition pair this image with a view of the same name.
                ViewCompat.setTransitionName(
                    imageView,
                    "transition" + it.workout.id
                )
                val url = it.workout.image.medium.toString()
                imageView.loadTargetBitmap(
                    url,
                    hasWifi()
                )
            }
        }
    }

    /**
     * Does nothing while resourceData is null.
     */
    fun updateTitleAndAppBar() {
        resourceData?.also { resourceData ->

            val colorResource =
                    resourceData.programColor?.takeIf { it != 0 }
                        ?: ContextCompat.getColor(this, SharedR.color.workout_primary)
            // A null title becomes an empty string so the bars never show stale text.
            val titleImage = resourceData.workout.title ?: ""

            // toolbar setup
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                title = titleImage
            }
            // Sets the activity title as well as the action bar title.
            title = titleImage
            screenColor = colorResource
            // toolbar and collapsingTbar background colors
            binding.appbar?.run {
                setBackgroundColor(colorResource)
            }

            binding.collapsingToolbar?.run {
                setBackgroundColor(colorResource)
                setContentScrimColor(colorResource)
                setStatusBarScrimColor(colorResource)
                title = titleImage
                binding.txtResourceTitle?.text = titleImage
            }
            // tablet mode setup - one screen layout
            if (getDeviceIsTablet(this)) {
                binding.layoutContent.setBackgroundColor(colorResource)
            }
        }
    }

    private fun configureTransitions() {
        window.apply {
            // activity transition
            enterTransition = Fade()
            // The return set is read back through window.returnTransition below to attach the
            // listener.
            returnTransition =
                TransitionSet().addTransition(Fade())

            window.returnTransition.addListener(object : Transition.TransitionListener {
                // Hides the floating button at both start and end of the return transition; the
                // other callbacks need no action.
                override fun onTransitionEnd(transition: Transition) {
                    binding.btnFloatingPlay?.hide()
                }

                override fun onTransitionResume(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionStart(transition: Transition) {
                    binding.btnFloatingPlay?.hide()
                }
            })
        }
    }

    /**
     * Null resourceData or a null scope count as LOCKED, so the lock icon shows and play is gated.
     */
    val resourceAccessScope get() = resourceData?.resourceAccessScope ?: ResourceAccessScope.LOCKED
    fun updateFloatingButton() {
        binding.btnFloatingPlay?.apply {
            Draw.loadVector(
                if (resourceAccessScope == ResourceAccessScope.LOCKED) R.drawable.ic_lock_black else SharedR.drawable.ic_play_arrow
            )
                .colorRes(R.color.white)
                .into(binding.btnFloatingPlay)
        }
    }

    fun onFloatingPlayClicked() {
        resourceData?.also { resourceData: ResourceData ->
            // check premium
            if (!App.instance.injection.accountManager.isPremium && resourceAccessScope == ResourceAccessScope.LOCKED){
                navigateToGoPremium(this, TrackingPosition.WORKOUT_DETAIL)
            } else {
                // The player opens only through useMobileNetwork, with the workout id and the
                // userWorkoutId of the same ResourceData.
                askForNetworkConfirmation(resourceData.workout.id, object : UseMobileNetworkCallback {
                    override fun useMobileNetwork() {
                        playerNavigator.openPlayer(
                            workoutId = resourceData.workout.id,
                            userWorkoutId = resourceData.userWorkoutId
                        )
                    }
                })
            }
        }
    }

    override fun visit(status: Boolean) {
        // Invalidates only when the status changes, so repeated scroll events with the same value
        // do not rebuild the menu.
        if (status != menuPlayVisible) {
            menuPlayVisible = status
            invalidateOptionsMenu()
        }
    }

    /**
     * Runs after each invalidateOptionsMenu, so icons, visibility and custom buttons always
     * reflect the current resourceData and menuPlayVisible.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        preparePlayMenu(menu)
        menu.findItem(R.id.menuFavorite)?.let {
            it.setCustomView(createFavoriteButton())
        }
        menu.findItem(R.id.menuDownload)?.let {
            it.setCustomView(createDownloadButton())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        // Same action as the floating button, for when the menu item is visible.
        R.id.menuPlay -> {
            onFloatingPlayClicked()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}
