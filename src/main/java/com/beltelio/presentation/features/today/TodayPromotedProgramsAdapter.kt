/*
 * Shows promoted programs as fixed-size, clickable cards in a list. Assigning `data` replaces the
 * list and redraws every row. Each `ProgramViewHolder` sets its card size once in `init`.
 * `bindData` then fills the accent colour, lock icon, Glide-loaded title and background images,
 * the goal and duration text, and transition names keyed by the program id. A tap passes the bound
 * program to `clickListener`.
 */
package com.beltelio.presentation.features.today

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.beltelio.core.extensions.toColorInteger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import com.beltelio.presentation.common.resources.drawable.Draw

import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR

import beltelio.rest.dto.v1.program.ProgramV1Dto

class TodayPromotedProgramsAdapter(
    private val cardWidth: Int,
    private val clickListener: (ProgramV1Dto) -> Unit,
) : ListAdapter<ProgramV1Dto, LegacyViewHolder<ProgramV1Dto>>() {
    /**
     * Premium status is read once, when the adapter is built, so a later change in account status
     * alters lock icons only on a new adapter.
     */
    private val isPremium = App.instance.injection.accountManager.isPremium()

    /**
     * Every assignment, even of an equal list, refreshes all rows because there is no item
     * diffing.
     */
    var data: List<ProgramV1Dto> = emptyList()
        set(value) {
            field = value
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

    inner class ProgramViewHolder(parent: ViewGroup) :
        LegacyViewHolder<ProgramV1Dto>(parent, R.layout.dashboard_item_program) {
        init {
            // A card width of 0 falls back to the default dimension; height keeps a 1.3 aspect ratio
            itemView.layoutParams.apply {
                width = if (cardWidth != 0) cardWidth else itemView.dimen(SharedR.dimen.dashboard_card_width)
                // For example, a card 260 px wide gets a height of 260 / 1.3 = 200 px; fractions
                // are truncated toward zero.
                height = (width / 1.3).toInt()
                // The params are assigned back to the view so that the new size is applied to it.
                itemView.layoutParams = this
            }
        }

        override fun bindData(data: ProgramV1Dto, position: Int) {
            // The listener is replaced on each bind, so a recycled card reports the program it now
            // shows rather than an earlier one.
            itemView.setOnClickListener { clickListener(data) }

            // A null color clears the accent background, so a recycled card does not keep the
            // accent colour it last showed.
            data.color?.let {
                itemView.findViewById<FrameLayout>(R.id.layoutProgramAccentColor)
                    .setBackgroundColor(it.toColorInteger())
            } ?: run {
                itemView.findViewById<FrameLayout>(R.id.layoutProgramAccentColor).background = null
            }

            itemView.findViewById<View>(R.id.viewProgramForeground)
                .setBackgroundColor(itemView.color(R.color.black_10))

            // The lock is visible and its white vector is loaded only for non-premium accounts;
            // premium accounts get GONE, so the icon takes no space.
            itemView.findViewById<ImageView>(R.id.imgLock).apply {
                visibility = if (!isPremium) View.VISIBLE else View.GONE
                if (!isPremium) {
                    Draw.loadVector(R.drawable.ic_lock_black)
                        .colorRes(R.color.white)
                        .into(itemView.findViewById<ImageView>(R.id.imgLock))
                }
            }

            // The title is decoded into a box of titleWidth by titleWidth / 2, for example 200 by
            // 100 px, and `fitCenter` keeps its aspect ratio inside that box; a failed load shows
            // the logo.
            val titleWidth = itemView.dimen(SharedR.dimen.title_text_image)
            Glide.with(itemView.findViewById<ImageView>(R.id.imgTitle))
                .load(data.titleTextUrl)
                .error(SharedR.drawable.ic_beltelio_logo)
                .override(titleWidth, titleWidth / 2)
                .fitCenter()
                .into(itemView.findViewById(R.id.imgTitle))

            // The background is cropped to fill the card, and a failed load falls back to a
            // transparent system drawable.
            Glide.with(itemView.findViewById<ImageView>(R.id.imgProgramBackground))
                .load(data.titleImageUrl)
                .error(android.R.drawable.screen_background_light_transparent)
                .centerCrop()
                .into(itemView.findViewById(R.id.imgProgramBackground))

            // For a goal named Strength lasting 8 weeks, this gives "Strength / 8 " followed by
            // the plural string chosen for the count 8; the system locale formats the number.
            val infoText = String.format(
                App.systemLocale,
                "%s / %d %s",
                data.goal.name,
                data.durationWeeks,
                itemView.resources.getQuantityString(SharedR.plurals.weeks, data.durationWeeks),
            )
            itemView.findViewById<TextView>(R.id.txtMoreInfo).text = infoText

            itemView.findViewById<ImageView>(R.id.imgProgramBackground).apply {
                // The prefixes transBG, transFG and trans keep the three shared-element names of
                // one card distinct, and the id keeps them distinct across cards; `!!` throws if a
                // program has no id.
                ViewCompat.setTransitionName(this, "transBG${data.id!!}")
            }
            itemView.findViewById<ImageView>(R.id.imgTitle).apply {
                ViewCompat.setTransitionName(this, "transFG${data.id!!}")
            }
            itemView.findViewById<FrameLayout>(R.id.layoutProgramAccentColor).apply {
                ViewCompat.setTransitionName(this, "trans${data.id!!}")
            }
        }
    }

    /**
     * There is one view type, so every row uses the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegacyViewHolder<ProgramV1Dto> =
        ProgramViewHolder(parent)

    override fun getItemCount(): Int = data.size

    /**
     * The position indexes `data` directly, which relies on `getItemCount` reporting the same
     * list's size.
     */
    override fun onBindViewHolder(holder: LegacyViewHolder<ProgramV1Dto>, position: Int) =
        holder.bindData(data[position], position)
}
