/*
 * Shows one recipe in a collapsing app bar screen. The view model's state flow drives it: each
 * Result fills the content column with the tag, nutrition, cooking-mode, ingredient, description,
 * tip and related-recipe views, registers the menu providers, and fills the header image and basic
 * info. Servings and the cooking-mode flag are written to the saved-state bundle and restored in
 * onViewCreated before the flow is collected, so a restored servings count wins over the recipe's
 * own. The app bar height and the title animation threshold come from a lazily built
 * RecipeDetailBehavior, which reads window metrics. While resumed, the fragment listens to app bar
 * offsets and animates the title and data row between a collapsed pose and an expanded pose.
 */
package com.beltelio.presentation.features.recipe

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.User
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.ShareHelper
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.menuprovider.FavoriteMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.menuprovider.ShareMenuProvider
import com.beltelio.presentation.common.recipe.getRecipeShareText
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.common.resources.getString
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.recipe.relatedrecipes.RelatedRecipeAdapter
import com.beltelio.presentation.features.recipe.relatedrecipes.RelatedRecipeLayout
import com.beltelio.presentation.features.shoppinglist.BasicBasketItemViewModel
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentRecipeDetailsBinding
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.common.Duration
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements ServingsListener so the ingredient view can report servings changes, and implements
 * the app bar offset listener for the header animation.
 */
class RecipeDetailFragment :
    Fragment(R.layout.fragment_recipe_details),
    ServingsListener,
    AppBarLayout.OnOffsetChangedListener {
    private val tracking = App.instance.injection.tracking(this)

    /**
     * The binding is only valid while the fragment has a view, which is why keepScreenOn and
     * setKeepScreenOn check view first.
     */
    private val binding by viewBinding(FragmentRecipeDetailsBinding::bind)

    private val navArgs by navArgs<RecipeDetailFragmentArgs>()

    /**
     * -1 means the app bar's scroll range has not been read yet. onOffsetChanged fills it on the
     * first callback and never resets it.
     */
    private var scrollRange = -1

    /**
     * Lazy because getScreenDimensions needs the activity's window. The first access happens in
     * configureToolbarView or onOffsetChanged, both of which run after the view is attached.
     */
    private val recipeDetailBehavior by lazy {
        RecipeDetailBehavior(
            isTabletLandscape = DeviceProperties.isTabletLandscape,
            screenDimensions = getScreenDimensions(),
        )
    }

    /**
     *     Shopping Basket
     */
    private val model: BasicBasketItemViewModel by viewModels { App.instance.injection.viewModelFactory }

    /**
     *      Recipe Detail View Model
     */
    private val viewModel: RecipeDetailViewModel by viewModel {
        // The view model is keyed by the recipe id from the navigation arguments, or from
        // newInstance's bundle, which has the same shape.
        provideRecipeDetailViewModel(navArgs.recipeId)
    }

    /**
     * A hard cast, so the host activity must be an AppCompatActivity.
     */
    private val controller: AppCompatActivity
        get() = activity as AppCompatActivity

    /**
     * Null until it is restored from saved state or set from the first Result. While it is null,
     * sharing does nothing and nothing is saved.
     */
    private var servings: Int? = null
    /**
     * This flag and isAnimatingDown are set only by the title animation listeners. They stop
     * onOffsetChanged from restarting an animation of the same direction on every offset callback.
     */
    private var isAnimatingUp = false
    private var isAnimatingDown = false
    /**
     * Reads the cooking-mode state back from the root view, not from the view model. It returns
     * false once the view is gone, so saving state after view destruction does not touch the
     * binding.
     */
    private val keepScreenOn: Boolean
        get() = if (view == null) false else binding.root.keepScreenOn

    /**
     * Related Recipes
     */
    private var relatedRecipeLayout: RelatedRecipeLayout? = null
    /**
     * Created once per fragment instance, so it outlives view recreation. A tap tracks the card
     * open and then navigates to that recipe.
     */
    private val relatedRecipeAdapter = RelatedRecipeAdapter { recipe, _ ->
        tracking.recipeCardOpen(
            TrackingPosition.RECIPE_DETAIL,
            recipe.title,
            recipe.id.value,
        )
        showRelatedRecipe(recipe)
    }

    /**
     * Recipe Detail Ingredients
     */
    private var ingredientView: RecipeDetailIngredients? = null

    // region Views

    data class ScreenDimensions(
        val height: Int,
        val topInset: Int,
        val bottomInset: Int,
    )

    /**
     * Gives the usable height plus the system bar insets. On API 30 and later, the height is the
     * window bounds minus the bottom system bar inset, so bounds of 2400 with a 48 inset give
     * 2352. Older versions take heightPixels from the display metrics and read the insets from the
     * decor view.
     */
    private fun getScreenDimensions(): ScreenDimensions {
        val dimensions: ScreenDimensions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics =
                requireActivity().windowManager.currentWindowMetrics
            val insets: android.graphics.Insets =
                windowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.systemBars())
            dimensions = ScreenDimensions(
                height = windowMetrics.bounds.height() - insets.bottom,
                topInset = insets.top,
                bottomInset = insets.bottom,
            )
        } else {
            val decorView = requireActivity().window.decorView
            val insets = WindowInsetsCompat.toWindowInsetsCompat(
                decorView.rootWindowInsets,
                decorView,
            )
                .getInsets(WindowInsetsCompat.Type.systemBars())

            dimensions = ScreenDimensions(
                height = this.resources.displayMetrics.heightPixels,
                topInset = insets.top,
                bottomInset = insets.bottom,
            )
        }
        return dimensions
    }

    /**
     * Sizes the app bar from RecipeDetailBehavior and sets the title and data row to the same
     * translations that the scroll-down animation ends on. This makes the first layout match the
     * expanded pose.
     */
    private fun configureToolbarView() {
        binding.collapsingToolbar.title = ""

        val appBarLayoutParams: ViewGroup.LayoutParams = binding.appbar.layoutParams
        appBarLayoutParams.height = recipeDetailBehavior.appbarHeight
        binding.appbar.layoutParams = appBarLayoutParams

        binding.txtRecipeTitle.translationY = dimen(SharedR.dimen.recipe_detail_title_max_translation_y).toFloat()
        binding.layoutRecipeData.translationY = -dimen(SharedR.dimen.spacing_32).toFloat()

        // Works on the toolbar that onViewCreated set as the support action bar before this method
        // runs. The title is blanked because the recipe title is shown in its own text view.
        controller.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    /**
     * Called from showRecipe once a recipe is known, because the share and favorite providers need
     * that recipe.
     */
    private fun setupMenuItems(recipe: LegacyRecipe) {
        val menuProviders = listOf(
            HomeMenuProvider(
                onHomeClicked = {
                    findNavController().navigateUp()
                },
            ),
            ShareMenuProvider(
                onClick = {
                    shareRecipe(recipe)
                },
            ),
            FavoriteMenuProvider(
                context = requireContext(),
                recipe = recipe,
            ),
        )

        // Each provider is bound to the view lifecycle. It is active only from STARTED and is
        // removed when the view is destroyed.
        for (menuProvider in menuProviders) {
            requireActivity().addMenuProvider(
                menuProvider,
                viewLifecycleOwner, // allows lifecycle-aware provider behavior
                Lifecycle.State.STARTED,
            )
        }
    }

    /**
     * Servings are written only when known. The cooking flag is written from the root view's
     * keepScreenOn.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        servings?.let { outState.putInt(BUNDLE_SERVINGS, it) }
        outState.putBoolean(BUNDLE_COOKING_MODE, keepScreenOn)
    }

    /**
     * Removing the listener here and adding it back in onResume limits offset animations to the
     * resumed state.
     */
    override fun onPause() {
        binding.appbar.removeOnOffsetChangedListener(this)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.appbar.addOnOffsetChangedListener(this)

        trackScreenView()
    }

    /**
     * Does nothing when there is no view. Cooking mode is applied by keeping the screen on for
     * this view.
     */
    private fun setKeepScreenOn(keepOn: Boolean) {
        if (view != null) binding.root.keepScreenOn = keepOn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore servings
        savedInstanceState?.getInt(BUNDLE_SERVINGS, -1)?.takeIf { it != -1 }?.let { servings = it }

        // Present only on recreation. On a first open, the cooking mode comes from the Result
        // state instead.
        savedInstanceState?.let {
            val cookingMode = it.getBoolean(BUNDLE_COOKING_MODE)
            viewModel.setCookingMode(cookingMode)
            setKeepScreenOn(cookingMode)
        }

        // Collection is tied to the view lifecycle at CREATED, so it stops when the view is
        // destroyed and starts again with a new view. States other than Result are ignored.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collectLatest { state ->
                    when (state) {
                        is RecipeDetailScreenState.Result -> {
                            showRecipe(
                                state.recipe,
                                state.relatedRecipes,
                                state.lockShoppingList,
                                state.isCookingModeEnabled,
                                state.accessScope,
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        // Pushes basket items into ShoppingHelper first and then notifies the ingredient view, so
        // that view reads the updated items.
        model.activeBasketItems.observe(viewLifecycleOwner) {
            ShoppingHelper.setBasketItems(it)
            ingredientView?.notifyBasketItemsUpdate()
        }

        // Must run before configureToolbarView, which reads supportActionBar.
        controller.setSupportActionBar(binding.toolbar)

        // If the view is not attached yet, setup waits for the attach callback, which removes
        // itself so it runs once. Both branches size the toolbar and set the scroll view's bottom
        // margin to the bottom system bar inset.
        if (!view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)

                        configureToolbarView()

                        val scrollView: NestedScrollView = binding.scrollView
                        val params: CoordinatorLayout.LayoutParams =
                            scrollView.layoutParams as CoordinatorLayout.LayoutParams
                        params.bottomMargin = getScreenDimensions().bottomInset
                        scrollView.layoutParams = params
                    }
                    override fun onViewDetachedFromWindow(v: View) {
                    }
                },
            )
        } else {
            // The view is already attached, so the same setup runs immediately.
            configureToolbarView()

            val scrollView: NestedScrollView = binding.scrollView
            val params: CoordinatorLayout.LayoutParams =
                scrollView.layoutParams as CoordinatorLayout.LayoutParams
            params.bottomMargin = getScreenDimensions().bottomInset
            scrollView.layoutParams = params
        }
    }

    // endregion

    // region Model

    private val shoppingListener: ShoppingHelper.ShoppingListener
        get() = object : ShoppingHelper.ShoppingListener {
            override fun onShoppingListChanged() { }
            override fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?) { }

            // The snackbar appears only while user settings report that no recipe has been added
            // to the basket yet. Done items of the added recipe are then made invisible through
            // the basket view model.
            override fun onAddedRecipeBasket(basketItem: BasketItem?) {
                if (!App.instance.injection.userSettings.didAddRecipeToBasket()) {
                    val snackbar =
                        Snackbar.make(requireView(), SharedR.string.snackbar_recipe, Snackbar.LENGTH_LONG)
                    snackbar.asPrimary().show()
                }

                basketItem?.recipeId?.let { model.setDoneBasketItemsInvisibleByRecipeId(it) }
            }
        }

    // endregion

    // region Actions

    private fun shareRecipe(recipe: LegacyRecipe) {
        // Shares only once servings are known, so the share text is built for the servings
        // currently shown.
        servings?.let {
            startActivity(
                ShareHelper.getShareIntentWithExcludedPackages(
                    requireContext(),
                    recipe.getRecipeShareText(
                        servings = it,
                    ),
                ),
            )
        }
    }

    // endregion

    // region View Flow

    @Suppress("LongMethod")
    private fun showRecipe(
        recipe: LegacyRecipe,
        relatedRecipes: List<LegacyRecipe>,
        lockShoppingList: Boolean,
        isCookingModeEnabled: Boolean,
        accessScope: User.AccessScope,
    ) {
        // Set the value of servings only if it's not already set.
        servings ?: run { servings = recipe.servings }

        // The order of the addView calls sets the vertical order: tags, nutrition, cooking mode,
        // ingredients, description, tip, and then related recipes.
        binding.layoutDetailContent.run {
            addView(
                RecipeDetailTags(requireContext(), recipe) {
                    // Tapping the tags view collapses the app bar with animation.
                    binding.appbar.setExpanded(false, true)
                },
            )
            // Nutrition is added only when facts exist and the view reports that it has something
            // to show.
            recipe.nutritionFacts?.let {
                val recipeDetailNutrition = RecipeDetailNutrition(requireContext(), recipe)
                if (recipeDetailNutrition.hasNutrition) addView(recipeDetailNutrition)
            }
            addView(
                RecipeDetailCookingMode(
                    requireContext(),
                    isCookingModeEnabled,
                ) { keepOn -> setKeepScreenOn(keepOn) },
            )
            // Receives the current servings and this fragment as its ServingsListener, so later
            // changes come back through onServingsChanged.
            addView(
                RecipeDetailIngredients(
                    requireContext(),
                    recipe,
                    servings ?: 0,
                    this@RecipeDetailFragment,
                    lockShoppingList = lockShoppingList,
                ).also {
                    // An unlocked list gets the shopping listener. A locked list sends taps to the
                    // premium screen with the "recipe_detail" source and the user's access scope.
                    if (!lockShoppingList) {
                        it.shoppingListener = shoppingListener
                    } else {
                        it.setOnShoppingListListener {
                            navigateToGoPremium(
                                accessScope,
                                "recipe_detail",
                            )
                        }
                    }
                    // Kept so that basket updates from the basket view model can refresh it.
                    ingredientView = it
                },
            )
            addView(
                RecipeDetailDescription(
                    requireContext(),
                    recipe,
                ),
            )
            // The tip view is added only when quickTips is neither null nor blank.
            if (recipe.quickTips.isNeitherNullNorBlank) {
                addView(
                    RecipeDetailTip(
                        requireContext(),
                        recipe,
                    ),
                )
            }
            showRelatedRecipes(relatedRecipes)
        }

        setupMenuItems(recipe)

        // Nothing is loaded without a medium image. The header gets the image center-cropped. The
        // landscape background exists only in layouts that contain it, and gets the same image
        // blurred.
        recipe.image?.medium?.let {
            Glide.with(binding.imgRecipeBackground)
                .load(recipe.image?.medium)
                .centerCrop()
                .into(binding.imgRecipeBackground)

            binding.imgLandscapeBackground?.let { imgLandscapeBackground ->
                Glide.with(imgLandscapeBackground)
                    .load(it)
                    .transform(BlurTransformation())
                    .into(imgLandscapeBackground)
            }
        }

        binding.txtRecipeTitle.text = recipe.title
        updateBasicInfo(recipe)
    }

    private fun showRelatedRecipe(recipe: LegacyRecipe) {
        // Opens another instance of this screen for the related recipe's id.
        RecipeDetailFragmentDirections.toRecipeDetail(recipe.id.value).let {
            findNavController().navigate(it)
        }
    }

    private fun showRelatedRecipes(relatedRecipes: List<LegacyRecipe>) {
        // The related recipes layout is created and added once per view. Its visibility comes from the
        // list at creation time, and later calls only resubmit the list to the adapter.
        if (relatedRecipeLayout?.parent != binding.layoutDetailContent) {
            // The parent check also catches a layout left over from a destroyed view, because that
            // layout's parent is not the current content view.
            relatedRecipeLayout = RelatedRecipeLayout(requireContext()).also {
                it.setAdapter(relatedRecipeAdapter)
                it.isVisible = relatedRecipes.isNotEmpty()
                binding.layoutDetailContent.addView(it)
            }
        }
        relatedRecipeAdapter.submitList(relatedRecipes)
    }

    private fun updateBasicInfo(recipe: LegacyRecipe) {
        // Only the first food type is shown. With no food types, the label is hidden.
        recipe.foodTypes.getOrNull(0)?.let {
            binding.txtRecipeFoodType.isVisible = true

            val res = it.getDrawableId()
            val direction = DrawableDirection.START

            Draw.loadVector(res)
                .colorRes(R.color.white)
                .direction(direction)
                .into(binding.txtRecipeFoodType)

            binding.txtRecipeFoodType.text = it.title
        } ?: run {
            binding.txtRecipeFoodType.isVisible = false
        }

        val duration = recipe.duration
        // The duration is converted to whole minutes and mapped with Duration.fromInteger. That
        // constant's name is passed to getString with an empty second argument.
        val d = getString(Duration.fromInteger(duration.inWholeMinutes.toInt()).name, "")

        val res = SharedR.drawable.ic_duration_recipe
        val direction = DrawableDirection.START

        Draw.loadVector(res)
            .colorRes(R.color.white)
            .direction(direction)
            .into(binding.txtRecipeDuration)

        binding.txtRecipeDuration.text = d
        binding.txtRecipeDuration.isVisible = true

        // The calories label is visible only when calories are known. Its icon and text are set
        // only in that case.
        binding.txtRecipeCalories.isVisible = recipe.nutritionFacts?.calories != null
        recipe.nutritionFacts?.calories?.let { calories ->

            val res = SharedR.drawable.ic_flame
            val direction = DrawableDirection.START

            Draw.loadVector(res)
                .colorRes(R.color.white)
                .direction(direction)
                .into(binding.txtRecipeCalories)

            binding.txtRecipeCalories.text = resources.getString(R.string.workout_calories, calories)
        }
    }

    // endregion

    // region ServingsListener

    override fun onServingsChanged(servings: Int) {
        // Called by the ingredient view. The value feeds sharing and the saved-state bundle.
        this.servings = servings
    }

    // Detect if the app bar scrolled up/down and act accordingly
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Verify that the scrollRange has been set. If it is not, get it from the scrollLayout.
        if (scrollRange == -1) {
            // Read lazily because the app bar's total scroll range is known only after layout.
            scrollRange = appBarLayout.totalScrollRange
        }

        // Calculate the percentage that the view is scrolled.
        val scrollPercentage: Int = abs(verticalOffset) * 100 / scrollRange
        // Integer percent of the collapse: an offset of -300 on a range of 600 gives 50. At
        // exactly 100, with the bar fully collapsed, the data row is hidden.
        binding.layoutRecipeData.isVisible = scrollPercentage != 100

        // If greater than the specified percentage after scrolling and not already being animated, apply the
        // 'scrolled-up' animation.
        if (scrollPercentage >= recipeDetailBehavior.animateScrollPercent) {
            // With the phone threshold of 50, the 50 percent from the example above triggers this
            // branch. It is skipped while an upward animation is running.
            if (!isAnimatingUp) {
                // Shrinks the title to 0.85 scale and moves it to the minimum translation over 500
                // ms. The listener marks the animation as running upward until it ends.
                binding.txtRecipeTitle.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .scaleY(.85f)
                    .scaleX(.85f)
                    .setDuration(500)
                    .setListener(
                        object : AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit
                            override fun onAnimationStart(animation: Animator) {
                                isAnimatingUp = true
                                isAnimatingDown = false
                            }
                            override fun onAnimationEnd(animation: Animator) {
                                isAnimatingUp = false
                                isAnimatingDown = false
                            }
                        },
                    )
                    .translationY(dimen(SharedR.dimen.recipe_detail_title_min_translation_y).toFloat())
                    .start()

                // Moves the data row to minus spacing_16 over the same 500 ms.
                binding.layoutRecipeData.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(500)
                    .translationY(-dimen(R.dimen.spacing_16).toFloat())
                    .start()
            }
        } else {
            // Below the threshold, the title returns to full scale and maximum translation, unless
            // a downward animation is already running.
            if (!isAnimatingDown) {
                binding.txtRecipeTitle.animate()
                    .scaleY(1f)
                    .scaleX(1f)
                    .translationY(dimen(SharedR.dimen.recipe_detail_title_max_translation_y).toFloat())
                    .setDuration(500)
                    .setListener(
                        object : AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit
                            override fun onAnimationStart(animation: Animator) {
                                isAnimatingUp = false
                                isAnimatingDown = true
                            }
                            override fun onAnimationEnd(animation: Animator) {
                                isAnimatingUp = false
                                isAnimatingDown = false
                            }
                        },
                    )
                    .start()

                // Returns the data row to minus spacing_32, the same value configureToolbarView
                // sets at start.
                binding.layoutRecipeData.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(500)
                    .translationY(-dimen(SharedR.dimen.spacing_32).toFloat())
                    .start()
            }
        }
    }

    // endregion

    /*
    On a tablet in landscape the app bar height also leaves out the top inset, and the title animation
    starts after 5% of scrolling instead of 50%.
     */
    inner class RecipeDetailBehavior(isTabletLandscape: Boolean, screenDimensions: ScreenDimensions) {
        /**
         * A percentage of the app bar collapse, compared with the value computed in
         * onOffsetChanged.
         */
        val animateScrollPercent: Int
        val appbarHeight: Int

        init {
            animateScrollPercent = if (isTabletLandscape) 5 else 50
            // The app bar leaves room for the scroll section. With a height of 2352, a section of
            // 400 and a top inset of 60, it is 1892 on a tablet in landscape and 1952 otherwise.
            appbarHeight = if (isTabletLandscape) {
                screenDimensions.height - (dimen(SharedR.dimen.recipe_scroll_section_height) + screenDimensions.topInset)
            } else {
                screenDimensions.height - dimen(SharedR.dimen.recipe_scroll_section_height)
            }
        }
    }
    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val BUNDLE_SERVINGS = "bundle_servings"
        private const val BUNDLE_COOKING_MODE = "bundle_cooking_mode"

        /**
         * For hosts outside the navigation graph: the arguments are the ones the graph passes.
         */
        fun newInstance(recipeId: Long) = RecipeDetailFragment().apply {
            // Builds the same argument bundle that navArgs reads, so the view model gets the
            // recipe id.
            arguments = RecipeDetailFragmentArgs(recipeId = recipeId).toBundle()
        }
    }
}
