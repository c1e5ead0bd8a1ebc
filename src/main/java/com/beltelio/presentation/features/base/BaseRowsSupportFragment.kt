/*
 * Binds a leanback rows page to its hosting activity and to a view model that decides whether the
 * inactive-subscription popup is due. The host is cast on attach and cleared on detach, so
 * controller is only non-null between those two calls. Every resume first calls changeBackground,
 * then may ask the view model to check. The answer comes back through the view model's state flow,
 * which is collected only while the view is resumed, and an InactiveActivity value starts the
 * popup activity.
 */
package com.beltelio.presentation.features.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.presentation.app.App
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.gopremium.InactiveTvFragment
import com.beltelio.presentation.features.popup.PopUpTvActivity
import kotlinx.coroutines.launch

/**
 * A rows page of the TV menu. Its controller is the hosting activity; each page sets its own
 * background when it is shown, and a user whose subscription is no longer active is shown the
 * inactive popup once a day.
 */
abstract class BaseRowsSupportFragment<CONTROLLER : BackgroundTvActivity> : RowsSupportFragment() {

    /**
     * Created lazily on first access by the TV meta factory. No ownerProducer is passed, so it
     * lives in this fragment's own store.
     */
    private val rowsViewModel: BaseRowsViewModel by viewModel<BaseRowsViewModel, TvViewModelMetaFactory> {
        provideBaseRowsViewModel()
    }

    var controller: CONTROLLER? = null
        private set

    abstract fun changeBackground()

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // controller is set here and cleared in onDetach, so pages can read it as the hosting
        // activity only while attached.
        controller = context as? CONTROLLER
    }

    override fun onDetach() {
        controller = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on every resume and stops on pause. Because state is a StateFlow,
            // each restart first delivers its current value, so a state still equal to
            // InactiveActivity starts the popup again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                rowsViewModel.state.collect { state ->
                    if (state == BaseRowsScreenState.InactiveActivity) {
                        startActivity(PopUpTvActivity.newPopupIntent(InactiveTvFragment::class.java))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        changeBackground()
        val accountManager = App.instance.injection.accountManager
        // A user without any subscription, or a premium user, is never checked.
        if (!accountManager.isPremium() && accountManager.subscription != null) {
            rowsViewModel.checkShouldShowInactiveActivity()
        }
    }
}
