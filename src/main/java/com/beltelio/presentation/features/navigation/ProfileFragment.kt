/*
 * Shows the user's profile screen by collecting the profile state flow from ProfileViewModel and
 * redrawing the screen on each emission. Each state first goes through showState, which switches
 * between the loading shimmer, the no-network panel and the widget content. The state is then
 * handled by type: offline and error states show only the offline links widget, and a full result
 * shows the online widget set. The lambda passed to createWidgetFragments fills each widget
 * fragment with data, and the shared header binding gets the user's picture, name and stats. The
 * header binding and the collecting job exist only between onViewCreated and onDestroyView.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.Plan
import com.beltelio.common.models.User
import com.beltelio.presentation.common.dashboardwidget.DashboardWidget
import com.beltelio.presentation.common.dashboardwidget.DashboardWidgetController
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.createWidgetFragments
import com.beltelio.presentation.common.extensions.createWidgetPlaceholders
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.fullName
import com.beltelio.presentation.common.extensions.hideAllWidgets
import com.beltelio.presentation.common.extensions.localeFormat
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.presentation.common.extensions.updateWidgetVisibility
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.profile.ProfileOnlineLinksFragment
import com.beltelio.presentation.features.profile.ProfileProgressFragment
import com.beltelio.presentation.features.profile.ProfileViewState
import com.beltelio.presentation.features.profile.ProfileWidget
import com.beltelio.presentation.features.profile.gopremium.ProfileGoPremiumFragment
import com.beltelio.presentation.features.profile.highlights.ProfileHighlightsFragment
import com.beltelio.presentation.features.profile.highlights.ProfileHighlightsViewState
import com.beltelio.presentation.features.profile.links.ProfileOfflineLinksFragment
import com.beltelio.presentation.features.profile.measurement.ProfileFitnessCheckFragment
import com.beltelio.presentation.features.profile.nutritionsettings.ProfileNutritionPlanFragment
import com.beltelio.presentation.features.profile.plansettings.ProfilePlanFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileBinding
import de.beltelio.app.beltelio.databinding.IncludeDashboardProfileHeaderBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Class-level annotation from the New Relic Android agent.
 */
@Instrumented
class ProfileFragment : Fragment(R.layout.fragment_profile), DashboardWidgetController {
    /**
     * The view binding comes from a delegate and is only valid while the fragment's view exists.
     */
    private val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Obtained through the project's obtainViewModel helper; profileFlow, collectProfileFlow and
     * fetchUser are the only members used here.
     */
    private val viewModel by obtainViewModel<ProfileViewModel>()

    /**
     * Bound in onViewCreated and set back to null in onDestroyView, so the header views are not
     * held after the view is gone.
     */
    private var _headerBinding: IncludeDashboardProfileHeaderBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so any header access must stay
     * inside the view lifecycle.
     */
    private val headerBinding get() = _headerBinding!!

    /**
     * The collection runs in the fragment's lifecycleScope, which lasts longer than the view, so
     * the job is kept here and cancelled by hand in onDestroyView.
     */
    private var profileJob: Job? = null

    /**
     * The widget list that the DashboardWidgetController extension functions (placeholders,
     * visibility, fragment creation) work over.
     */
    override val widgets: List<DashboardWidget> = ProfileWidget.widgets

    /**
     * Order matters: placeholders and the header binding must exist before the observers start,
     * because the first emission reaches showState and the header at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createWidgetPlaceholders(binding.layoutContent)
        _headerBinding = IncludeDashboardProfileHeaderBinding.bind(binding.root)
        (requireActivity() as AppCompatActivity).setupToolbar(binding)
        setListeners()
        setupObservers()
    }

    /**
     * Tapping the header's edit background opens the edit-profile destination through the
     * project's online-only click helper.
     */
    private fun setListeners() {
        headerBinding.imgEditBackground.setOnlineOnClickListener {
            findNavController().navigate(R.id.toEditProfile)
        }
    }

    /**
     * Each emission first updates the visible panels, then runs the state-specific work. Offline
     * and Error are handled the same way: they attach a retry and show the offline widgets with
     * the user and the downloaded workout count.
     */
    private fun setupObservers() {
        profileJob = lifecycleScope.launch {
            viewModel.profileFlow.collect { profileViewState ->
                showState(profileViewState)
                when (profileViewState) {
                    ProfileViewState.Idle, ProfileViewState.Loading -> Unit
                    // Only acts when the host activity is a NavigationActivity. For any other host
                    // the Unauthorised state updates the panels and nothing more.
                    ProfileViewState.Unauthorised -> (activity as? NavigationActivity)?.askForReLogin()
                    is ProfileViewState.CriticalError -> {
                        createRetryListener {
                            viewModel.collectProfileFlow()
                        }
                    }
                    is ProfileViewState.Offline -> {
                        createRetryListener {
                            viewModel.collectProfileFlow()
                        }
                        createAndShowOfflineFragments(profileViewState.user, profileViewState.downloadedWorkoutsCount)
                    }
                    is ProfileViewState.Error -> {
                        createRetryListener {
                            viewModel.collectProfileFlow()
                        }
                        createAndShowOfflineFragments(profileViewState.user, profileViewState.downloadedWorkoutsCount)
                    }
                    is ProfileViewState.Result -> {
                        createAndShowOnlineFragments(
                            profileViewState.user,
                            profileViewState.fitnessProfile,
                            profileViewState.isShoppingListLocked,
                            profileViewState.plans,
                            profileViewState.nutritionPlan,
                            profileViewState.downloadedWorkoutsCount,
                            profileViewState.fitnessCheckReport,
                            profileViewState.bannerInfo,
                            profileViewState.highlights
                        )
                    }
                }
            }
        }
    }

    /**
     * setOnClickListener replaces the button's previous listener, so repeated error emissions
     * leave exactly one retry action attached.
     */
    private fun createRetryListener(retryBlock: () -> Unit) {
        binding.includeNoNetwork.btnNetworkRetry.setOnClickListener {
            retryBlock()
        }
    }

    /**
     * Widget flags are set first, then updateWidgetVisibility applies them, and only then are
     * fragments created and filled. The header is then drawn with offline placeholder text.
     */
    private fun createAndShowOfflineFragments(user: User, downloadedWorkoutsCount: Int) {
        setupOfflineFragments()
        updateWidgetVisibility()
        createWidgetFragments { fragment: Fragment ->
            updateOfflineFragments(fragment, downloadedWorkoutsCount)
        }
        setupOfflineHeader(headerBinding, user)
    }

    /**
     * Same sequence as the offline path, but with the full result. The visible widget set depends
     * on the user's premium status.
     */
    private fun createAndShowOnlineFragments(
        user: User,
        fitnessProfile: FitnessProfile,
        isShoppingListLocked: Boolean,
        plans: List<Plan>,
        nutritionPlan: Nutrition.Plan?,
        downloadedWorkoutsCount: Int,
        fitnessCheckReport: FitnessCheckReport?,
        bannerInfo: BannerInfo?,
        highlights: ProfileHighlightsViewState,
    ) {
        setupOnlineFragments(user)
        updateWidgetVisibility()
        createWidgetFragments { fragment: Fragment ->
            updateOnlineFragments(
                fragment = fragment,
                user = user,
                plans = plans,
                fitnessCheckReport = fitnessCheckReport,
                bannerInfo = bannerInfo,
                nutritionPlan = nutritionPlan,
                highlights = highlights,
                downloadedWorkoutsCount = downloadedWorkoutsCount,
                isShoppingListLocked = isShoppingListLocked
            )
        }
        bindUserInfo(headerBinding, user, fitnessProfile)
    }

    /**
     * Runs on every return to the screen, so user data is fetched again each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchUser()
    }

    /**
     * Public entry point so code outside this fragment can restart the profile flow collection.
     */
    fun refresh() {
        viewModel.collectProfileFlow()
    }

    /**
     * Only ProfileOfflineLinksFragment receives data. Any other fragment type is passed over
     * because the when has no else branch.
     */
    private fun updateOfflineFragments(fragment: Fragment, downloadedWorkoutsCount: Int) {
        when (fragment) {
            is ProfileOfflineLinksFragment -> fragment.setDownloadCount(downloadedWorkoutsCount)
        }
    }

    /**
     * Routes each widget fragment to its own setter by runtime type. The premium flag drives the
     * plan, progress and nutrition widgets, and fragment types not listed here are left untouched.
     */
    private fun updateOnlineFragments(
        fragment: Fragment,
        user: User,
        plans: List<Plan>,
        fitnessCheckReport: FitnessCheckReport?,
        bannerInfo: BannerInfo?,
        nutritionPlan: Nutrition.Plan?,
        highlights: ProfileHighlightsViewState,
        downloadedWorkoutsCount: Int,
        isShoppingListLocked: Boolean
    ) {
        when (fragment) {
            is ProfilePlanFragment -> {
                fragment.setUserStatusAndPlans(user.isPremium, plans)
            }
            is ProfileProgressFragment -> {
                fragment.setUserIsPremium(user.isPremium)
            }
            is ProfileFitnessCheckFragment -> {
                fragment.setFitnessCheck(fitnessCheckReport)
            }
            is ProfileGoPremiumFragment -> {
                fragment.bannerInfo = bannerInfo
            }
            is ProfileHighlightsFragment -> {
                fragment.setHighlights(highlights)
            }
            is ProfileNutritionPlanFragment -> {
                fragment.setIsPremiumAndNutritionPlan(user.isPremium, nutritionPlan)
            }
            is ProfileOnlineLinksFragment -> {
                fragment.setupUi(downloadedWorkoutsCount, isShoppingListLocked)
            }
        }
    }

    /**
     * Clears every widget flag before showing the single offline widget, so widgets from an
     * earlier online state do not stay visible.
     */
    private fun setupOfflineFragments() {
        hideAllWidgets()
        ProfileWidget.ProfileOfflineLinks.show()
    }

    /**
     * A premium user sees six widgets and a non-premium user sees seven, because the go-premium
     * banner is added only when isPremium is false.
     */
    private fun setupOnlineFragments(user: User) {
        hideAllWidgets()
        if (!user.isPremium) {
            ProfileWidget.ProfileGoPremium.show()
        }
        ProfileWidget.ProfileHighlights.show()
        ProfileWidget.ProfileProgress.show()
        ProfileWidget.ProfilePlan.show()
        ProfileWidget.ProfileFitnessCheck.show()
        ProfileWidget.ProfileOnlineLinks.show()
        ProfileWidget.ProfileNutritionPlan.show()
    }

    /**
     * The subtitle template takes three values (calories burnt, workouts, programs), each
     * locale-formatted, and the result is parsed as HTML. The edit icon is tinted gray_dark here,
     * against gray_medium in the offline header.
     */
    private fun bindUserInfo(binding: IncludeDashboardProfileHeaderBinding, user: User, fitnessProfile: FitnessProfile) {
        binding.bindProfilePictureAndName(user)
        binding.txtFitnessProfileOverview.text = binding.string(
            R.string.profile_header_subtitle,
            fitnessProfile.totalCaloriesBurnt.localeFormat(),
            fitnessProfile.totalWorkouts.localeFormat(),
            fitnessProfile.totalPrograms.localeFormat(),
        ).toHtml()
        Draw.loadVector(R.drawable.ic_mode_edit).color(binding.color(R.color.gray_dark)).into(binding.imgEditIcon)
        Glide.with(requireContext())
            .load(R.drawable.rounded_background_white_with_border)
            .into(binding.imgEditBackground)
    }

    /**
     * Reuses the online subtitle template and fills all three placeholders with the same offline
     * text, so the layout matches while no numbers are shown.
     */
    private fun setupOfflineHeader(binding: IncludeDashboardProfileHeaderBinding, user: User) {
        binding.bindProfilePictureAndName(user)
        val iconTint = binding.color(R.color.gray_medium)
        Draw.loadVector(R.drawable.ic_mode_edit).color(iconTint).into(binding.imgEditIcon)
        Glide.with(requireContext())
            .load(R.drawable.rounded_background_white_with_border)
            .into(binding.imgEditBackground)
        val offlineText = binding.string(R.string.profile_header_offline)
        binding.txtFitnessProfileOverview.text =
            binding.string(R.string.profile_header_subtitle, offlineText, offlineText, offlineText).toHtml()
    }

    /**
     * With a picture URL, the placeholder styling is cleared first, then Glide loads the image as
     * a circle-cropped bitmap with full disk caching. Without one, a white generic vector is drawn
     * on a circular background with a dark gray filter and 12dp padding on every side.
     */
    private fun IncludeDashboardProfileHeaderBinding.bindProfilePictureAndName(user: User) {
        user.pictureUrl?.let {
            // The same ImageView is reused across emissions, so the background, filter and padding
            // left by an earlier placeholder would otherwise frame the real photo.
            cleanProfileImageView()
            Glide.with(requireContext())
                .asBitmap()
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(imgProfile)
        } ?: run {
            Draw.loadVector(R.drawable.ic_generic_profile_image).colorRes(R.color.white).into(headerBinding.imgProfile)
            val padding = dp(12)
            imgProfile.setBackgroundResource(R.drawable.profile_circle)
            imgProfile.setColorFilter(color(R.color.text_gray_dark))
            imgProfile.setPadding(padding, padding, padding, padding)
        }
        txtFirstAndLastNames.text = user.fullName
        // Hides the name view when fullName yields an empty string.
        txtFirstAndLastNames.isVisible = txtFirstAndLastNames.text.isNotEmpty()
    }

    /**
     * Resets the three properties the placeholder branch sets: background resource 0, no color
     * filter, and zero padding.
     */
    private fun IncludeDashboardProfileHeaderBinding.cleanProfileImageView() {
        imgProfile.setBackgroundResource(0)
        imgProfile.clearColorFilter()
        imgProfile.setPadding(0, 0, 0, 0)
    }

    /**
     * Returns true only for the settings item, after navigating to the main settings page. Every
     * other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menuItemSettings -> {
                findNavController().navigate(NavigationGraphDirections.toSettings(SettingsItem.Main))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The job is cancelled before super so that no late emission reaches showState once the view
     * starts to go away. The header reference is dropped last.
     */
    override fun onDestroyView() {
        profileJob?.cancel()
        super.onDestroyView()
        _headerBinding = null
    }

    /**
     * setHasOptionsMenu here resolves to the enclosing fragment, and it is what makes
     * onCreateOptionsMenu run. The toolbar becomes the activity's action bar with its logo and
     * home display turned off.
     */
    private fun AppCompatActivity.setupToolbar(binding: FragmentProfileBinding) {
        setHasOptionsMenu(true)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    /**
     * Worked example: for Offline, the loading overlay is invisible, the no-network panel and the
     * content are visible, and the shimmer stops. For Error, the no-network panel shows but the
     * content stays hidden. The loading overlay uses isInvisible, so it keeps its layout space
     * while hidden.
     */
    private fun showState(viewState: ProfileViewState) {
        binding.includeLoading.root.isInvisible = viewState !is ProfileViewState.Loading
        binding.includeNoNetwork.root.apply {
            isVisible = viewState is ProfileViewState.CriticalError || viewState is ProfileViewState.Error || viewState is ProfileViewState.Offline
        }
        binding.layoutContent.apply {
            isVisible = viewState is ProfileViewState.Result || viewState is ProfileViewState.Offline
        }
        if (viewState is ProfileViewState.Loading) {
            headerBinding.startShimmer()
        } else {
            headerBinding.stopShimmer()
        }
    }

    /**
     * The real header group becomes INVISIBLE, not GONE, so the shimmer takes its place without a
     * layout jump.
     */
    private fun IncludeDashboardProfileHeaderBinding.startShimmer() {
        groupProfileHeader.visibility = View.INVISIBLE
        layoutShimmer.apply {
            // Inside apply this calls the shimmer layout's own startShimmer, not this extension,
            // so it does not recurse.
            startShimmer()
            visibility = View.VISIBLE
        }
    }

    /**
     * Reverses startShimmer: the shimmer animation stops and is hidden, and the real header group
     * is shown again.
     */
    private fun IncludeDashboardProfileHeaderBinding.stopShimmer() {
        layoutShimmer.apply {
            stopShimmer()
            visibility = View.INVISIBLE
        }
        groupProfileHeader.visibility = View.VISIBLE
    }
}
