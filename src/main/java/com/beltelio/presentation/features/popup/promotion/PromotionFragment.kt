/*
 * Shows a promotion popup as a Compose screen inside a fragment, driven by the promotion passed in
 * its navigation arguments. The screen-show event is recorded in onCreate. The view builds a view
 * model for that promotion through the app's injection and passes it to PromotionScreen with three
 * callbacks: closing goes back, the premium button records a click and opens the premium flow with
 * the chosen access scope, and an error shows a long toast and then goes back.
 */
package com.beltelio.presentation.features.popup.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.common.models.User
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.di.MobileViewModelMetaFactory

class PromotionFragment : Fragment() {
    private val navArgs: PromotionFragmentArgs by navArgs()
    /**
     * Built as a property initializer, so App.instance must already exist when the fragment is
     * constructed.
     */
    private val tracking = PromotionTracking(App.instance.injection.tracking(this@PromotionFragment))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sits in onCreate rather than onCreateView, so recreating only the view does not log
        // another show; a recreated fragment does log again.
        tracking.promotionScreenShow(navArgs.promotion.id, navArgs.promotion.title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(inflater.context).also { view: ComposeView ->
            view.setContent {
                // viewModel() calls the factory only when the current ViewModelStoreOwner has no
                // view model of this type yet, so recompositions reuse the same instance.
                val viewModel: PromotionPopupViewModel = viewModel(
                    factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                        providePromotionPopupViewModel(navArgs.promotion)
                    }
                )
                BeltelioTheme {
                    PromotionScreen(
                        viewModel = viewModel,
                        modifier = Modifier.navigationBarsPadding(),
                        onCloseClick = { findNavController().navigateUp() },
                        onGoPremiumClick = { accessScope: User.AccessScope ->
                            tracking.promotionScreenClick(navArgs.promotion.id, navArgs.promotion.title)
                            this@PromotionFragment.navigateToGoPremium(accessScope = accessScope, position = "promotion_screen")
                        },
                        onError = {
                            Toast.makeText(view.context, com.beltelio.shared.R.string.network_issue, Toast.LENGTH_LONG).show()
                            findNavController().navigateUp()
                        }
                    )

                }
            }

        }
        return view
    }
}
