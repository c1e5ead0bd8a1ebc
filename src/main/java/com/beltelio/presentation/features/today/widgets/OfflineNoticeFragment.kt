/*
 * Shows an offline notice with a wifi-off icon before the title and a subtitle that depends on the
 * view model's workout count. For premium accounts, tapping the title or the subtitle opens the
 * download activity. The views are looked up in onViewCreated, and the count is observed from
 * onResume, which always runs after the view exists.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.download.DownloadActivity
import com.beltelio.presentation.features.today.OfflineNoticeViewModel
import de.beltelio.app.beltelio.R

class OfflineNoticeFragment : Fragment(R.layout.fragment_dashboard_offline_notice) {
    private lateinit var descriptionTextView: TextView
    private lateinit var titleTextView: TextView

    private val offlineNoticeViewModel: OfflineNoticeViewModel by viewModel { provideOfflineNoticeViewModel() }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so earlier observers are cleared first.
        // Without this, observers would pile up on the same view owner and each would set the
        // text.
        offlineNoticeViewModel.workoutCount.removeObservers(viewLifecycleOwner)
        offlineNoticeViewModel.workoutCount.observe(viewLifecycleOwner) { count ->
            @StringRes val stringRes = when (count) {
                // Only a count of exactly zero picks the no-workouts subtitle, and every other
                // value gets the general one.
                0 -> com.beltelio.shared.R.string.dashboard_offline_notice_subtitle_no_workouts
                else -> com.beltelio.shared.R.string.dashboard_offline_notice_subtitle
            }
            descriptionTextView.setText(stringRes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionTextView = view.findViewById(R.id.txtDescription)
        titleTextView = view.findViewById(R.id.txtTitle)

        // Puts the icon at the start of the title, caps its size at the spacing_38 dimension and
        // tints it gray_dark.
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_signal_wifi_off)
            .direction(DrawableDirection.START)
            .maxSizeRes(com.beltelio.shared.R.dimen.spacing_38)
            .colorRes(R.color.gray_dark)
            .into(titleTextView)

        // Premium is checked only when the view is created, so a change in account status has no
        // effect until the view is rebuilt.
        if (App.instance.injection.accountManager.isPremium()) {
            titleTextView.setOnClickListener {
                startDownloadActivity()
            }
            descriptionTextView.setOnClickListener {
                startDownloadActivity()
            }
        }
    }

    private fun startDownloadActivity() {
        startActivity(DownloadActivity.newIntent(requireContext()))
    }
}
