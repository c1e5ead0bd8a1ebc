/*
 * Shows a recipe's details screen for TV: onCreate takes the recipe from the host activity's
 * intent, onActivityCreated fetches it again by id, and only a successful fetch builds the rows
 * through setupUI. The rows are an overview row with three actions, then a related-recipes row and
 * a most-popular row, both filled by DataAdapter instances. Selecting any row below the overview
 * cross-fades the background from the sharp image to the blurred one, and back again when the
 * overview is selected; isBlurred records which image is current. Favorite toggling runs use cases
 * in a main-thread coroutine scope that onDestroy cancels.
 */
package com.beltelio.presentation.features.recipe

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beltelio.di.Allocator
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.CustomActionPresenter
import com.beltelio.presentation.common.DataAdapter
import com.beltelio.presentation.common.VerticallyCenteredListRowPresenter
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getImageUrlLarge
import com.beltelio.presentation.common.extensions.getImageUrlMedium
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.TabConfigExtra
import com.beltelio.presentation.features.base.BaseDetailsSupportFragment
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R as shared_R
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class RecipeTvDetailFragment
    : BaseDetailsSupportFragment<RecipeTvDetailActivity>(),
        OnItemViewSelectedListener,
        OnItemViewClickedListener {

    companion object {
        /**
         * Each action id serves both as the Action id and as its key in adapterOptions, and the
         * click listener maps the id back to its handler.
         */
        private const val ACTION_PREPARATION = 1
        private const val ACTION_FAVORITE = 2
        private const val ACTION_MORE = 3
        /**
         * Passed to FilteredRecipeCallBuilder as the sort column for the most-popular row.
         */
        private const val SORT_COLUMN = "popularity"

        const val ARGS_RECIPE = "recipe"
    }

    // Set first from the intent in onCreate, then replaced by the fetched copy before setupUI
    // runs, so the UI shows the fetched fields.
    lateinit var recipe: RecipeV1Dto
    // Cancelled in onDestroy, and onFailure then returns early because the call reports
    // isCanceled.
    private var getRecipeCall: Call<RecipeV1Dto>? = null
    private var toggleFavoriteCall: Call<Void>? = null
    private var relatedRecipes: DataAdapter<RecipeV1Dto, TabConfigExtra>? = null
    private var mostPopularRecipes: DataAdapter<RecipeV1Dto, TabConfigExtra>? = null

    // Filled by the Glide target in loadBackground and reset to null when Glide clears it, so it
    // is null until the large image has loaded.
    private var normalBackground: Drawable? = null
    // Filled by the Glide target in prepareBlur in the same way, from the medium image.
    private var blurredBackground: Drawable? = null
    private var td: TransitionDrawable? = null
    private var detailsPresenter: FullWidthDetailsOverviewRowPresenter? = null
    private var classPresenterSelector: ClassPresenterSelector? = null
    private var adapter: ArrayObjectAdapter? = null
    var adapterOptions: SparseArrayObjectAdapter? = null
    private var actionPreparation: Action? = null
    var actionFavorite: Action? = null
    private var actionMore: Action? = null
    // Read by both Glide targets, so an image that finishes loading late is shown only if it
    // matches the current state.
    internal var isBlurred = false
    private val tracking: Tracking = App.instance.injection.tracking(this)
    val useCaseFactory: Allocator.UseCaseFactory = App.instance.injection.useCaseFactory
    // Main dispatcher, so the action updates after a use case returns run on the UI thread.
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    // Cross-fades over 500 ms from normal to blurred when both images are cached. If the sharp
    // image is cached but the blurred one is not, nothing changes here, but the caller sets
    // isBlurred right after, so prepareBlur's target shows the blurred image once it arrives.
    private fun blurBackground() {
        if (normalBackground != null) {
            if (blurredBackground != null) {
                val drawables = arrayOfNulls<Drawable>(2)
                drawables[0] = normalBackground
                drawables[1] = blurredBackground
                td = TransitionDrawable(drawables)
                td?.setCrossFadeEnabled(true)
                controller.background.setImageDrawable(td)
                td?.startTransition(500)
            }
        } else {
            // With no sharp image cached, the medium image is loaded straight into the background
            // view, center-cropped and blurred with radius 30.
            val backgroundImageUrl = recipe.getImageUrlMedium()
            Glide.with(this)
                .load(backgroundImageUrl)
                .transform(CenterCrop(), BlurTransformation(30))
                .placeholder(android.R.color.transparent)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(controller.background)
        }
    }

    private fun loadBackground() {
        // A null large-image URL skips the load, so normalBackground stays null and both blur
        // methods use their direct-load branches.
        val mainImageUrl = recipe.getImageUrlLarge()
        if (mainImageUrl != null) {
            Glide.with(this).load(mainImageUrl)
                .placeholder(android.R.color.transparent)
                .into(object : CustomTarget<Drawable?>() {
                    // Drops the reference so a cross-fade never reuses a drawable Glide has
                    // cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        normalBackground = null
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        normalBackground = resource
                        if (!isBlurred) {
                            controller.background.setImageDrawable(normalBackground)
                        }
                    }
                })
        }
    }

    // Unlike the fallback in blurBackground, this blur has no CenterCrop.
    private fun prepareBlur() {
        val backgroundImageUrl = recipe.getImageUrlMedium()
        if (backgroundImageUrl != null) {
            Glide.with(this).load(backgroundImageUrl)
                .transform(BlurTransformation(30))
                .into(object : CustomTarget<Drawable?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        blurredBackground = null
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        blurredBackground = resource
                        if (isBlurred) {
                            controller.background.setImageDrawable(blurredBackground)
                        }
                    }
                })
        }
    }

    // Mirrors blurBackground with the two layers in reverse order, so the fade runs from blurred
    // to sharp; with no sharp image cached it loads the large image directly.
    private fun removeBlurBackground() {
        if (normalBackground != null) {
            if (blurredBackground != null) {
                val drawables = arrayOfNulls<Drawable>(2)
                drawables[0] = blurredBackground
                drawables[1] = normalBackground
                td = TransitionDrawable(drawables)
                td?.setCrossFadeEnabled(true)
                controller.background.setImageDrawable(td)
                td?.startTransition(500)
            }
        } else {
            val backgroundImageUrl = recipe.getImageUrlLarge()
            Glide.with(this).load(backgroundImageUrl)
                .centerCrop()
                .placeholder(android.R.color.transparent)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(controller.background)
        }
    }

    /**
     * Setup header of ListRow view. By default DetailsOverviewRow is at position 0,
     * and it will show data with pre-defined RecipeDetailPresenter and RecipeLogoPresenter.
     */
    private fun setupDetailsOverviewRow() {
        // Returns early when setupUI has not created the adapter yet.
        val adapter = adapter ?: return
        val detailsOverview = DetailsOverviewRow(recipe)
        adapterOptions = SparseArrayObjectAdapter()
        actionPreparation = Action(ACTION_PREPARATION.toLong(), getString(shared_R.string.how_to_do_it), "")
        val favoriteDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_favorite)
        actionFavorite = Action(ACTION_FAVORITE.toLong(), "", "", favoriteDrawable)
        actionMore = Action(ACTION_MORE.toLong(), getString(shared_R.string.more), "")
        adapterOptions?.set(ACTION_PREPARATION, actionPreparation)
        adapterOptions?.set(ACTION_FAVORITE, actionFavorite)
        adapterOptions?.set(ACTION_MORE, actionMore)
        adapterOptions?.setPresenterSelector(CustomActionPresenter())
        detailsOverview.setActionsAdapter(adapterOptions)
        adapter.add(detailsOverview)
        // Equals 1 here because only the overview row has been added, so the related row is later
        // inserted at index 1, between the overview and the most-popular row.
        val initialSize = adapter.size()
        val relatedRecipesProvider = RelatedRecipesProvider(recipe)
        relatedRecipes = DataAdapter(relatedRecipesProvider, RecipeCardPresenter())
        relatedRecipes?.provider?.addOnNewDataListener { _, _ ->
            val changedItemsCount = adapter.size() - initialSize
            adapter.add(initialSize, ListRow(HeaderItem(resources.getString(shared_R.string.related_recipes)), relatedRecipes))
            adapter.notifyArrayItemRangeChanged(initialSize, changedItemsCount)
        }
        // Only the related-recipes provider has unauthorized and server-failure handlers; the
        // popular row's provider has none.
        relatedRecipes?.provider?.addOnUnauthorizedListener { askForReLogin() }
        relatedRecipes?.provider?.addOnServerFailureListener { controller.showServerFailure() }
        relatedRecipes?.loadNext()

        val builder = FilteredRecipeCallBuilder(sortColumn = SORT_COLUMN)
        val popularRecipesProvider = FilterableRecipeProvider(builder)
        mostPopularRecipes = DataAdapter(popularRecipesProvider, RecipeCardPresenter())
        mostPopularRecipes?.loadNext()
        val popularRecipesHeader = HeaderItem(getString(R.string.tab_popularity))
        adapter.add(ListRow(popularRecipesHeader, mostPopularRecipes))
        // Installs the adapter and both listeners only after every row exists.
        setAdapter(adapter)
        setOnItemViewSelectedListener(this)
        setOnItemViewClickedListener(this)
    }

    private fun setupDetailsOverviewRowPresenter() { // Set detail background and style.
        detailsPresenter?.backgroundColor = color(shared_R.color.primary04)
        detailsPresenter?.actionsBackgroundColor = color(R.color.primary_light)
        // 0 is the presenter's half-height state, so the overview row starts partly expanded.
        detailsPresenter?.initialState = 0
        detailsPresenter?.setOnActionClickedListener { action ->
            when (action.id.toInt()) {
                ACTION_PREPARATION -> controller.showPreparation(PreparationTvFragment.newInstance(recipe))
                // Passes the current flag, which toggleFavorite flips only after its use case
                // returns.
                ACTION_FAVORITE -> toggleFavorite(recipe.favorite)
                // Moves focus to index 1, the first row below the overview: the related row once
                // it has loaded, the popular row before that.
                ACTION_MORE -> setSelectedPosition(1)
            }
        }
    }

    private fun setupUI() {
        // Has to be created before setupDetailsOverviewRow, which returns without adding rows
        // while adapter is null.
        adapter = ArrayObjectAdapter(classPresenterSelector)
        setupDetailsOverviewRow()
        setupDetailsOverviewRowPresenter()
        // The favorite action is created without a label, so its label and icon come from the
        // fetched recipe; for example, favorite = true gives ic_favorite and favorites_remove.
        val iconResId = if (recipe.favorite) {
            R.drawable.ic_favorite
        } else {
            R.drawable.ic_favorite_border
        }
        val labelId = if (recipe.favorite) {
            shared_R.string.favorites_remove
        } else {
            shared_R.string.favorites_add
        }
        actionFavorite?.setLabel1(getString(labelId))
        actionFavorite?.setIcon(Draw.loadVector(iconResId).colorRes(R.color.beige).render())
        // Tells the actions adapter that this one entry changed, so its view rebinds with the new
        // label and icon.
        adapterOptions?.notifyArrayItemRangeChanged(adapterOptions?.indexOf(actionFavorite) as Int, 1)
    }

    private fun toggleFavorite(oldFavoriteStatus: Boolean) {
        // Tracks the new status, not the old one, before the request is made.
        tracking.recipeCardLike(recipe.title, recipe.id.toLong(), !oldFavoriteStatus)
        coroutineScope.launch {
            if (oldFavoriteStatus) {
                useCaseFactory.unfavoriteRecipeUseCase(recipe.id.toLong())
            } else {
                useCaseFactory.favoriteRecipeUseCase(recipe.id.toLong())
            }

            // The shown code updates the UI after the use case returns without reading any result.
            // For example, old = false calls favoriteRecipeUseCase, then shows favorites_remove
            // with ic_favorite and sets recipe.favorite to true.
            val labelId = when (oldFavoriteStatus) {
                true -> shared_R.string.favorites_add
                false -> shared_R.string.favorites_remove
            }
            val iconRes = when (oldFavoriteStatus) {
                true -> R.drawable.ic_favorite_border
                false -> R.drawable.ic_favorite
            }
            actionFavorite?.setLabel1(getString(labelId))
            actionFavorite?.setIcon(Draw.loadVector(iconRes).colorRes(R.color.beige).render())
            adapterOptions?.notifyArrayItemRangeChanged(adapterOptions?.indexOf(actionFavorite) as Int, 1)
            recipe.favorite = !oldFavoriteStatus
            // Sets RESULT_OK on the host activity after the toggle.
            controller.setResult(Activity.RESULT_OK)
        }
    }

    override fun changeBackground() {
        // Starts both background loads; each target shows its image only if it matches isBlurred.
        prepareBlur()
        loadBackground()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Maps overview rows to detailsPresenter, which onCreate built, and list rows to the
        // vertically centered presenter.
        classPresenterSelector = ClassPresenterSelector()
        classPresenterSelector?.addClassPresenter(DetailsOverviewRow::class.java, detailsPresenter)
        classPresenterSelector?.addClassPresenter(ListRow::class.java, VerticallyCenteredListRowPresenter())
        // Hidden by the first onItemSelected call or by either failure path below.
        controller.showProgress(shared_R.string.network_loading_recipe)
        getRecipeCall = App.instance.injection.restService.getRecipe(recipe.id.toLong())
        getRecipeCall?.enqueue(object : Callback<RecipeV1Dto> {
            override fun onResponse(call: Call<RecipeV1Dto>, response: Response<RecipeV1Dto>) {
                // A non-success status and an empty body are handled the same way: the progress is
                // hidden and the activity finishes.
                val recipe = if (response.isSuccessful) response.body() else null
                if (recipe != null) {
                    this@RecipeTvDetailFragment.recipe = recipe
                    setupUI()
                } else {
                    controller.hideProgress()
                    activity?.finish()
                }
            }

            override fun onFailure(call: Call<RecipeV1Dto>, t: Throwable) {
                // Cancellation comes from onDestroy, so nothing on the controller is touched after
                // that.
                if (call.isCanceled) return
                controller.apply {
                    hideProgress()
                    finish()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null for a missing extra or one of another type.
        val recipe = controller.intent?.getSerializableExtra(ARGS_RECIPE) as? RecipeV1Dto
        if (recipe != null) {
            this.recipe = recipe
            // Built here so it exists before onActivityCreated registers it with the presenter
            // selector.
            detailsPresenter = FullWidthDetailsOverviewRowPresenter(RecipeDetailPresenter(), RecipeLogoPresenter(this.recipe))
        } else {
            controller.finish()
        }
    }

    // Row loads and the favorite request are cancelled whenever the screen loses focus.
    override fun onPause() {
        relatedRecipes?.cancel()
        mostPopularRecipes?.cancel()
        toggleFavoriteCall?.cancel()
        super.onPause()
    }

    override fun onDestroy() {
        getRecipeCall?.cancel()
        // Also stops a favorite toggle that is in progress, so its UI update never runs after
        // destruction.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Runs on every selection; this is how the loading progress from onActivityCreated is
        // hidden once rows exist.
        controller.hideProgress()
        adapter?.let { adapter ->
            if (adapter.indexOf(row) > 0) {
                if (!isBlurred) {
                    blurBackground()
                    isBlurred = true
                }
            } else {
                if (isBlurred) {
                    removeBlurBackground()
                    isBlurred = false
                }
            }
            // Only list rows backed by a DataAdapter get the selection forwarded; the overview row
            // and other adapters are ignored.
            val adapter2: DataAdapter<RecipeV1Dto, TabConfigExtra>? = (row as? ListRow)?.adapter as?
                    DataAdapter<RecipeV1Dto, TabConfigExtra>
            adapter2?.onItemSelected(item)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        (item as? RecipeV1Dto)?.let {
            tracking.recipeCardOpen(TrackingPosition.RECIPE_DETAIL, it.title, it.id.toLong())
            controller.startActivity(RecipeTvDetailActivity.newIntent(it))
        }
    }
}
