/*
 * Supplies the pages of a ViewPager that shows one card per program in the given list. Each page
 * inflates its own binding, fills it through the shared companion bind routine, wires the play and
 * start taps to an optional listener, and is added to and later removed from the pager container.
 * The page's root view is also the object the pager tracks it by. The companion routine only needs
 * the card's views, so it can fill a card outside this pager as well.
 */
package com.beltelio.presentation.features.onboarding.postlogin.program

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.common.resources.getLevelTitleStr
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.IncludePostLoginProgramBinding
import beltelio.rest.dto.v1.program.ProgramV1Dto
import androidx.viewpager.widget.PagerAdapter

class PostLoginProgramAdapter(
    private val programs: List<ProgramV1Dto>,
    private val context: Context,
    private val playingVideo: ProgramV1Dto?
) : PagerAdapter() {

    @Suppress("DEPRECATION")
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getCount() = programs.size

    /**
     * The tap lambdas read this when tapped, but the resume call in bindProgramCard reads it while
     * the page is built, so it must be set before pages are instantiated.
     */
    var clickListener: PostLoginProgramClickListener? = null

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Inflated unattached so that the root is added to the container only once, by the addView
        // call below.
        val binding = IncludePostLoginProgramBinding.inflate(LayoutInflater.from(context), collection, false)
        bindProgramCard(binding, position)
        collection.addView(binding.root)
        return binding.root
    }

    private fun bindProgramCard(binding: IncludePostLoginProgramBinding, position: Int) {
        // Turning clipping off lets the card's children draw outside the root's padding and
        // bounds.
        binding.root.clipToPadding = false
        binding.root.clipChildren = false

        val program = programs[position]
        bindProgramCard(
            program,
            binding.imgProgram,
            binding.imgTitleProgram,
            binding.txtProgramInformation,
            binding.txtPlay,
            binding.txtSubtitle
        )
        // Each lambda captures its own page position and surface, so the listener knows which card
        // to play into.
        binding.txtPlay.setOnClickListener {
            clickListener?.onPlayClicked(position, binding.surfaceView)
        }
        binding.btnStartProgram.setOnClickListener {
            clickListener?.onStartClicked(position)
        }

        // Resume playback on the card of the program whose video was already playing
        if (playingVideo?.id == programs[position].id) {
            // The listener is handed the same surface a play tap would use, so a resumed video
            // renders into this card.
            clickListener?.onPlayClicked(position, binding.surfaceView)
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The cast holds because instantiateItem returned a View as the page object.
        collection.removeView(view as View)
    }

    companion object {
        fun bindProgramCard(
            program: ProgramV1Dto,
            imgProgram: ImageView,
            imgTitleProgram: ImageView,
            txtProgramInformation: TextView,
            txtPlay: TextView,
            txtSubtitle: TextView? = null,
        ) {
            val context = imgProgram.context

            // The program's color string becomes a color int, used below as the information strip
            // background.
            val programColor = program.color.toColorInteger()
            val urlBackgroundImage = program.titleImageUrl
            // A color filter from black_10 is set on the background image view before Glide loads
            // into it.
            imgProgram.setColorFilter(color(R.color.black_10))
            Glide.with(context)
                .asBitmap()
                .load(urlBackgroundImage)
                .centerCrop()
                .into(imgProgram)

            // durationWeeks is both the number printed and the quantity that picks the plural form
            // of the weeks word.
            txtProgramInformation.text = String.format(
                App.systemLocale,
                "%s / %s / %d %s",
                program.goal.name,
                program.getLevelTitleStr(),
                program.durationWeeks,
                context.resources.getQuantityString(com.beltelio.shared.R.plurals.weeks, program.durationWeeks)
            )
            txtProgramInformation.setBackgroundColor(programColor)

            // Skipped when no subtitle view is passed, the default.
            txtSubtitle?.text = program.headline

            // Puts a white play icon at the start side of the play text.
            Draw.loadVector(com.beltelio.player.R.drawable.ic_play)
                .direction(DrawableDirection.START)
                .colorRes(R.color.white)
                .into(txtPlay)

            val urlTitleImage = program.titleTextUrl
            Glide.with(context)
                .load(urlTitleImage)
                .fitCenter()
                .into(imgTitleProgram)
        }
    }

    interface PostLoginProgramClickListener {
        fun onPlayClicked(position: Int, surfaceView: SurfaceView)
        fun onStartClicked(position: Int)
    }
}
