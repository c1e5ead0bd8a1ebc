/*
 * Collects a number of up to three digits from a keypad and reports it for a milestone to the
 * hosting VideoPlayerActivity. The milestone comes from the fragment arguments set by newInstance.
 * Tagged keypad keys append their tag text, backspace removes the last character, and updateUI
 * redraws the digit boxes and the done button after each change. Done reports the milestone with
 * the parsed number, or reports it as not done.
 */
package com.beltelio.presentation.features.videoplayer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.getMilestoneStr
import de.beltelio.app.beltelio.R

class MilestoneFragment : BaseChildFragment<VideoPlayerActivity, Fragment>() {

    private var milestone: Workout.Milestone? = null
    /**
     * Typed characters in entry order, never longer than INPUT_LENGTH.
     */
    private val input = StringBuilder()

    /**
     * Character i-1 goes to views[length-i]; for input "42", '4' lands in txtInputDigit1, '2' in
     * txtInputDigit2, and txtInputDigit0 stays a dimmed "0".
     */
    private fun updateUI() {
        val views = arrayListOf<TextView>(
            requireView().findViewById(R.id.txtInputDigit2),
            requireView().findViewById(R.id.txtInputDigit1),
            requireView().findViewById(R.id.txtInputDigit0),
        )
        for (i in 0 until INPUT_LENGTH) {
            views[i].text = "0"
            views[i].alpha = 0.5f
        }
        for (i in (1..input.length)) {
            views[input.length - i].text = input.substring(i - 1, i)
            views[input.length - i].alpha = 1f
        }
        // Done is enabled and tinted white only when something is typed; otherwise it is dimmed
        // black.
        requireView().findViewById<ImageView>(R.id.imgDone).isEnabled = input.isNotEmpty()
        Draw
            .loadVector(R.drawable.ic_check)
            .colorRes(if (input.isNotEmpty()) R.color.white else com.beltelio.shared.R.color.black_50)
            .into(requireView().findViewById(R.id.imgDone))
    }

    fun onBackspaceClicked() {
        if (input.isNotEmpty()) {
            input.setLength(input.length - 1)
        }
        updateUI()
    }

    fun onClick(v: View) {
        // Presses past three characters are ignored; each key's tag text is what gets appended.
        if (input.length < INPUT_LENGTH) {
            input.append(v.tag.toString())
        }
        updateUI()
    }

    /**
     * Leading zeros parse away, so "007" reports 7. A missing milestone or empty input reports not
     * done.
     */
    fun onDoneClicked() {
        if (milestone != null && input.isNotEmpty()) {
            (controller as VideoPlayerActivity?)?.notifyMilestoneDone(
                milestone!!,
                input.toString().toInt()
            )
        } else {
            (controller as VideoPlayerActivity?)?.notifyMilestoneNotDone()
        }
    }

    override fun getViewLayoutId(): Int = R.layout.fragment_workout_milestone

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrong-typed argument leaves milestone null, so the title is not set and
        // done reports not done.
        milestone = arguments?.getSerializable(EXTRA_MILESTONE) as? Workout.Milestone
        milestone?.let {
            requireView().findViewById<TextView>(R.id.txtTitle).text =
                getMilestoneStr(it.milestoneId.toString(), it.name)
        }
        // Only children with a tag get the click listener, so untagged grid children add no input.
        requireView().findViewById<GridLayout>(R.id.layoutKeypad).let {
            (0 until it.childCount)
                .forEach { index: Int ->
                    it.getChildAt(index)?.let {
                        if (it.tag != null) {
                            it.setOnClickListener(this::onClick)
                        }
                    }
                }
        }
        updateUI()
        requireView().findViewById<ImageView>(R.id.imgBackspace)
            .setOnClickListener { onBackspaceClicked() }
        requireView().findViewById<ImageView>(R.id.imgDone)
            .setOnClickListener { onDoneClicked() }
        // Exit pops the back stack at once without reporting anything.
        requireView().findViewById<ImageView>(R.id.imgExit).setOnClickListener {
            (controller as VideoPlayerActivity?)?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    companion object {

        const val EXTRA_MILESTONE = "milestone"
        const val INPUT_LENGTH = 3

        fun newInstance(milestone: Workout.Milestone) =
            MilestoneFragment().apply {
                arguments = Bundle(1).apply {
                    putSerializable(EXTRA_MILESTONE, milestone)
                }
            }
    }
}
