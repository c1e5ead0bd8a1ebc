/*
 * Builds the fitness check intro screen: the program description, the date of the last check, a
 * looping animation and a list of steps, where tapping the animation, title or next button moves
 * the controller to the steps. The program comes from the account manager if it has one, otherwise
 * from the controller's cached copy, otherwise from a network request. Each of these paths ends in
 * processWithData, which stores the program on the controller and fills the views. The scroll
 * position is saved in onSaveInstanceState and reapplied on the next onViewCreated once the scroll
 * view can scroll.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawableId
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckFragment
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto
import com.google.common.collect.ObjectArrays
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class FitnessCheckStartFragment : FitnessCheckFragment() {

    override val viewLayoutId = R.layout.fragment_fitness_check_start

    override fun showBottomBar() = false

    override fun getDisplayShowTitleEnabled() = false

    override fun getDisplayHomeAsUpEnabled() = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no controller is attached, so on restore the array is missing and
        // no scroll is applied.
        controller?.apply {
            // The vertical offset is scaled by the screen aspect ratio
            val userRatio: Float = DeviceProperties.screenWidth.toFloat() / DeviceProperties.screenHeight.toFloat()
            val scroll = view!!.findViewById<NestedScrollView>(R.id.scrollView)
            // The vertical offset is multiplied by width over height, e.g. 1080x1920 gives 0.5625,
            // so scrollY 800 is stored as 450; restore applies the stored value as it is.
            outState.putIntArray(ARG_SCROLL_POSITION, intArrayOf(scroll.scrollX, (scroll.scrollY * userRatio).toInt()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resizeScrollingLayouts(view!!.findViewById<ViewGroup>(R.id.layoutFirstScreen), view!!.findViewById(R.id.layoutSecondScreen))

        // The account manager's program wins; the load path runs only when it holds none.
        var requestFitness = true
        App.instance.injection.accountManager.fitnessCheckProgram?.let {
            requestFitness = false
            processWithData(it)
        }

        if (requestFitness) {
            loadFitnessCheckProgram()
        }

        if (savedInstanceState != null) {
            val position = savedInstanceState.getIntArray(ARG_SCROLL_POSITION)
            if (position != null) {
                // Posting defers the scroll until the view is attached and laid out, when the
                // content has a height to scroll within.
                view.findViewById<NestedScrollView>(R.id.scrollView).post {
                    this@FitnessCheckStartFragment.view!!.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(position[0], position[1])
                }
            }
        }

        // Scrolls to an offset equal to the first screen layout's height.
        view.findViewById<LinearLayout>(R.id.layoutMore).setOnClickListener { view!!.findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, view!!.findViewById<FrameLayout>(R.id.layoutFirstScreen).height) }

        // The animation, the title and the next button all start the check through the same
        // handler.
        view.findViewById<FitnessCheckAnimationView>(R.id.animationView).setOnClickListener { onStartButtonClick() }

        view.findViewById<LinearLayout>(R.id.layoutTitle).setOnClickListener { onStartButtonClick() }

        view.findViewById<Button>(R.id.btnNext).setOnClickListener { onStartButtonClick() }
    }

    private fun loadFitnessCheckProgram() {
        // A program already cached on the controller avoids a request.
        controller?.fitnessCheckProgram?.let {
            processWithData(it)
            return
        }

        sendRequest(object : BeltelioCallBuilder<FitnessCheckProgramV1Dto>() {
            override fun buildCall() = ServiceLocator.webService.getFitnessCheckProgram()

            override fun onResponseSuccess(responseBody: FitnessCheckProgramV1Dto?) {
                super.onResponseSuccess(responseBody)
                // A null body leaves the screen unfilled.
                responseBody?.let {
                    processWithData(it)
                }
            }
        })
    }

    private fun processWithData(fitnessCheckProgram: FitnessCheckProgramV1Dto) {
        controller?.apply {
            // Caching here lets loadFitnessCheckProgram skip the request the next time.
            this.fitnessCheckProgram = fitnessCheckProgram

            // The last-check line stays hidden unless the program has a latest entry; its date is
            // read as epoch milliseconds and formatted in the device time zone with the app
            // locale.
            fitnessCheckProgram.latest?.let { latest ->
                view!!.findViewById<TextView>(R.id.txtLastFitnessCheck).visibility = View.VISIBLE
                val date = Instant.fromEpochMilliseconds(latest.date.toLong()).toLocalDate(TimeZone.currentSystemDefault()).getFullDateFormatted(App.systemLocale)
                view!!.findViewById<TextView>(R.id.txtLastFitnessCheck).text = this@FitnessCheckStartFragment.getString(R.string.fc_last_check_date, date)
            }

            view!!.findViewById<FitnessCheckAnimationView>(R.id.animationView).setLoop(true)
            view!!.findViewById<FitnessCheckAnimationView>(R.id.animationView).startAnimation()

            view!!.findViewById<TextView>(R.id.txtDescription).text = fitnessCheckProgram.description.orEmpty()

            // Tablets list the steps horizontally, phones vertically.
            val lm = LinearLayoutManager(context, if (view!!.deviceIsTablet) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
            view!!.findViewById<RecyclerView>(R.id.listSteps).layoutManager = lm

            view!!.findViewById<RecyclerView>(R.id.listSteps).adapter = StepsAdapter(steps)
        }
    }

    private fun onStartButtonClick() {
        controller?.moveToSteps()
    }

    /**
     * Binds each step's title, icon and tint into one row; the list is fixed at construction.
     */
    inner class StepsAdapter(private val steps: List<FitnessCheckStepV1Dto>) : RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StepViewHolder(parent)

        override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
            holder.bindData(steps[position], position)
        }

        override fun getItemCount() = steps.size

        inner class StepViewHolder(parent: ViewGroup) : InflatedViewHolder.LegacyViewHolder<FitnessCheckStepV1Dto>(parent, R.layout.item_step_fitness_check) {

            override fun bindData(data: FitnessCheckStepV1Dto, position: Int) {
                itemView.findViewById<TextView>(R.id.txtTitleItem).text = data.title

                // The icon goes above the title on tablets and before it on phones, in white and
                // capped at the configured size, before the step color is applied below.
                Draw.loadVector(data.drawableId)
                    .direction(if (itemView.deviceIsTablet) DrawableDirection.TOP else DrawableDirection.START)
                    .colorRes(R.color.white)
                    .maxSizeRes(R.dimen.fitness_check_start_icon_size)
                    .into(itemView.findViewById<TextView>(R.id.txtTitleItem))

                // data.color holds hex digits without the leading '#'; a malformed value throws
                // here, outside the try block.
                val color = Color.parseColor("#" + data.color)

                try {
                    // Both the relative and the absolute compound drawables are collected, so the
                    // icon is tinted whichever slot it landed in; null slots are skipped by the
                    // safe call.
                    val drawables = ObjectArrays.concat(itemView.findViewById<TextView>(R.id.txtTitleItem).compoundDrawablesRelative, itemView.findViewById<TextView>(R.id.txtTitleItem).compoundDrawables, Drawable::class.java)
                    for (drawable in drawables) {
                        // mutate keeps the tint from changing other views that share the same
                        // drawable state, and SRC_ATOP replaces the white with the step color.
                        drawable?.mutate()?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key for the saved pair of horizontal and scaled vertical offsets.
         */
        private const val ARG_SCROLL_POSITION = "scroll_position"
    }
}
