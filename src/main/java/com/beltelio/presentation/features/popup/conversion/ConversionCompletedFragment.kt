/*
 * Shows a congratulations screen after a plan's workouts are completed, colored by the program
 * goal's color and filled with the user's name, the program title and logo, and a promotion if one
 * exists. onViewCreated builds everything static from the navigation arguments, records the screen
 * as seen, and only then starts collecting the view model's state. While the fragment is resumed,
 * an Error state navigates up, and a Result state stores the access scope and builds the workout
 * timeline. The Continue button reads that stored access scope to open the premium screen before
 * it leaves.
 */
package com.beltelio.presentation.features.popup.conversion

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.beltelio.common.models.Program
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.replaceNewLinesWithSpaces
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.glide.AlignCropTransformation
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.fitnesscheck.updatePaddingOnNewInsets
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentConversionBinding
import de.beltelio.app.beltelio.databinding.IncludeBackgroundAndToolbarBinding
import kotlinx.coroutines.launch
import com.beltelio.shared.R as SharedR

class ConversionCompletedFragment : Fragment(R.layout.fragment_conversion) {

    private val navArgs: ConversionCompletedFragmentArgs by navArgs()

    /**
     * Fetched when the fragment is constructed, so App.instance must already be set by then.
     */
    private val tracking = App.instance.injection.tracking(this)

    private val binding by viewBinding(FragmentConversionBinding::bind)

    /**
     * Binds the included background and toolbar layout against the same root view, so it must
     * first be read only after the view exists, as onViewCreated does.
     */
    private val backgroundAndToolbarBinding: IncludeBackgroundAndToolbarBinding by lazy {
        IncludeBackgroundAndToolbarBinding.bind(binding.root)
    }

    /**
     * The view model is created for the plan id passed in the navigation arguments.
     */
    private val viewModel: ConversionCompletedViewModel by viewModel {
        provideConversionCompletedViewModel(navArgs.plan.id)
    }

    /**
     * Stays null until the first Result arrives; a Continue click before that only navigates up,
     * without the premium screen.
     */
    private var accessScope: User.AccessScope? = null

    /**
     * The confetti image is tinted with the full accent color, while setColors gives the same view
     * the lighter color as its background.
     */
    private fun addConfetti(backgroundBinding: IncludeBackgroundAndToolbarBinding, color: Int) {
        with(backgroundBinding.imgBackground) {
            setColorFilter(color)
            Glide.with(context).load(R.drawable.background_confetti).into(this)
        }
    }

    /**
     * Loads the tablet or phone picture cropped so its top stays visible, then rebuilds one
     * timeline card per workout.
     */
    private fun createPhoneUi(color: Int, data: List<UserWorkout>) {
        showTodayLine(color)
        Glide.with(this)
            .load(if (deviceIsTablet) R.drawable.conversion_tablet else R.drawable.conversion_mobile)
            .transform(AlignCropTransformation(AlignCropTransformation.Alignment.TOP, false))
            .into(binding.imgMobile)

        // A result is delivered again on each resume, so the cards of an earlier one are removed.
        binding.layoutCards.removeAllViews()
        // Cards keep the order of the list, so the icon depends only on position.
        data.forEachIndexed { index, userWorkout ->
            val cardIcon = getCardIcon(index)
            val timeLineCard = ConversionTimelineCard(userWorkout, color, cardIcon, binding.layoutCards.context)
            binding.layoutCards.addView(timeLineCard)
            val params = timeLineCard.layoutParams as? LinearLayout.LayoutParams
            // Cards are spaced 16 dp apart on tablets and 10 dp on phones.
            params?.bottomMargin = dp(if (deviceIsTablet) 16 else 10)
            timeLineCard.layoutParams = params
        }
    }

    private fun createUi(data: List<UserWorkout>, color: Int) {
        // On wide landscape screens the timeline views are hidden and no cards are built, so the
        // workout list is unused there.
        if (DeviceProperties.isWideScreenLandscape()) {
            with(binding) {
                // hide timeline
                listOf(
                    imgMobile,
                    txtToday,
                    lineSolidBottom,
                    lineSolidTop,
                    lineDashed,
                    lineGradient,
                ).forEach { view ->
                    view.visibility = View.GONE
                }
            }
        } else {
            createPhoneUi(color, data)
        }
    }

    /**
     * The first card gets UNLOCKED and every later one PLAY; three workouts give UNLOCKED, PLAY,
     * PLAY.
     */
    private fun getCardIcon(index: Int) = when {
        index < 1 -> CardIcon.UNLOCKED
        else -> CardIcon.PLAY
    }

    /**
     * Tracks the click, opens the premium screen only when an access scope is known, and then
     * navigates up in both cases.
     */
    private fun onContinueClicked() {
        tracking.conversionScreenCongratsClick()
        accessScope?.let { navigateToGoPremium(it, "conversion_workouts_completed") }
        findNavController().navigateUp()
    }

    private fun setColors(color: Int, colorLight: Int) {
        with(binding) {
            cardView.setCardBackgroundColor(color)
            btnContinue.setTextColor(color)

            lineSolidBottom.setBackgroundColor(color)
            viewHideMobileBottom.setBackgroundColor(colorLight)
            backgroundAndToolbarBinding.imgBackground.setBackgroundColor(colorLight)
        }
    }

    private fun setTextAndButtons(programTitle: String) {
        // A blank first name becomes null, and the plain let then picks the title without a name;
        // a missing user gives the same result.
        val firstName = App.instance.injection.accountManager.user?.firstName?.takeIf { it.isNotBlank() }.let {
            if (it == null) {
                getString(SharedR.string.conversion_completed_title_no_name)
            } else {
                getString(SharedR.string.conversion_completed_title_with_name, it)
            }
        }

        with(binding) {
            // In tablet landscape, line breaks in the title are replaced with spaces.
            txtTitle.text = if (DeviceProperties.isTabletLandscape) firstName.replaceNewLinesWithSpaces() else firstName
            txtDescription.text = getString(SharedR.string.conversion_completed_description, programTitle)
            btnContinue.setText(SharedR.string.conversion_completed_button)
            btnContinue.setOnClickListener { onContinueClicked() }
        }
    }

    private fun setupObservers(color: Int) {
        lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume, so the latest state is
            // handled again every time; states other than Error and Result are ignored.
            viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { state ->
                when (state) {
                    is ConversionState.Error -> findNavController().navigateUp()
                    is ConversionState.Result -> {
                        accessScope = state.accessScope
                        createUi(state.userWorkouts, color)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Requires the hosting activity to be an AppCompatActivity, otherwise the cast throws.
     */
    private fun setupToolbar(toolbarBinding: IncludeBackgroundAndToolbarBinding) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbarBinding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Shows the up button with the close style in white, while the title is hidden.
            setHomeAsCloseWhite()
        }
    }

    /**
     * Without a current promotion, the promotion text keeps the visibility set in the layout.
     */
    private fun showPromotion() {
        App.instance.injection.productManager.currentPromotion?.let { promotion ->
            with(binding.txtPromotion) {
                text = promotion.title.replaceNewLinesWithSpaces()
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Colors the top solid line and the rounded "today" label with the accent color, then shows
     * both.
     */
    private fun showTodayLine(color: Int) {
        with(binding) {
            lineSolidTop.setBackgroundColor(color)
            lineSolidTop.visibility = View.VISIBLE
            Draw.load(R.drawable.rounded_background).color(color).asBackground(txtToday)
            txtToday.visibility = View.VISIBLE
        }
    }

    /**
     * The logo is circle-cropped, and the generic placeholder shows until it loads.
     */
    private fun updateProgramLogo(logo: Program.Images.Logo) {
        Glide.with(this)
            .load(logo.rawUrl.toString())
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.ic_generic_filter)
            .into(binding.imgLogo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accentColor = navArgs.plan.program.goal.color
        // Mixes 45% white with 55% accent color; pure red 0xFFFF0000 gives roughly 0xFFFF7272.
        val colorLight = ColorUtils.blendARGB(Color.WHITE, accentColor, 0.55f)

        with(backgroundAndToolbarBinding) {
            // Pushes the toolbar below the status bar by setting its top margin to the status bar
            // inset. Returning the insets unconsumed lets them reach other views.
            toolbar.setOnApplyWindowInsetsListener { toolbarView, insets ->
                val statusBarHeight = WindowInsetsCompat.toWindowInsetsCompat(insets)
                    .getInsets(WindowInsetsCompat.Type.statusBars()).top
                val layoutParams = toolbarView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = statusBarHeight
                toolbarView.layoutParams = layoutParams
                insets
            }

            setupToolbar(this)
            addConfetti(this, accentColor)
            // Padding of the root view is updated from later window insets by a shared helper.
            binding.root.updatePaddingOnNewInsets()
        }

        // navigate up when the toolbar home button is clicked
        requireActivity().addMenuProvider(
            HomeMenuProvider(onHomeClicked = { findNavController().navigateUp() }),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        setTextAndButtons(navArgs.plan.program.title)
        setColors(accentColor, colorLight)
        updateProgramLogo(navArgs.plan.program.image.logo)
        // The screen is marked as seen on every view creation, before any state from the view
        // model arrives.
        App.instance.injection.userSettings.hasSeenConversionCompleted = true
        tracking.conversionScreenCongratsShow()
        showPromotion()
        // Observers start last, so a Result builds cards on top of the colors and texts set above.
        setupObservers(accentColor)
    }
}
