/*
 * Hosts the reminder screen in a fragment: onCreateView returns a ComposeView that renders
 * ReminderScreen inside the app theme. It passes ReminderScreen a back-stack pop as its finish
 * action and a tracking object built from the navigation arguments. A screen view is tracked on
 * each resume.
 */
package com.beltelio.presentation.features.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.trackScreenView

public class ReminderFragment : Fragment() {
    private val args by navArgs<ReminderFragmentArgs>()

    /**
     * Built on first use, once the arguments exist; a null source is tracked as "unknown".
     */
    private val tracking: ReminderTracking by lazy {
        createReminderTracking(App.instance.injection.tracking(this@ReminderFragment), args.source ?: "unknown")
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    /**
     * The finish lambda pops this fragment's back stack entry.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    ReminderScreen(
                        finish = { findNavController().popBackStack() },
                        tracking = tracking,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
}
