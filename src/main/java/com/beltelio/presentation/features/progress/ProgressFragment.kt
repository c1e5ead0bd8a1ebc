/*
 * Hosts the progress screen as a Compose view inside a fragment. Its callbacks lead to navigation,
 * the premium upsell, re-login on the hosting activity, and a fitness-tracking controller taken
 * from the activity. Analytics fire when the user starts connecting a tracker and again when
 * permission is granted. On destroy, the pending grant callback is replaced with an empty one.
 */
package com.beltelio.presentation.features.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.fitnesstracking.presentation.FitnessTrackingController
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.tracking.rememberTracking

class ProgressFragment : Fragment() {

    /**
     * Resolved once on first access and then cached, so the activity must be attached by then. It
     * is null when the activity is not a FitnessTrackingProvider, and connecting then only records
     * the tap.
     */
    private val fitController: FitnessTrackingController? by lazy {
        val fitnessTrackingProvider = activity as? FitnessTrackingProvider
        fitnessTrackingProvider?.fitnessTrackingController
    }

    override fun onDestroy() {
        // Swaps in a no-op so the controller stops holding the lambda registered on connect, which
        // captures this fragment's tracking object.
        fitController?.setOnPermissionGrantedCallback { }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        trackScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = inflater.context
        return ComposeView(context).apply {
            setContent {
                val analytics = rememberTracking()
                // remember keeps one tracking wrapper across recompositions instead of building a
                // new one each time.
                val progressScreenTracking = remember {
                    ProgressScreenTracking(analytics)
                }
                ProgressScreen(
                    rememberProgressScreenCallback(
                        findNavController(),
                        { accessScope, position ->
                            this@ProgressFragment.navigateToGoPremium(accessScope, position)
                        },
                        {
                            progressScreenTracking.trackFitnessTrackerConnect()
                            fitController?.let { controller ->
                                controller.setOnPermissionGrantedCallback {
                                    progressScreenTracking.trackFitnessTrackerConnected()
                                }
                                controller.requestFitnessTrackingPermissions()
                            }
                        },
                        {
                            (activity as? NavigationActivity)?.askForReLogin()
                        },
                        progressScreenTracking
                    ),
                    Modifier.statusBarsPadding()
                )
            }
        }
    }
}
