/*
 * Builds the nutrition list screen state by combining three flows: the active plan, the
 * shopping-list lock flag and the non-null user. Each combination becomes a Result holding the
 * cards to show, the lock flag and the user's access scope. The card order depends on whether a
 * plan is active. Loading starts in init, and every call to loadNutritionList cancels the previous
 * collection before starting a new one. A failure ends the collection with the Error state.
 */
package com.beltelio.presentation.features.nutrition.list

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.User
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.domain.usecases.gopremium.GetIsShoppingListLockedUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.entities.nutrition.NutritionListCardData

import de.beltelio.app.beltelio.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class NutritionListViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
    private val getIsShoppingListLockedUseCase: GetIsShoppingListLockedUseCase,
    private val getUserUseCase: GetUserUseCase,
) : NutritionListViewModel() {

    /**
     * The four shared cards are built once and reused in every emission. Their positions are set
     * by index (two goals 0, brazen three 1, plate rules 2, score 3). These count only within this
     * shared list, not the final list, which has another card prepended.
     */
    private val nutritionCardData = listOf(
        getTwoGoals(),
        getBrazenThree(),
        getPlateRules(),
        getScore(),
    ).mapIndexed { index, nutritionListCardData ->
        nutritionListCardData.also { it.position = index }
    }

    // Card shown first when a nutrition plan is active
    private fun getActiveCard() = NutritionListCardData(
        viewType = NutritionListCardData.VT_ACTIVE_NUTRITION
    )

    private fun getTwoGoals() = NutritionListCardData(
        imageResId = R.drawable.nutrition_card_two_goals_two_concepts_card,
        titleBottomResId = com.beltelio.shared.R.string.nutrition_two_goals_title,
        captionBottomResId = com.beltelio.shared.R.string.nutrition_two_goals_caption
    )

    private fun getBrazenThree() = NutritionListCardData(
        imageResId = R.drawable.nutrition_card_the_brazen_three_card,
        titleBottomResId = com.beltelio.shared.R.string.nutrition_shameless_three_title,
        captionBottomResId = com.beltelio.shared.R.string.nutrition_shameless_three_caption
    )

    private fun getPlateRules() = NutritionListCardData(
        imageResId = R.drawable.nutrition_card_the_plate_rules_card,
        titleBottomResId = com.beltelio.shared.R.string.nutrition_plate_rules_title,
        captionBottomResId = com.beltelio.shared.R.string.nutrition_plate_rules_caption
    )

    private fun getScore() = NutritionListCardData(
        imageResId = R.drawable.nutrition_card_nutrition_score_card,
        titleBottomResId = com.beltelio.shared.R.string.nutrition_score_title_tablet,
        captionBottomResId = com.beltelio.shared.R.string.nutrition_score_caption
    )

    /**
     * Uses the top title and caption slots, so the view holder fills the top text views and hides
     * the bottom ones.
     */
    private fun getReachGoals() = NutritionListCardData(
        imageResId = R.drawable.nutrition_card_achive_goals_faster_card,
        titleTopResId = com.beltelio.shared.R.string.nutrition_reach_goals_title,
        captionTopResId = com.beltelio.shared.R.string.nutrition_reach_goals_caption
    )

    /**
     * isStartButton makes the view holder show premium-dependent action text and route clicks with
     * the access scope.
     */
    private fun getStartNutritionPlanCard() = NutritionListCardData(
        imageResId = R.drawable.nutrition_card_start_nutrition_plan_card,
        titleBottomResId = com.beltelio.shared.R.string.nutrition_start_title,
        captionBottomResId = com.beltelio.shared.R.string.nutrition_start_caption,
        isStartButton = true
    )

    /**
     * Holds the running collection so a reload can cancel it; it is null before the first load.
     */
    private var job: Job? = null

    override val stateFlow: MutableStateFlow<NutritionListState> = MutableStateFlow(NutritionListState.Loading)

    /**
     * Must stay below stateFlow and nutritionCardData, because property initializers and init
     * blocks run in declaration order.
     */
    init {
        loadNutritionList()
    }

    override fun loadNutritionList() {
        job?.cancel()
        // combine emits only after all three flows have produced a value, then again on any new
        // one, so a null user holds back the state. Upstream work runs on dispatcher, and
        // collection ends when viewModelScope is cleared.
        job =
            combine(
                getActiveNutritionPlanUseCase(),
                getIsShoppingListLockedUseCase(),
                getUserUseCase().filterNotNull()
            ) { activePlan: Nutrition.Plan?, isShoppingListLocked: Boolean, user: User ->

                val nutritions = buildList {
                    // Without a plan the list is reach goals, the four shared cards and the start
                    // card (6 items); with a plan it is the active card plus the four shared cards
                    // (5 items).
                    if (activePlan == null) {
                        add(getReachGoals())
                        addAll(nutritionCardData)
                        add(getStartNutritionPlanCard())
                    } else {
                        add(getActiveCard())
                        addAll(nutritionCardData)
                    }
                }

                NutritionListState.Result(
                    isShoppingListLocked,
                    nutritions,
                    user.accessScope
                )
            }
                .onStart {
                    // Runs on every collection start, so a reload replaces the previous Result or
                    // Error with Loading.
                    stateFlow.value = NutritionListState.Loading
                }
                .catch {
                    // Lost connectivity is not logged but still yields Error. After catch the flow
                    // completes, so no further updates arrive until loadNutritionList is called
                    // again.
                    if (it !is NoInternetConnection) Logger.e(it, "Error loading Nutrition List")
                    stateFlow.value = NutritionListState.Error
                }
                .onEach {
                    stateFlow.value = it
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
    }
}
