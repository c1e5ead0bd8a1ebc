/*
 * Binds a list of nutrition actions to cards that show the action's type color, icon, title and
 * type label, using the NutritionExt mappings. The caller sets actionsFromCurrentDate and the two
 * click listeners. Each bind searches actionsFromCurrentDate for a plan action whose actionId
 * equals the row's id. A match shows the check mark and sends clicks to deleteClickListener with
 * that plan action; otherwise clicks go to createClickListener with the catalog action.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry

import androidx.constraintlayout.widget.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.ui.base.BaseListAdapter
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.common.NutritionActionType
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionActionV1Dto

class NutritionPlanActionAdapter(
    val list: List<NutritionActionV1Dto>
): BaseListAdapter<NutritionActionV1Dto>(list) {

    /**
     * Read during each bindData call and not observed, so replacing it affects only rows bound
     * after the assignment.
     */
    var actionsFromCurrentDate: List<NutritionPlanActionV1Dto> = ArrayList()
    /**
     * When null, unlogged rows get no click listener installed by bindData.
     */
    var createClickListener:((NutritionActionV1Dto) -> Unit)? = null
    /**
     * When null, logged rows get no click listener installed by bindData.
     */
    var deleteClickListener:((NutritionPlanActionV1Dto) -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<NutritionActionV1Dto> {
        return NutritionPlanActionViewHolder(parent)
    }

    inner class NutritionPlanActionViewHolder(parent: ViewGroup): BaseViewHolder<NutritionActionV1Dto>(parent, R.layout.item_nutrition_action) {

        @BindView(R.id.layout_nutrition_action) lateinit var layoutNutritionAction: ConstraintLayout
        @BindView(R.id.img_icon) lateinit var imgIcon: ImageView
        @BindView(R.id.txt_title) lateinit var txtTitle: TextView
        @BindView(R.id.txt_type) lateinit var txtType: TextView
        @BindView(R.id.layout_check) lateinit var layoutCheck: FrameLayout

        override fun bindData(data: NutritionActionV1Dto, position: Int) {

            layoutNutritionAction.setBackgroundColor(getCardColor(data.type))
            // A resource ID of 0 skips the Glide load, so the ImageView keeps whatever it showed
            // before.
            data.getIconDrawableRes().let {
                if (it != 0)
                    GlideApp.with(imgIcon).load(it).into(imgIcon)
            }
            // A result of 0 falls back to the enum's toString name as the type label.
            data.getTitleTypeStringRes().let {
                if (it != 0)
                    txtType.text = txtType.resources.getText(it)
                else
                    txtType.text = data.type.toString()
            }
            // A result of 0 falls back to the DTO's own title text.
            data.getTitleStringRes().let {
                if (it != 0)
                    txtTitle.text = txtTitle.resources.getText(it)
                else
                    txtTitle.text = data.title
            }
            // An action already logged for the current date shows the check mark and can be deleted
            val actionDto = actionsFromCurrentDate.firstOrNull {
                it.actionId == data.id
            }
            // INVISIBLE rather than GONE keeps the check area's space reserved, so unchecked cards
            // keep the same layout.
            layoutCheck.visibility = if(actionDto != null) View.VISIBLE else View.INVISIBLE
            // The tinted circle is applied on every bind, whether or not the check is visible.
            Draw.load(R.drawable.circular_background)
                .color(ContextCompat.getColor(itemView.context, R.color.nutrition_check_background))
                .asBackground(layoutCheck)
            // Delete receives the logged plan action rather than the catalog action, so the
            // listener gets the entry for the current date.
            if (actionDto != null) {
                deleteClickListener?.let { listener ->
                    itemView.setOnClickListener {
                        listener.invoke(actionDto)
                    }
                }
            } else {
                createClickListener?.let { listener ->
                    itemView.setOnClickListener {
                        listener.invoke(data)
                    }
                }
            }
        }

        /**
         * Only DDD gets its own card color; every other type uses the meal color.
         */
        private fun getCardColor(type: NutritionActionType) = when(type) {
            NutritionActionType.DDD -> ContextCompat.getColor(itemView.context, R.color.nutrition_ddd_type)
            else -> ContextCompat.getColor(itemView.context, R.color.nutrition_meal_type)
        }
    }
}
