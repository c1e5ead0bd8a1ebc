/*
 * Shows the day's scheduled workouts as fixed-size cards in a list. The adapter makes one inner
 * holder per card. Each holder sizes itself from the adapter's card width and then, in bindData,
 * styles the date badge, top line and program color from the item's resource data. It then
 * switches between a "done" panel and a details panel that shows calories, a lock icon and a
 * muscle-group subtitle. Call setClickListener before any holder is created, because each holder
 * reads the listener when it is constructed.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.ResourceAccessScope
import de.beltelio.app.beltelio.components.video.ResourceData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseListAdapter
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.ResourceListClickListener
import de.beltelio.app.beltelio.ui.dashboard.ResourceInterface
import de.beltelio.app.beltelio.ui.dashboard.resource.BaseResourceViewHolder
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.helper.ToolsHelper
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class TodaysWorkoutsAdapter(data: List<ResourceInterface>, cardWidth: Int) : BaseListAdapter<ResourceInterface>(data) {
    private var clickListener: ResourceListClickListener? = null

    /**
     * A width of 0 means "not given", and the dimension resource is used in its place.
     */
    private val cardWidth: Int = if (cardWidth == 0) App.context.resources.getDimensionPixelSize(R.dimen.dashboard_card_width) else cardWidth

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ResourceInterface> {
        return TodaysWorkoutsViewHolder(parent)
    }

    fun setClickListener(clickListener: ResourceListClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The listener is passed by value when the holder is built, so later setClickListener calls do
     * not reach holders that already exist.
     */
    inner class TodaysWorkoutsViewHolder(parent: ViewGroup) : BaseResourceViewHolder<ResourceInterface>(parent, R.layout.dashboard_item_workout_today, clickListener) {

        @BindView(R.id.txt_today)
        lateinit var txtToday: TextView
        @BindView(R.id.btn_details)
        lateinit var txtDetails: TextView
        @BindView(R.id.view_line_top)
        lateinit var viewLineTop: View
        @BindView(R.id.img_lock)
        lateinit var imgLock: ImageView
        @BindView(R.id.txt_calories)
        lateinit var txtCalories: TextView
        @BindView(R.id.txt_subtitle)
        lateinit var txtSubtitle: TextView
        @BindView(R.id.layout_details)
        lateinit var layoutDetails: ViewGroup
        @BindView(R.id.layout_done)
        lateinit var layoutDone: ViewGroup
        @BindView(R.id.txt_done)
        lateinit var txtDone: TextView

        /**
         * This captures the badge's colors from the layout before any binding, so a recycled
         * holder can return to them after an earlier bind set the program color. txtToday must
         * already be bound when this initializer runs, or the lateinit read throws.
         */
        private val todayTextColors = txtToday.textColors

        init {
            with(itemView.layoutParams) {
                this.width = cardWidth
                // The height follows a fixed aspect ratio: for example, a width of 390 px gives
                // 390 / 1.3 = 300 px.
                this.height = (cardWidth / 1.3).toInt()
                // The params are assigned back so the view picks up the changed size.
                itemView.layoutParams = this
            }
        }

        override fun bindData(item: ResourceInterface, position: Int) {
            bindResource(item, position)
            val context = itemView.context
            item.resourceData.apply {
                programColor.also {
                    this@TodaysWorkoutsViewHolder.setProgramColor(it)

                    // A plan that is not found, or a null flag, counts as not continuous.
                    this@TodaysWorkoutsViewHolder.setContinuous(ServiceLocator.planManager.getPlanById(planId)?.continuous == true)
                }
            }.also {
                viewLineTop.setBackgroundColor(programColor)
            }.also {
                // Both branches set the text color and the background, so a recycled card keeps no
                // styling from its last item.
                if (DateHelper.isToday(item.time)) {
                    txtToday.setTextColor(todayTextColors)
                    Draw.load(R.drawable.rounded_background).color(programColor).asBackground(txtToday)
                } else {
                    (Draw.load(R.drawable.rounded_dashboard_date_border)
                            .render() as GradientDrawable).apply {
                        // The border stroke is 2 px wide in the program color.
                        setStroke(2, programColor)
                    }.also {
                        txtToday.setTextColor(programColor)
                        txtToday.let { tv ->
                            tv.background = it
                        }
                    }
                }
                txtToday.text = DateHelper.getTodayTomorrowOrDateString(context, item.time, false)
            }.let {
                // `it` is still the item's resourceData, because apply and also return their
                // receiver.
                if (it.isDone()) {
                    layoutDetails.visibility = View.GONE
                    layoutDone.visibility = View.VISIBLE
                } else {
                    layoutDetails.visibility = View.VISIBLE
                    layoutDone.visibility = View.GONE
                    // A resource of any other type fails this cast with a ClassCastException.
                    val resource = it.getResource() as FitnessVideoResourceV1Dto
                    // If calories is null, the text becomes null and the field shows nothing.
                    txtCalories.text = resource.calories?.toString()
                    Draw.loadVector(R.drawable.ic_flame_filled)
                            .direction(DrawableDirection.LEFT)
                            .colorRes(R.color.primaryText)
                            .into(txtCalories)
                    // The lock shows only for LOCKED access; INVISIBLE keeps its space in the
                    // layout.
                    imgLock.visibility = if (it.resourceAccessScope != ResourceAccessScope.LOCKED) View.INVISIBLE else View.VISIBLE
                    setSubtitle(item.resourceData)
                }
            }
        }

        override fun getPlayView(): View {
            return imgVideoPreview
        }

        override fun getDetailsView(): View {
            return txtDetails
        }

        /**
         * This builds "muscle group, minutes" and may add a second line, "with" plus a tool name.
         */
        private fun setSubtitle(resourceData: ResourceData) {
            val res = itemView.resources
            val resourceUtil = WorkoutResourceUtil.getInstance()

            val resource = resourceData.resource as FitnessVideoResourceV1Dto
            val sb = StringBuilder(resourceUtil.getMuscleGroupTitle(resource.muscleGroup))
                    .append(", ")
                    .append(res.getString(R.string.minutes, resource.durationSeconds!! / 60))

            // Only the first tool counts; an empty list or a no-tool entry adds no second line.
            if (resource.tools.getOrNull(0).let { it != null && !ToolsHelper.isNoTool(it) }) {
                sb.append(String.format("\n%s ", res.getString(R.string.with)))
                sb.append(resourceUtil.getToolTitle(resource.tools.getOrNull(0)))
            }
            txtSubtitle.text = sb
        }
    }

}
