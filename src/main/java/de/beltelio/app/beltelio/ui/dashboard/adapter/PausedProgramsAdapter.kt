/*
 * Shows paused programs as fixed-size cards in a RecyclerView, with one ProgramViewHolder for each
 * program in the list it is given. The width chosen at construction and the screen density are
 * shared by every holder: the width sizes each card, and the density selects the background image
 * URL. A click on a card's continue text reports the holder's current adapter position to
 * clickListener, which each holder reads once, when it is created.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter

import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.util.helper.ColorHelper
import de.beltelio.app.beltelio.util.helper.ImageHelper
import de.beltelio.app.beltelio.util.helper.screen.MetricsHelper

import beltelio.rest.dto.v1.program.ProgramV1Dto

class PausedProgramsAdapter(cardWidth: Int, private val data: List<ProgramV1Dto>) : RecyclerView.Adapter<BaseViewHolder<ProgramV1Dto>>() {
    private val cardWidth: Int
    /**
     * Must be assigned before the RecyclerView creates its holders; each holder copies it in its
     * init block, so a later assignment does not reach existing cards.
     */
    var clickListener: ((Int, BaseViewHolder<*>) -> Unit)? = null
    private val density: Int

    init {
        // A width of 0 means no width was given and falls back to the dashboard card width
        // dimension.
        this.cardWidth = if (cardWidth == 0) App.context.resources.getDimensionPixelSize(R.dimen.dashboard_card_width) else cardWidth
        density = MetricsHelper.getDensity()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProgramV1Dto> {
        return ProgramViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ProgramV1Dto>, position: Int) {
        holder.bindData(data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ProgramViewHolder(parent: ViewGroup) : BaseViewHolder<ProgramV1Dto>(parent, R.layout.dashboard_item_training_paused) {
        @BindView(R.id.img_program_background)
        lateinit var imgProgramBackground: ImageView
        @BindView(R.id.view_program_foreground)
        lateinit var viewProgramForeground: View
        @BindView(R.id.img_program_title)
        lateinit var imgProgramTitle: ImageView
        @BindView(R.id.txt_continue_program)
        lateinit var txtContinueProgram: TextView

        init {
            val params = itemView.layoutParams
            if (params != null) {
                params.width = cardWidth
                // Height keeps a 1.3 width-to-height ratio; for example, a card width of 390 px
                // gives a height of 300 px. When the item view has no layout params yet, its size
                // is left to the layout.
                params.height = (cardWidth / 1.3).toInt()
            }
            val clickListener = clickListener
            if (clickListener != null) {
                txtContinueProgram.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // adapterPosition is read at click time, so it reflects any moves or
                        // removals since the holder was bound.
                        clickListener.invoke(adapterPosition, this@ProgramViewHolder)
                    }
                })
            }
        }

        override fun bindData(program: ProgramV1Dto, position: Int) {
            val mobileConfig = program.mobileConfig
            // A tint is applied to the foreground view only when the program gives a background
            // color, parsed with ColorHelper's TWENTY opacity.
            if (mobileConfig.backgroundColor != null) {
                val bgColor = ColorHelper.parseColor(mobileConfig.backgroundColor, ColorHelper.Opacity.TWENTY)
                viewProgramForeground.setBackgroundColor(bgColor)
            }
            // Both images derive from the one program image URL: the title text is loaded and
            // scaled with fitCenter, and the background is loaded at the screen density and
            // cropped to fill.
            val fgUrl = ImageHelper.getTitleTextUrl(program.imageUrl)
            val bgUrl = ImageHelper.getTitleImageUrl(program.imageUrl, density)
            GlideApp.with(itemView).load(fgUrl)
                    .fitCenter()
                    .into(imgProgramTitle)
            GlideApp.with(itemView).load(bgUrl)
                    .centerCrop()
                    .into(imgProgramBackground)
            // Transition names include the program id, so each card's images can be matched to the
            // shared-element target for the same program.
            ViewCompat.setTransitionName(imgProgramBackground, "transBG" + program.id)
            ViewCompat.setTransitionName(imgProgramTitle, "transFG" + program.id)
        }
    }
}
