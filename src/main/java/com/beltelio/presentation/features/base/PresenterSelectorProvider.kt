/*
 * Builds the leanback presenter selectors for the TV rows. Each function returns a new
 * ClassPresenterSelector that picks a presenter by the item's class, or by its nearest registered
 * superclass. forWorkouts wraps its selector to give null items their own presenter, since the
 * class lookup needs an item's class. It also reads the account's goal colour once, when the
 * selector is built.
 */
package com.beltelio.presentation.features.base

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.MoreFilterItem
import com.beltelio.presentation.entities.ProgramItem
import com.beltelio.presentation.entities.UnlockItem
import com.beltelio.presentation.features.banner.BannerPresenter
import com.beltelio.presentation.features.home.DashboardBanner
import com.beltelio.presentation.features.home.DashboardPlaceholder
import com.beltelio.presentation.features.home.DashboardUserWorkout
import com.beltelio.presentation.features.home.DashboardWorkout
import com.beltelio.presentation.features.home.HomeProgramCardPresenter
import com.beltelio.presentation.features.home.PlaceHolderPresenter
import com.beltelio.presentation.features.home.cards.UserWorkoutItemPresenter
import com.beltelio.presentation.features.home.cards.WorkoutItemPresenter
import com.beltelio.presentation.features.recipe.RecipeCardPresenter
import com.beltelio.presentation.features.workout.PlaceholderCardPresenter

/**
 * The card presenters of the TV rows, chosen by the class of each item.
 */
object PresenterSelectorProvider {

    /**
     * DashboardBanner is an enum whose constants have no bodies, so every one of them matches this
     * single entry.
     */
    fun getUserWorkoutPresenterSelector(): PresenterSelector = ClassPresenterSelector()
        .addClassPresenter(DashboardBanner::class.java, BannerPresenter())
        .addClassPresenter(DashboardUserWorkout::class.java, UserWorkoutItemPresenter.newInstance())

    /**
     * One row may mix placeholders, workouts and banners; each item is matched by its class.
     */
    fun getDashboardRecommendedWorkouts(): PresenterSelector = ClassPresenterSelector()
        .addClassPresenter(DashboardPlaceholder::class.java, PlaceHolderPresenter.newInstance())
        .addClassPresenter(DashboardWorkout::class.java, WorkoutItemPresenter.newInstance())
        .addClassPresenter(DashboardBanner::class.java, BannerPresenter())

    /**
     * isPremium is fixed into the card presenter when the selector is built; a change of premium
     * state takes a new selector.
     */
    fun forPrograms(isPremium: Boolean): PresenterSelector = ClassPresenterSelector()
        .addClassPresenter(DashboardPlaceholder::class.java, PlaceHolderPresenter.newInstance())
        .addClassPresenter(ProgramItem::class.java, HomeProgramCardPresenter(isPremium))

    /**
     * Recipe cards are keyed by the REST DTO class itself, so these rows hold RecipeV1Dto objects
     * directly.
     */
    fun forRecipes(): PresenterSelector = ClassPresenterSelector()
        .addClassPresenter(DashboardPlaceholder::class.java, PlaceHolderPresenter.newInstance())
        .addClassPresenter(RecipeV1Dto::class.java, RecipeCardPresenter())

    /**
     * Workout videos, the row's "more" card and, for users without premium, the unlock card in the
     * colour of their goal; an empty card while an item is still loading (null).
     */
    fun forWorkouts(context: Context): PresenterSelector {
        // One placeholder instance serves every null slot of the row.
        val placeholderPresenter = PlaceholderCardPresenter()
        // The goal colour is read when this function runs, so a later change of goal does not
        // recolour the unlock card of a selector already built.
        val classPresenters = ClassPresenterSelector()
            .addClassPresenter(FitnessVideoResourceV1Dto::class.java, VideoCardPresenter())
            .addClassPresenter(MoreFilterItem::class.java, PresenterProvider.newMoreItemPresenter())
            .addClassPresenter(
                UnlockItem::class.java,
                PresenterProvider.createGoPremiumPresenter(
                    ContextCompat.getColor(context, App.instance.injection.accountManager.goal.colorId), null
                )
            )
        return object : PresenterSelector() {
            // Null, for an item still loading, goes to the placeholder; anything else goes to the
            // class lookup.
            override fun getPresenter(item: Any?): Presenter =
                if (item == null) placeholderPresenter else classPresenters.getPresenter(item)

            // The placeholder is added to the class presenters, so the set reported covers every
            // presenter that getPresenter can return.
            override fun getPresenters(): Array<Presenter> = classPresenters.presenters + placeholderPresenter
        }
    }
}
