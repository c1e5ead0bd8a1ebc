/*
 * Hosts the workout detail screen: it keeps the workout's ResourceData as an intent extra,
 * attaches download and favourite menus once that data is assigned, and shows
 * WorkoutDetailFragment in its container. onCreate must request the window transition features
 * before super.onCreate, then postpones the enter transition, loads the cover image and registers
 * the home and cast menus. The floating button shows a lock or play icon from the resource's
 * access scope. Its click either opens the player through PlayerNavigator in a coroutine or routes
 * to the premium offer. updateTitleAndAppBar sets button visibility first, then returns early when
 * there is no data.
 */
package com.beltelio.presentation.features.workout.detail

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.beltelio.common.models.User
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.loadTargetBitmap
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.menuprovider.CastMenuProvider
import com.beltelio.presentation.common.menuprovider.DownloadMenuProvider
import com.beltelio.presentation.common.menuprovider.FavoriteMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.network.hasWifi
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.appbar.addTitleScrollVisibilityListener
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.cast.CastSessionManagerImpl
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ActivityWorkoutDetailsBinding
import kotlinx.coroutines.launch

class WorkoutDetailActivity : BaseMobileActivity() {

    /**
     * Created at most once by the resourceData setter, so assigning data again does not register a
     * second provider.
     */
    private var downloadMenuProvider: DownloadMenuProvider? = null
    private var favoriteMenuProvider: FavoriteMenuProvider? = null
    private var playerNavigator: PlayerNavigator? = null

    /**
     * No locking is used for the lazy inflation, so the first access must not race between
     * threads.
     */
    private val binding: ActivityWorkoutDetailsBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ActivityWorkoutDetailsBinding.inflate(layoutInflater)
    }

    val navArgs: WorkoutDetailActivityArgs by navArgs()

    /**
     * Missing data counts as LOCKED, so without data the button shows the lock icon and playing
     * requires a premium user.
     */
    private val resourceAccessScope: ResourceAccessScope
        get() = resourceData?.resourceAccessScope ?: ResourceAccessScope.LOCKED

    val imageBackground: ImageView?
        get() = binding.imgResourceBackground

    /**
     * The intent extra is the only storage: every read deserializes it again, so the value stays
     * with the activity's intent rather than a field.
     */
    var resourceData: ResourceData?
        get() = intent.getSerializableExtra(ARG_RESOURCE_DATA) as? ResourceData
        set(value) {
            // A null value skips the menu setup but is still written to the intent below.
            value?.let { resourceData ->
                if (downloadMenuProvider == null) {
                    downloadMenuProvider = DownloadMenuProvider(this, resourceData) {
                        navigateToGoPremium(
                            TrackingPosition.WORKOUT_DETAIL
                        )
                    }.also { addMenuProvider(it, this, Lifecycle.State.RESUMED) }
                }
                if (favoriteMenuProvider == null) {
                    favoriteMenuProvider = FavoriteMenuProvider(this, resourceData.workout)
                        .also { addMenuProvider(it, this, Lifecycle.State.RESUMED) }
                }
            }
            intent.putExtra(ARG_RESOURCE_DATA, value)
        }

    /**
     * The return fade hides the floating play button at its start and end, so the button is not
     * shown while the screen fades out.
     */
    private fun configureTransitions() {
        window.apply {
            enterTransition = Fade()
            returnTransition = TransitionSet().addTransition(Fade())

            returnTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    binding.btnFloatingPlay?.hide()
                }

                override fun onTransitionEnd(transition: Transition) {
                    binding.btnFloatingPlay?.hide()
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        // Remove CollapsingToolbarLayout's original OnApplyWindowInsetsListener and set the Toolbar's
        // top margin from the insets instead.
        binding.collapsingToolbar?.setOnApplyWindowInsetsListener(null)
        // Only a MarginLayoutParams gets the top margin; the insets are returned unchanged, so
        // this listener does not mark them consumed.
        binding.toolbar.setOnApplyWindowInsetsListener { _, insets ->
            val params = binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = insets.systemWindowInsetTop
            insets
        }
    }

    /**
     * Apply a dark filter to the workout's cover on phones, set its transition name from the workout id
     * and load the workout image.
     * @param imageView
     */
    fun loadBackgroundImage(imageView: ImageView) {
        // On phones the cover is tinted by drawing the colour over the image's pixels with
        // SRC_ATOP; tablets keep the image as is.
        if (!deviceIsTablet) {
            imageView.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, com.beltelio.shared.R.color.black_50),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
        }

        resourceData?.let { resourceData ->
            imageView.transitionName = "transition" + resourceData.workout.id
            val workoutImageUrl = resourceData.workout.image.medium.toString()
            imageView.loadTargetBitmap(workoutImageUrl, hasWifi())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // enable window content and activity transitions
        window.apply {
            // Window features can only be requested before content is set, so this runs ahead of
            // super.onCreate and setContentView.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        playerNavigator = PlayerNavigator(
            this,
            CastSessionManagerImpl(this, lifecycle)
        )

        setupToolbar()

        configureTransitions()

        // post-pone transition until image is loaded
        supportPostponeEnterTransition()

        // A workoutId of 0L makes the title and app bar fill in at once from the intent data; for
        // any other id that call is left out here.
        if (navArgs.workoutId == 0L) {
            updateTitleAndAppBar()
        }
        // The cover is only loaded when the data carries a workout.
        imageBackground?.takeIf { resourceData?.workout != null }?.let { imageBackground ->
            loadBackgroundImage(imageBackground)
        }

        val fragment = showFragmentInContainer(
            fragment = WorkoutDetailFragment.newInstance()
        )
        configureAndRefreshAppBar(fragment)
        addMenuProvider(HomeMenuProvider { onBackPressed() }, this, Lifecycle.State.RESUMED)
        addMenuProvider(CastMenuProvider(this, true), this, Lifecycle.State.RESUMED)
        // Assigning the property its own value runs the setter, which creates the download and
        // favourite menus when the activity was started with data.
        resourceData?.let { resourceData = it }
    }

    /**
     * Called on play button clicked.
     */
    fun onPlayClicked(accessScope: User.AccessScope) {
        // Without data nothing happens, not even the tracking call.
        resourceData?.also { resourceData ->
            tracking.playWorkoutClicked(resourceData.workout.id.value, "detail")

            // Premium users can play any workout; others only when the resource is not LOCKED. For
            // example, a non-premium user on a LOCKED resource is sent to the premium offer.
            if (accessScope.isPremium || resourceAccessScope != ResourceAccessScope.LOCKED) {
                // The launch is tied to lifecycleScope, so it is cancelled when the activity is
                // destroyed; with no PlayerNavigator the call does nothing.
                lifecycleScope.launch {
                    playerNavigator?.openPlayer(
                        resourceData.workout.id,
                        resourceData.userWorkoutId
                    )
                }
            } else {
                navigateToGoPremium(accessScope, "workout_detail")
            }
        }
    }

    /**
     * Update the floating action button to a play or lock icon depending on the resource's access scope
     * and make it open the player for the given user access scope.
     */
    fun updateFloatingButton(accessScope: User.AccessScope) {
        // The icon is picked from the resource's access scope, not the user's, and is tinted
        // white.
        binding.btnFloatingPlay?.let { floatingButton ->
            Draw.loadVector(
                if (resourceAccessScope == ResourceAccessScope.LOCKED) {
                    com.beltelio.player.R.drawable.ic_lock_black
                } else {
                    com.beltelio.player.R.drawable.ic_play_arrow
                }
            )
                .colorRes(R.color.white)
                .into(floatingButton)
        }

        // Each call replaces the click listener, so clicks use the access scope from the latest
        // call.
        binding.btnFloatingPlay?.setOnClickListener { onPlayClicked(accessScope) }
    }

    /**
     * Show the play button when there is resource data and apply the workout title and program colour
     * to the app bar.
     */
    fun updateTitleAndAppBar() {
        // The button is visible exactly when data is present.
        val isFloatingActionButtonNeeded = resourceData != null
        binding.btnFloatingPlay?.visibility = if (isFloatingActionButtonNeeded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Returning here after setting visibility means the button is still hidden when there is
        // no data.
        val resource = resourceData ?: return
        // A programColor of 0 is treated as unset and falls back to primary03, which is then used
        // for the app bar, toolbar scrims and tablet content.
        val primaryColor = resource.programColor.takeIf { it != 0 } ?: color(R.color.primary03)
        val workoutTitle = resource.workout.title
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = workoutTitle

        title = workoutTitle
        binding.appbar.setBackgroundColor(primaryColor)

        binding.collapsingToolbar?.apply {
            setBackgroundColor(primaryColor)
            setContentScrimColor(primaryColor)
            setStatusBarScrimColor(primaryColor)
            // The listener reacts to app bar scrolling to show or hide the workout title.
            addTitleScrollVisibilityListener(binding.appbar, workoutTitle)
        }

        binding.txtResourceTitle?.text = workoutTitle

        // Only on tablets does the content area also take the program colour.
        if (deviceIsTablet) {
            binding.layoutContent.setBackgroundColor(primaryColor)
        }
    }

    companion object {
        /**
         * Shared by newIntent and the resourceData property, so both read and write the same
         * extra.
         */
        private const val ARG_RESOURCE_DATA = "ARG_RESOURCE_DATA"

        /**
         * @return An Intent to start this Activity.
         */
        fun newIntent(resourceData: ResourceData) = com.beltelio.presentation.common.extensions.newIntent(WorkoutDetailActivity::class.java)
            .apply { putExtra(ARG_RESOURCE_DATA, resourceData) }
    }
}
