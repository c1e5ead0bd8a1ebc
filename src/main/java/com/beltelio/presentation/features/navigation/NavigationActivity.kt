/*
 * Hosts the phone's navigation graph behind a bottom navigation bar and routes links into it.
 * onCreate inflates the layout, ties the bar to the NavController, and sends a user whose plans
 * are not migrated to the migration screen. It also collects the view model's screen state while
 * the activity is started. A deep link in that state is consumed, classed as external or not, and
 * handed to openLink, which navigates a list of NavDirections in order or fires an ACTION_VIEW
 * intent.
 */
package com.beltelio.presentation.features.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.beltelio.common.models.Link
import com.beltelio.common.models.LinkType
import com.beltelio.fitnesstracking.FitnessTrackingFactory
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.fitnesstracking.presentation.FitnessTrackingController
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.databinding.ActivityNavigationBarBinding
import kotlinx.coroutines.launch

/**
 * The bottom-navigation host of the phone app: the tabs Home, Today, Fitness, Nutrition and Profile
 * of the graph R.navigation.navigation, and the screens that they open.
 */
class NavigationActivity : BaseMobileActivity(), FitnessTrackingProvider {

    companion object {
        fun newIntent(context: Context) = Intent(context, NavigationActivity::class.java)
    }

    private lateinit var binding: ActivityNavigationBarBinding

    /**
     * Built by the phone meta factory in this activity's store on first access;
     * fitnessTrackingController receives the same instance.
     */
    private val viewModel: NavigationActivityViewModel by viewModel { provideNavigationMainViewModel() }

    private val navigationMainViewModel: NavigationMainViewModel by obtainViewModel()

    /**
     * Created on first access and then kept for the life of the activity.
     */
    override val fitnessTrackingController: FitnessTrackingController by lazy {
        FitnessTrackingFactory.getFitnessTrackingController(this, viewModel, getAlertBuilder())
    }

    /**
     * Looked up anew on each access, and valid only after onCreate has set binding; before that,
     * the lateinit throws.
     */
    private val navController: NavController
        get() = binding.contentNavigationHost.getFragment<NavHostFragment>().navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after setContentView, because navController finds the NavHostFragment through
        // the inflated binding.
        NavigationUI.setupWithNavController(binding.navigationView, navController)
        // Plans of an earlier version are migrated first.
        navigationMainViewModel.plansMigrated.observe(this) { migrated ->
            if (!migrated) navController.navigate(NavigationGraphDirections.toPlanMigrationFragment())
        }

        // flowWithLifecycle collects only while the activity is at least started, stopping on stop
        // and starting again on start.
        lifecycleScope.launch {
            viewModel.screenState.flowWithLifecycle(lifecycle).collect { state ->
                when (state) {
                    is NavigationActivityScreenState.Result -> state.deepLink?.let { deepLink ->
                        // Consumed first, so the screens open once. A web link of another host
                        // opens outside the app; any other link opens as openLink opens it.
                        viewModel.consumeDeepLink()
                        // For example, an https link whose host differs from DEEPLINK_HOST is
                        // external. A custom-scheme link is never a network URL, so it stays a
                        // deep link.
                        val external = URLUtil.isNetworkUrl(deepLink) && Uri.parse(deepLink).host != DeepLinkNavigations.DEEPLINK_HOST
                        openLink(Link(deepLink, if (external) LinkType.EXTERNAL_LINK else LinkType.DEEP_LINK, state.userIsPremium))
                    }
                    // An unauthorised state asks the user to log in again; Idle does nothing.
                    NavigationActivityScreenState.Unauthorised -> askForReLogin()
                    NavigationActivityScreenState.Idle -> Unit
                }
            }
        }
    }

    /**
     * Every result, whatever its requestCode, goes on to the tracking controller after the base
     * handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        fitnessTrackingController.handleFitnessTrackingResult(requestCode, resultCode)
    }

    /**
     * A web link of the app's own host and a deep link open their screens here; any other link
     * opens outside the app.
     */
    fun openLink(link: Link) {
        // The host check comes first, so a link of the app's own host opens inside the app
        // whatever its linkType, even EXTERNAL_LINK.
        val uri = Uri.parse(link.url)
        when {
            uri.host == DeepLinkNavigations.DEEPLINK_HOST ->
                navigate(DeepLinkNavigations.createFromUniversal(link.url, link.isPremium))
            link.linkType == LinkType.DEEP_LINK -> navigate(DeepLinkNavigations.create(link.url, link.isPremium))
            else -> startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * The directions are navigated in list order, so the last one ends on top of the back stack;
     * an empty list changes nothing.
     */
    private fun navigate(directions: List<NavDirections>) = directions.forEach(navController::navigate)
}
