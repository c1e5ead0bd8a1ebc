/*
 * Shows the user's active nutrition plan and lets them switch to another program, change the
 * food-type preference, or cancel the plan. onCreate gets three view models through the
 * controller, registers observers and requests the active plan. Each plan that arrives is stored
 * in nutritionPlan and repaints the screen. User actions go through nutritionPlanViewModel, and
 * its LOADED status requests the active plan again, which closes the loop. The plan, the cached
 * program list and the chosen change target are kept in fields, and retainInstance preserves them
 * across view recreation.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.transition.Slide
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import butterknife.BindDimen
import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.FoodType
import de.beltelio.app.beltelio.components.configurator.AlertDialogRenderer
import de.beltelio.app.beltelio.components.configurator.DialogRenderer
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.custom.RoundedTextView
import de.beltelio.app.beltelio.ui.nutrition.entry.getChangeStringRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getColorRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getTitleStringRes
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionPlanViewModel
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionProgramsViewModel
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel
import de.beltelio.app.beltelio.util.network.LoadingStatus
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

class NutritionSettingsFragment : NetworkCallFragment<NutritionActivity>() {

    @BindView(R.id.view_gradient)
    lateinit var viewGradient: View

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.txt_program_title)
    lateinit var txtProgramTitle: RoundedTextView

    @BindView(R.id.txt_change)
    lateinit var txtChange: TextView

    /**
     * Indexed in the same order as FoodType.values() in refreshFoodTypeButtons, so the view order
     * here must match the enum order; enum values beyond these three are skipped.
     */
    @BindViews(R.id.txt_everything, R.id.txt_vegetarian, R.id.txt_vegan)
    lateinit var txtFoodTypes: Array<TextView>

    @BindViews(R.id.card_everything, R.id.card_vegetarian, R.id.card_vegan)
    lateinit var cardFoodTypes: Array<CardView>

    /**
     * Elevation given only to the card of the currently selected food type; every other card gets
     * 0.
     */
    @JvmField
    @BindDimen(R.dimen.spacing_6)
    var foodTypeElevation: Float = 0.toFloat()

    /**
     * Latest non-null plan from NutritionViewModel; while it is null, refreshUI skips the
     * colouring and the food-type buttons are left untouched.
     */
    private var nutritionPlan: NutritionPlanV1Dto? = null
    /**
     * First program whose id differs from the current plan's program; it is the target of the
     * change dialog. If no program differs, it keeps its previous value.
     */
    private var changeProgram: NutritionProgramV1Dto? = null
    /**
     * Cached program list, so that a later refreshUI recomputes the change target instead of
     * registering another observer.
     */
    private var nutritionPrograms: List<NutritionProgramV1Dto>? = null

    private lateinit var nutritionViewModel: NutritionViewModel
    private lateinit var nutritionPlanViewModel: NutritionPlanViewModel
    private lateinit var nutritionProgramsViewModel: NutritionProgramsViewModel

    init {
        // Slide in and out from the end edge on Lollipop and above; older versions run without
        // transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val slide = Slide()
            slide.slideEdge = Gravity.END
            setEnterTransition(slide)
            setExitTransition(slide)
        } else {
            setEnterTransition(null)
            setExitTransition(null)
        }
    }

    override val viewLayoutId: Int
        @LayoutRes get() = R.layout.fragment_nutrition_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields above survive configuration changes, so onViewCreated can repaint from them
        // before any new data arrives.
        retainInstance = true
        // Requires the fragment to be attached to its activity at this point, because controller
        // is force-unwrapped here and below.
        ServiceLocator.tracking.trackNutritionSettings(controller!!)

        nutritionViewModel = controller!!.obtainViewModel(NutritionViewModel::class.java)
        nutritionPlanViewModel = controller!!.obtainViewModel(NutritionPlanViewModel::class.java)
        nutritionProgramsViewModel = controller!!.obtainViewModel(NutritionProgramsViewModel::class.java)
        // Observers are registered before the plan is requested so that they receive its result.
        observeNutritionPlan(nutritionViewModel)
        observeLoadingStatus(nutritionPlanViewModel)

        nutritionViewModel.getActiveNutritionPlan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Trigger inset application in this layout.
        ViewCompat.requestApplyInsets(view.findViewById(R.id.layout_main))

        // Without this, the up arrow would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        if (controller != null) {
            controller!!.setSupportActionBar(toolbar)
        }

        if (controller?.supportActionBar != null) {
            controller!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        if (controller?.supportActionBar != null) {
            controller!!.supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        // Repaints from retained state; on first creation nutritionPlan is usually still null, so
        // only the program observer gets registered.
        refreshUI()
    }

    /**
     * Updates the change label (or starts loading programs), then tints the gradient, title and
     * change label with the program colour, then refreshes the food-type buttons.
     */
    private fun refreshUI() {
        if (nutritionPrograms != null) {
            setChangeProgram(nutritionPrograms!!)
        } else {
            observeNutritionPrograms(nutritionProgramsViewModel)
        }
        val plan = nutritionPlan
        if (plan != null) {
            val nutritionProgram = plan.nutritionProgram
            val colorRes = nutritionProgram.getColorRes()

            // Fades from the program colour at the top to transparent at the bottom.
            val gradient = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(ContextCompat.getColor(context!!, colorRes), ContextCompat.getColor(context!!, android.R.color.transparent)))
            viewGradient.background = gradient
            txtProgramTitle.setText(nutritionProgram.getTitleStringRes())
            txtProgramTitle.setRoundedColor(colorRes)
            txtChange.setTextColor(ContextCompat.getColor(context!!, colorRes))
        }
        refreshFoodTypeButtons()
    }

    /**
     * When the program id is unchanged, for example after only the food type changed, just the
     * food-type buttons are refreshed; on the first plan or after a program switch, the whole UI
     * is refreshed. A null plan sends the user to the training activity.
     */
    private fun observeNutritionPlan(vm: NutritionViewModel) {
        vm.nutritionPlan.observe(this, object : Observer<NutritionPlanV1Dto> {
            override fun onChanged(t: NutritionPlanV1Dto?) {
                if (t != null) {
                    val oldNutritionPlan = nutritionPlan
                    nutritionPlan = t
                    txtChange.isEnabled = true
                    displayContent()
                    if (oldNutritionPlan != null && oldNutritionPlan.nutritionProgram.id == t.nutritionProgram.id) {
                        refreshFoodTypeButtons()
                    } else {
                        refreshUI()
                    }

                } else {
                    // No nutrition plan, go to training
                    controller?.startTrainingActivity()
                }
            }
        })
    }

    /**
     * LOADING disables the change label while a request runs. LOADED requests the active plan
     * again, which feeds observeNutritionPlan. ERROR restores the content, re-enables the label
     * and toasts the view model's error message. Other statuses are ignored.
     */
    private fun observeLoadingStatus(vm: NutritionPlanViewModel) {
        vm.loadingStatus.observe(this, object : Observer<LoadingStatus> {
            override fun onChanged(t: LoadingStatus?) {
                if (t != null) {
                    when (t) {
                        LoadingStatus.LOADING -> txtChange.isEnabled = false
                        LoadingStatus.LOADED -> nutritionViewModel.getActiveNutritionPlan()
                        LoadingStatus.ERROR -> {
                            displayContent()
                            txtChange.isEnabled = true
                            Toast.makeText(context, nutritionPlanViewModel.error?.message, Toast.LENGTH_LONG).show()
                        }
                        else -> {

                        }
                    }
                }
            }
        })
    }

    private fun observeNutritionPrograms(vm: NutritionProgramsViewModel) {
        vm.nutritionPrograms.observe(this, object : Observer<List<NutritionProgramV1Dto>> {
            override fun onChanged(t: List<NutritionProgramV1Dto>?) {
                if (t != null) {
                    nutritionPrograms = t
                    setChangeProgram(t)
                }
            }
        })
    }

    /**
     * Example: programs [A, B] with current program A pick B, and the label reads as a change to
     * B. If the list arrives before the plan, the comparison is against null; refreshUI recomputes
     * the target once the plan is known.
     */
    private fun setChangeProgram(nutritionPrograms: List<NutritionProgramV1Dto>) {
        for (p in nutritionPrograms) {
            if (p.id != nutritionPlan?.nutritionProgram?.id) {
                changeProgram = p
                break
            }
        }
        // The label is only rewritten when a target exists, so it otherwise keeps its previous
        // text.
        changeProgram?.let { program ->
            val programName = getString(program.getTitleStringRes())
            txtChange.text = getString(R.string.nutrition_settings_change, programName)
        }
    }

    private fun refreshFoodTypeButtons() {
        nutritionPlan?.let { nutritionPlan ->
            val nutritionProgram = nutritionPlan.nutritionProgram
            val programColorRes = nutritionProgram.getColorRes()
            // The enum index selects the matching text view and card from the bound arrays.
            FoodType.values().forEachIndexed { index, foodType ->
                refreshFoodTypeButton(index, foodType, programColorRes)
            }
        }
    }

    /**
     * The selected type's card is raised and disabled and gets a no-op listener. The others are
     * flat, clickable and drawn in the disabled colour. Both the text and the top icon use the
     * chosen colour.
     */
    private fun refreshFoodTypeButton(index: Int, foodType: FoodType, programColorRes: Int) {
        val foodTypeTextView = txtFoodTypes.getOrNull(index) ?: return
        val foodTypeCard = cardFoodTypes.getOrNull(index) ?: return
        var foodTypeColorRes = programColorRes
        // getCurrentFoodType is re-evaluated for every button, always against the same
        // nutritionPlan.
        if (getCurrentFoodType().id == foodType.id) {
            foodTypeCard.cardElevation = foodTypeElevation
            foodTypeCard.isEnabled = false
            foodTypeCard.setOnClickListener {
                //no click
            }
        } else {
            foodTypeCard.cardElevation = 0F
            foodTypeCard.isEnabled = true
            foodTypeCard.setOnClickListener {
                foodTypeClicked(foodType)
            }
            foodTypeColorRes = R.color.nutrition_foodtype_disabled
        }
        foodTypeTextView.setTextColor(ContextCompat.getColor(context!!, foodTypeColorRes))
        Draw.loadVector(foodType.drawableResId)
                .colorRes(foodTypeColorRes)
                .maxSizeRes(R.dimen.spacing_40)
                .direction(DrawableDirection.TOP)
                .into(foodTypeTextView)
    }

    /**
     * Uses only the first id in the plan's food-type filter, so [vegan, vegetarian] yields vegan.
     * It returns ALL when there is no plan or the list is null or empty. first throws
     * NoSuchElementException when no FoodType has that id.
     */
    fun getCurrentFoodType(): FoodType {
        var currentFoodType = FoodType.ALL
        nutritionPlan?.let { plan ->
            plan.filter.foodTypes?.let {
                if (it.isNotEmpty()) {
                    val foodTypeId = it.first()
                    currentFoodType = FoodType.values().first { it.id == foodTypeId }
                }
            }
        }
        return currentFoodType
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home (up) button acts as a back press; other items go to the default handling.
        when (item!!.itemId) {
            android.R.id.home -> {
                controller?.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    @OnClick(R.id.txt_change)
    fun onChangeClicked() {
        // Proceeds only when both the plan and a change target are known; otherwise the tap does
        // nothing.
        val plan = nutritionPlan
        val program = changeProgram
        if (program != null && plan != null) {
            val programNameString = getString(program.getTitleStringRes())
            DialogRenderer.builder(controller, AlertDialogRenderer.newInstance())
                    .withTitle(R.string.nutrition_settings_change_program, programNameString)
                    .withMessage(program.getChangeStringRes())
                    .withPositiveAction(getString(R.string.nutrition_settings_start, programNameString), DialogInterface.OnClickListener { di, _ ->
                        displayNetworkProgress()
                        ServiceLocator.tracking.trackNutritionSettingsGoalChange(program.type.toString())
                        nutritionPlanViewModel.updateNutritionPlan(plan, program, getCurrentFoodType())
                    })
                    .withNegativeAction(getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
                        //Do nothing
                    })
                    .withCancelListener(DialogInterface.OnCancelListener { _ ->
                        //Do nothing
                    })
                    .build().show()
        }
    }

    /**
     * Keeps the current program and changes only the food type, with no confirmation dialog. Only
     * the change label is disabled by the LOADING status; food-type cards stay clickable.
     */
    fun foodTypeClicked(foodType: FoodType) {
        val plan = nutritionPlan
        if (plan != null) {
            nutritionPlanViewModel.updateNutritionPlan(plan, plan.nutritionProgram, foodType)
            ServiceLocator.tracking.trackNutritionSettingsPreferenceChange(foodType.toString())
        }
    }

    @OnClick(R.id.txt_change_program)
    fun onCancelProgramClicked() {
        val plan = nutritionPlan
        if (plan != null) {
            val programNameString = getString(plan.nutritionProgram.getTitleStringRes())
            DialogRenderer.builder(controller, AlertDialogRenderer.newInstance())
                    .withTitle(R.string.warning)
                    .withMessage(R.string.nutrition_settings_cancel_program, programNameString)
                    .withPositiveAction(R.string.action_cancel_program, DialogInterface.OnClickListener { di, _ ->
                        cancelNutritionPlanAndTrack(plan)
                    })
                    .withNegativeAction(R.string.cancel, DialogInterface.OnClickListener { _, _ ->
                        //Do nothing
                    })
                    .withCancelListener(DialogInterface.OnCancelListener { _ ->
                        //Do nothing
                    })
                    .build().show()
        }
    }

    fun cancelNutritionPlanAndTrack(plan: NutritionPlanV1Dto) {
        // Stops the plan through the view model, then records the plan-end tracking event.
        nutritionPlanViewModel.stopNutritionPlan(plan)
        ServiceLocator.tracking.trackNutritionPlanEnd()
    }

}
