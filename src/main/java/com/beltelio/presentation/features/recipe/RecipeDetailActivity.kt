/*
 * Runs a recipe detail screen. It takes a recipe id from an intent extra or from navigation
 * arguments and places a RecipeDetailFragment in its container. A collapsing app bar drives title
 * and info-row animations through onOffsetChanged. The public members showLoadedResource,
 * handleCookingMode, setResultShoppingList, showRelatedRecipe, servings and appBar let other code
 * fill the header, keep the screen awake, report a refresh result and open a related recipe. A
 * related recipe is opened as another instance of this activity with a shared-element transition.
 */
package com.beltelio.presentation.features.recipe

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.navArgs

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.data.entities.IntentCode
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.BitmapTransitionHelper
import com.beltelio.presentation.common.ShareHelper
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.getTargetBitmap
import com.beltelio.presentation.common.extensions.loadTargetBitmap
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.menuprovider.FavoriteMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.menuprovider.ShareMenuProvider
import com.beltelio.presentation.common.network.hasWifi
import com.beltelio.presentation.common.recipe.getRecipeShareText
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.common.resources.getString
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ActivityRecipeDetailsBinding

import beltelio.rest.dto.common.Duration

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.abs

/**
 * Registers itself as the app bar's offset listener in configureToolbarView, so onOffsetChanged
 * runs on every scroll step of the collapsing header.
 */
class RecipeDetailActivity : BaseMobileActivity(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * The same key is written by newIntent and read back in onCreate, so a change here affects
         * both sides.
         */
        const val ARG_RECIPE_ID = "arg_recipe"
        const val ARG_REFRESH = "arg_refresh"

        fun newIntent(): Intent = newIntent(RecipeDetailActivity::class.java)

        /**
         * The bitmap is not put into the intent; it is handed to BitmapTransitionHelper.store
         * before the intent is returned, and a null bitmap is passed on as it is.
         */
        fun newIntent(recipeId: Long, targetBitmap: Bitmap?): Intent {
            val intent = newIntent(RecipeDetailActivity::class.java)
            intent.putExtra(
                ARG_RECIPE_ID,
                recipeId
            )
            BitmapTransitionHelper.store(targetBitmap)
            return intent
        }
    }

    /**
     * NONE skips locking, so the binding must only be touched from the main thread. It is first
     * inflated when onCreate calls setContentView.
     */
    private val binding by lazy(NONE) {
        ActivityRecipeDetailsBinding.inflate(layoutInflater)
    }

    private val navArgs by navArgs<RecipeDetailActivityArgs>()

    /**
     * Built on first access because it reads dimension resources. That first access happens in
     * configureToolbarView during onCreate.
     */
    private val recipeDetailBehavior by lazy { RecipeDetailBehavior(DeviceProperties.isTabletLandscape) }

    /**
     * -1 means not measured yet. onOffsetChanged stores the app bar's totalScrollRange on its
     * first call and reuses it afterwards.
     */
    private var scrollRange = -1

    /**
     * These flags stop onOffsetChanged from restarting a title animation that is already running
     * in the same direction.
     */
    private var isAnimatingDown = false
    private var isAnimatingUp = false

    /**
     * On tablet landscape the status bar height is also subtracted from the screen height, and the
     * animation threshold drops to 5 percent of the collapse. Other devices use 50 percent.
     */
    inner class RecipeDetailBehavior(isTabletLandscape: Boolean) {
        val appbarHeight: Int
        val animateScrollPercent: Int

        init {
            if (isTabletLandscape) {
                appbarHeight = DeviceProperties.screenHeight -
                        (dimen(R.dimen.recipe_scroll_section_height) + dimen(R.dimen.status_bar_height))
                animateScrollPercent = 5
            } else {
                appbarHeight =
                    DeviceProperties.screenHeight -
                            (dimen(R.dimen.recipe_scroll_section_height))
                animateScrollPercent = 50
            }
        }
    }

    private fun configureToolbarView() {
        binding.collapsingToolbar.title = ""
        binding.appbar.addOnOffsetChangedListener(this)
        // to fit with tablet landscape
        val layoutParams = binding.appbar.layoutParams
        // Replaces the layout's app bar height with the computed value, so the header fills the
        // screen above the scroll section.
        layoutParams.height = recipeDetailBehavior.appbarHeight
        binding.appbar.layoutParams = layoutParams

        // precompute position of title, we want to animate something
        binding.txtRecipeTitle.translationY = dimen(R.dimen.recipe_detail_title_max_translation_y).toFloat()
        binding.layoutRecipeData.translationY =
            -dimen(R.dimen.spacing_32).toFloat()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    private fun configureTransitions() {
        // Entering combines a slide with a fade; leaving only slides.
        window.enterTransition = TransitionSet().apply {
            addTransition(Slide())
            addTransition(Fade())
        }
        window.exitTransition = Slide()
    }

    /**
     * The title animation uses this listener. onAnimationStart marks only the given direction as
     * running, and onAnimationEnd clears both flags, so the next offset callback may animate
     * again.
     */
    private fun getAnimator(animatingUp: Boolean): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (animatingUp) {
                    isAnimatingUp = false
                    isAnimatingDown = false
                } else {
                    isAnimatingDown = false
                    isAnimatingUp = false
                }
            }

            override fun onAnimationStart(animation: Animator) {
                if (animatingUp) {
                    isAnimatingUp = true
                    isAnimatingDown = false
                } else {
                    isAnimatingDown = true
                    isAnimatingUp = false
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    /**
     * Each provider is bound to this activity's lifecycle at STARTED, so androidx adds its menu
     * items when the activity starts and removes them when it drops below that state.
     */
    private fun setupMenuItems(recipe: LegacyRecipe) {
        buildList {
            add(HomeMenuProvider { onBackPressed() })
            add(ShareMenuProvider(onClick = { shareRecipe(recipe) }))
            add(FavoriteMenuProvider(this@RecipeDetailActivity, recipe))
        }.forEach {
            addMenuProvider(it as MenuProvider, this, Lifecycle.State.STARTED)
        }
    }

    /**
     * Sharing needs the serving count for the share text. While servings is null, a tap on share
     * does nothing.
     */
    private fun shareRecipe(recipe: LegacyRecipe) {
        servings?.let {
            startActivity(
                ShareHelper.getShareIntentWithExcludedPackages(
                    this@RecipeDetailActivity,
                    extraText = recipe.getRecipeShareText(it)
                )
            )
        }
    }

    private fun updateBasicInfo(recipe: LegacyRecipe) {
        // Only the first food type is shown, and the label is hidden when the list is empty.
        val firstFoodType = recipe.foodTypes.getOrNull(0)
        binding.txtRecipeFoodType.isVisible = firstFoodType != null
        if (firstFoodType != null) {
            Draw.loadVector(firstFoodType.getDrawableId())
                .colorRes(de.beltelio.app.beltelio.R.color.white).direction(DrawableDirection.START)
                .into(binding.txtRecipeFoodType)
            binding.txtRecipeFoodType.text = firstFoodType.title
        }

        // The recipe duration is cut to whole minutes and mapped with Duration.fromInteger, and
        // the name of that constant is passed to getString.
        val durationText = getString(Duration.fromInteger(recipe.duration.inWholeMinutes.toInt()).name, "")
        Draw.loadVector(R.drawable.ic_duration_recipe)
            .colorRes(de.beltelio.app.beltelio.R.color.white).direction(DrawableDirection.START)
            .into(binding.txtRecipeDuration)
        binding.txtRecipeDuration.text = durationText
        binding.txtRecipeDuration.visibility = View.VISIBLE

        // The calories label is visible only when both nutritionFacts and calories are present.
        binding.txtRecipeCalories.isVisible = recipe.nutritionFacts?.calories != null
        recipe.nutritionFacts?.calories?.let {
            Draw.loadVector(R.drawable.ic_flame).colorRes(de.beltelio.app.beltelio.R.color.white)
                .direction(DrawableDirection.START).into(binding.txtRecipeCalories)
            binding.txtRecipeCalories.text =
                resources.getString(de.beltelio.app.beltelio.R.string.workout_calories, it)
        }
    }

    private fun updateTitle(title: String?) {
        binding.txtRecipeTitle.text = title
    }

    val appBar: AppBarLayout
        get() = binding.appbar

    /**
     * Keeps the display awake through a window flag while cooking mode is on. onDestroy always
     * turns it off again.
     */
    fun handleCookingMode(cookingModeEnabled: Boolean) {
        if (cookingModeEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Set from outside this class. It stays null until then, which disables sharing.
     */
    var servings: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureTransitions()
        setSupportActionBar(binding.toolbar)
        configureToolbarView()

        // An extra of 0 counts as missing and the navigation arguments are tried next. For
        // example, with no extra and a navArgs recipeId of 0, the activity throws.
        val recipeIdFromIntent = intent?.getLongExtra(ARG_RECIPE_ID, 0)?.takeIf { it != 0L }
        val recipeId = recipeIdFromIntent
            ?: navArgs.recipeId.takeIf { it != 0L }
            ?: throw IllegalArgumentException("RecipeDetailActivity requires a valid Recipe Id")

        // Only on first creation: after recreation the fragment manager restores the fragment, so
        // adding it again would create a duplicate.
        if (savedInstanceState == null) {
            configureAndRefreshAppBar(
                showFragmentInContainer(RecipeDetailFragment.newInstance(recipeId), addToBackStack = false)
            )
        }
    }

    override fun onDestroy() {
        handleCookingMode(false)
        super.onDestroy()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var shrinkPercentage: Int
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }

        // Integer percent of collapse. With a scrollRange of 400 and an offset of -200 this gives
        // 50, which on a phone reaches the threshold; an offset of -400 gives 100 and hides the
        // data row.
        shrinkPercentage = abs(verticalOffset) * 100 / scrollRange
        if (shrinkPercentage == 100) {
            binding.layoutRecipeData.visibility = View.GONE
        } else {
            binding.layoutRecipeData.visibility = View.VISIBLE
        }

        if (shrinkPercentage >= recipeDetailBehavior.animateScrollPercent) {
            // up
            if (!isAnimatingUp) {
                binding.txtRecipeTitle.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .scaleY(0.85f).scaleX(0.85f)
                    .setDuration(500)
                    .setListener(getAnimator(true))
                    .translationY(dimen(R.dimen.recipe_detail_title_min_translation_y).toFloat())
                    .start()
                // This animation has no listener, so only the title animation controls the
                // direction flags.
                binding.layoutRecipeData.animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                    .translationY(-(dimen(de.beltelio.app.beltelio.R.dimen.spacing_16).toFloat()))
                    .start()
            }
        } else {
            // down
            if (!isAnimatingDown) {
                binding.txtRecipeTitle.animate()
                    .scaleY(1.0f)
                    .scaleX(1.0f)
                    .translationY(dimen(R.dimen.recipe_detail_title_max_translation_y).toFloat())
                    .setDuration(500)
                    .setListener(getAnimator(false))
                    .start()

                // reset recipe data as well
                binding.layoutRecipeData.animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                    .translationY(-dimen(R.dimen.spacing_32).toFloat())
                    .start()
            }
        }
    }

    /**
     * Marks the result as OK with ARG_REFRESH set to true. The activity's own intent is returned,
     * so the caller also receives its original extras, such as the recipe id.
     */
    fun setResultShoppingList() {
        if (intent == null) {
            intent = Intent()
        }
        intent?.putExtra(ARG_REFRESH, true)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Image and transition setup runs only when the recipe has a medium image URL. Title and basic
     * info are updated in every case.
     */
    fun showLoadedResource(recipe: LegacyRecipe) {
        setupMenuItems(recipe)
        recipe.image?.medium?.let { url ->

            ViewCompat.setTransitionName(binding.imgRecipeBackground, ("trans${recipe.id}"))
            binding.imgRecipeBackground.loadTargetBitmap(url, hasWifi())
            // Both gradients get the same transition name, and only when both exist in the
            // inflated layout.
            if (binding.gradientTop != null && binding.gradientBottom != null) {
                binding.gradientTop?.let {
                    ViewCompat.setTransitionName(
                        it,
                        ("transVC${recipe.id}")
                    )
                }
                binding.gradientBottom?.let {
                    ViewCompat.setTransitionName(
                        it,
                        ("transVC${recipe.id}")
                    )
                }
            }
            // This view is nullable because not every layout variant contains it. When present, it
            // shows a blurred copy of the same image.
            binding.imgLandscapeBackground?.also {
                Glide.with(this)
                    .load(url)
                    .transform(BlurTransformation())
                    .into(it)
            }
        }
        updateTitle(recipe.title)
        updateBasicInfo(recipe)
    }

    /**
     * Uses recipeImage's own transition name for the shared-element animation, or an empty string
     * if it has none. The image's bitmap goes through newIntent, and the result comes back under
     * REQUEST_RECIPE_DETAIL.
     */
    fun showRelatedRecipe(
        recipe: LegacyRecipe,
        recipeImage: ImageView,
    ) {
        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, recipeImage, ViewCompat.getTransitionName(recipeImage) ?: "")
        startActivityForResult(
            newIntent(recipe.id.value, recipeImage.getTargetBitmap()),
            IntentCode.REQUEST_RECIPE_DETAIL,
            options.toBundle()
        )
    }
}
