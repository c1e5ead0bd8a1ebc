/*
 * A keypad screen inside the video player activity collects a number of up to three digits as the
 * result of a workout challenge. The challenge arrives serialized in the arguments and is read
 * back in onViewCreated, which also sets the title and wires the keypad, backspace, done and exit
 * buttons. The shared StringBuilder input holds the typed digits, and every edit ends with
 * updateUI redrawing them. Done passes either the parsed number or a not-done notice to the
 * activity.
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
import com.beltelio.presentation.common.resources.getChallengeStr
import de.beltelio.app.beltelio.R

class ChallengeFragment : BaseChildFragment<VideoPlayerActivity, Fragment>() {
    companion object {
        const val EXTRA_CHALLENGE = "challenge"
        const val INPUT_LENGTH = 3

        /**
         * The challenge is stored under EXTRA_CHALLENGE so onViewCreated can read it back.
         */
        fun newInstance(challenge: Workout.Challenge): ChallengeFragment {
            val args = Bundle(1)
            args.putSerializable(EXTRA_CHALLENGE, challenge)
            return ChallengeFragment().apply { arguments = args }
        }
    }

    /**
     * Holds at most INPUT_LENGTH characters, taken from key tags, in typed order.
     */
    private val input = StringBuilder()
    private var challenge: Workout.Challenge? = null

    private fun updateUI() {
        val txtInput = arrayListOf<TextView?>(
            requireView().findViewById(R.id.txtInputDigit2),
            requireView().findViewById(R.id.txtInputDigit1),
            requireView().findViewById(R.id.txtInputDigit0)
        )
        // Every slot is first reset to a dimmed "0", so a digit removed by backspace reverts in
        // its view.
        repeat(INPUT_LENGTH) {
            txtInput[it]?.text = "0"
            txtInput[it]?.alpha = 0.5f
        }
        // The last typed digit goes into the first view of the list, earlier digits follow
        for (i in 0 until input.length) {
            // For input "12": i=0 gives idx=1, so "2" goes to txtInputDigit2; i=1 gives idx=0, so
            // "1" goes to txtInputDigit1; txtInputDigit0 stays a dimmed 0.
            val idx = input.length - 1 - i
            txtInput[i]?.text = input.substring(idx, idx + 1)
            txtInput[i]?.alpha = 1.0f
        }
        // Done is enabled and tinted white only once a digit exists.
        requireView().findViewById<ImageView>(R.id.imgDone).isEnabled = input.isNotEmpty()
        Draw.loadVector(R.drawable.ic_check)
            .colorRes(if (input.isNotEmpty()) R.color.white else R.color.black_50)
            .into(requireView().findViewById(R.id.imgDone))
    }

    fun onBackspaceClicked() {
        if (input.isNotEmpty()) {
            input.setLength(input.length - 1)
        }
        updateUI()
    }

    fun onClick(v: View) {
        // Presses beyond three digits are ignored, but the view is still redrawn.
        if (input.length < INPUT_LENGTH) {
            input.append(v.tag.toString())
        }
        updateUI()
    }

    fun onDoneClicked() {
        // Typed text "042" is reported as 42.
        if (challenge == null || input.isEmpty()) {
            (controller as VideoPlayerActivity?)?.notifyChallengeNotDone()
        } else {
            (controller as VideoPlayerActivity?)?.notifyChallengeDone(challenge!!, input.toString().toInt())
        }
    }

    override fun getViewLayoutId() = R.layout.fragment_workout_challenge

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the argument is absent or of another type, which leaves
        // the title unset and makes done report not-done.
        challenge = arguments?.getSerializable(EXTRA_CHALLENGE) as? Workout.Challenge
        challenge?.let {
            requireView().findViewById<TextView>(R.id.txtTitle).text = getChallengeStr(it.challengeId.toString(), it.name)
        }

        val keypad = requireView().findViewById<GridLayout>(R.id.layoutKeypad)
        for (i in 0 until keypad.childCount) {
            val child = keypad.getChildAt(i)
            // Only children with a tag act as digit keys.
            if (child?.tag != null) {
                child.setOnClickListener(::onClick)
            }
        }
        // The first draw shows three dimmed zeros and a disabled done button.
        updateUI()

        requireView().findViewById<ImageView>(R.id.imgBackspace).setOnClickListener { onBackspaceClicked() }
        requireView().findViewById<ImageView>(R.id.imgDone).setOnClickListener { onDoneClicked() }
        requireView().findViewById<ImageView>(R.id.imgExit).setOnClickListener { (controller as VideoPlayerActivity?)?.supportFragmentManager?.Y0() }
    }
}
