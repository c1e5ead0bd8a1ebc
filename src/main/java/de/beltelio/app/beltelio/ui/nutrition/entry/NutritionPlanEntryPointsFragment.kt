/*
 * Shows the active nutrition plan's actions in a list and lets the user create or delete them.
 * onCreate gets the view model from the host controller, subscribes to it, then requests the
 * active plan. When a plan arrives, an adapter is built from its program actions and attached. The
 * list is then watched until its first row is laid out, so a one-time tutorial can highlight that
 * row. Creating, deleting or finishing a load marks the activity result as changed.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewTreeObserver

import butterknife.BindView

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.nutrition.entry.viewmodel.NutritionPlanEntryPointsViewModel
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.common.NutritionActionType
import beltelio.rest.dto.v1.nutritionprogram.NutritionActionV1Dto

class NutritionPlanEntryPointsFragment : NetworkCallFragment<NutritionPlanEntryPointsActivity>() {
    override val viewLayoutId = R.layout.fragment_nutrition_plan_entry_points
    private var adapter: NutritionPlanActionAdapter? = null
    private var tutorial: MaterialShowcaseView? = null

    lateinit var model: NutritionPlanEntryPointsViewModel

    @BindView(R.id.list_actions)
    lateinit var listActions: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before getActiveNutritionPlan is called, so its results reach
        // them.
        model = controller!!.obtainViewModel(NutritionPlanEntryPointsViewModel::class.java)
        observeLoadingStatus(model)
        observeForNutritionPlan(model)
        model.getActiveNutritionPlan()
    }

    private fun observeForNutritionPlan(model: NutritionPlanEntryPointsViewModel) {
        model.nutritionPlan.observe(this, Observer { nutritionPlan ->
            if (nutritionPlan != null) {
                // Each non-null plan replaces and re-attaches the adapter and registers another
                // layout listener for the tutorial.
                adapter = createAdapter(nutritionPlan.nutritionProgram.actions)
                renderView()
                listenToShowTutorial()
            }
        })

        model.nutritionPlanActions.observe(this, Observer {
            // The adapter is null until the first plan arrives; the safe calls skip refreshes
            // before then.
            adapter?.actionsFromCurrentDate = model.getActionsFromCurrentDate()
            adapter?.notifyDataSetChanged()
        })

        model.currentIndex.observe(this, Observer {
            adapter?.actionsFromCurrentDate = model.getActionsFromCurrentDate()
            adapter?.notifyDataSetChanged()
        })

        model.actionLoadingStatus.observe(this, Observer {
            // Once the actions are loaded, report the plan as updated to the calling screen
            if (it == LoadingStatus.LOADED) {
                controller?.setResult(IntentCode.RESULT_NUTRITION_PLAN_CHANGED)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun listenToShowTutorial() {
        listActions.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Early layout passes may have no rows yet, so the listener waits for a
                        // child, then removes itself so showTutorial runs once per registration.
                        if (listActions.layoutManager!!.childCount > 0) {
                            listActions.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTutorial()
                        }
                    }
                }
        )
    }

    private fun showTutorial() {
        // Only reached after the layout listener counted a child, which this assertion depends on.
        val firstChild = listActions.layoutManager!!.getChildAt(0)!!
        val shape = RectangleWithHandShape(firstChild, R.string.nutrition_tutorial_instruction)

        // singleUse ties display to the given id, so the overlay appears only the first time; the
        // shape's mask colour is reused so the overlay matches the patch the shape paints.
        tutorial = MaterialShowcaseView
                .Builder(controller!!)
                .setTarget(firstChild)
                .setShapePadding(0)
                .setDismissOnTouch(true)
                .renderOverNavigationBar(false)
                .setMaskColour(shape.maskColor)
                .setShape(shape)
                .setDelay(500)
                .singleUse("nutrition_entry_point_tutorial")
                .show()
    }

    private fun createAdapter(nutritionActionByZone: List<out NutritionActionV1Dto>): NutritionPlanActionAdapter {
        // BONUS actions are dropped and the rest ordered by the enum's declaration order.
        val adapter = NutritionPlanActionAdapter(nutritionActionByZone
                .filter { it.type != NutritionActionType.BONUS }
                .sortedBy { it.type }
        )
        // The result is marked changed right after the action is handed to the view model, not
        // when loading completes.
        adapter.createClickListener = {
            model.createNutritionPlanAction(it)
            controller?.setResult(IntentCode.RESULT_NUTRITION_PLAN_CHANGED)
        }

        adapter.deleteClickListener = {
            model.deleteNutritionPlanAction(it)
            controller?.setResult(IntentCode.RESULT_NUTRITION_PLAN_CHANGED)
        }

        return adapter
    }


    private fun renderView() {
        listActions.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    override fun onDestroyView() {
        // Removing the overlay first keeps it from staying on the window after the views are gone.
        tutorial?.removeFromWindow()
        super.onDestroyView()
    }
}
