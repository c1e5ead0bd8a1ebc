/*
 * Shows the workout filter screen on TV. The activity gets a FiltersViewModel through its factory
 * and then sets Compose content: WorkoutFiltersTVComposable inside the app theme, over a
 * full-screen vertical gradient. It passes a "workout" FiltersTracking, bound to the composition's
 * lifecycle owner, and finish as the close callback.
 */
package com.beltelio.presentation.features.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.toolkit.verticalCoralGradient
import com.beltelio.presentation.app.App
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.presentation.features.base.viewModel

class WorkoutFiltersTvActivity : BaseTvActivityCompat() {
    /**
     * The view model is created lazily by the viewModel delegate, so it is first built when
     * onCreate reads it inside setContent.
     */
    private val viewModel: FiltersViewModel by viewModel<FiltersViewModel, TvViewModelMetaFactory> { provideFilterViewModelFactory(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            BeltelioTheme {
                val lifecycleOwner = LocalLifecycleOwner.current
                val modifier = Modifier
                        .fillMaxSize()
                        .background(brush = Brush.verticalCoralGradient())

                // remember keeps one FiltersTracking for the whole composition, so recomposition
                // does not build a new tracker.
                val tracking = remember {
                    FiltersTracking(
                            "workout",
                            App.instance.injection.tracking(lifecycleOwner)
                    )
                }
                WorkoutFiltersTVComposable(
                        modifier,
                        viewModel,
                        tracking,
                        ::finish
                )
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun intent(context: Context) = Intent(context, WorkoutFiltersTvActivity::class.java)
    }
}
