/*
 * Binds a list of promoted programs to fixed-size dashboard cards. The card width, title image
 * size, screen density and the account's premium flag are read once when the adapter is built, and
 * every ProgramViewHolder it creates shares them. onCreateViewHolder makes a holder that sizes its
 * card in init. onBindViewHolder passes the program at that position to bindData, which colors the
 * card, shows a lock for non-premium accounts, loads the title and background images with Glide,
 * fills the info text and sets transition names keyed by program id. The optional clickListener is
 * attached during binding, so it has to be set before items are bound.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter

import android.content.res.Resources
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter
import de.beltelio.app.beltelio.util.helper.ColorHelper
import de.beltelio.app.beltelio.util.helper.ImageHelper
import de.beltelio.app.beltelio.util.helper.screen.MetricsHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.program.ProgramV1Dto

import java.util.Locale

class PromotedProgramsAdapter(cardWidth: Int, private val data: List<ProgramV1Dto>)
    : ListAdapter<BaseViewHolder<ProgramV1Dto>>() {

    private val density = MetricsHelper.getDensity()
    private val resources: Resources = App.context.resources
    /**
     * A cardWidth of 0 falls back to the dashboard_card_width dimension; any other value,
     * including a negative one, is used as given.
     */
    private val cardWidth: Int = if (0 == cardWidth) resources.getDimensionPixelSize(R.dimen.dashboard_card_width) else cardWidth
    private val programTitleWidth: Int = resources.getDimensionPixelSize(R.dimen.title_text_image)
    /**
     * Premium status is read once here, so a change to the account shows only after a new adapter
     * is built.
     */
    private val isPremium: Boolean = ServiceLocator.accountManager.isPremium()

    /**
     * Receives the bound position and holder. bindData attaches it only while it is non-null.
     */
    var clickListener: ((Int, BaseViewHolder<*>) -> Unit)? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): BaseViewHolder<ProgramV1Dto> {

        return ProgramViewHolder(parent)
    }

    override fun onBindViewHolder(
            holder: BaseViewHolder<ProgramV1Dto>,
            position: Int) {

        holder.bindData(data[position], position)
    }

    override fun getItemCount(): Int {

        return data.size
    }

    inner class ProgramViewHolder
    constructor(parent: ViewGroup) :
            BaseViewHolder<ProgramV1Dto>(parent, R.layout.dashboard_item_program) {

        @BindView(R.id.img_program_background)
        lateinit var imgProgramBackground: ImageView

        @BindView(R.id.view_program_foreground)
        lateinit var viewProgramForeground: View

        @BindView(R.id.img_program_title)
        lateinit var imgProgramTitle: ImageView

        @BindView(R.id.img_lock)
        lateinit var imgLock: ImageView

        @BindView(R.id.txt_more_info)
        lateinit var txtMoreInfo: TextView

        @BindView(R.id.layout_program_accent_color)
        lateinit var layoutProgramAccentColor: FrameLayout

        init {

            val layoutParams = itemView.layoutParams

            layoutParams.width = cardWidth
            // card height follows the width at a fixed aspect ratio
            val factor = 1.3
            // The width is divided as a Double and truncated, so 390 px gives a height of 300 px
            // and 400 px gives 307 px.
            layoutParams.height = (cardWidth / factor).toInt()
            itemView.layoutParams = layoutParams
        }

        override fun bindData(
                program: ProgramV1Dto,
                position: Int) {

            // The position is captured at bind time, so the listener reports the position the
            // holder had when it was last bound.
            clickListener?.let { listener ->

                itemView.setOnClickListener { listener.invoke(position, this) }
            }

            if (null != program.mobileConfig.backgroundColor) {

                val accentColor = ColorHelper.parseColor(program.mobileConfig.backgroundColor)
                layoutProgramAccentColor.setBackgroundColor(accentColor)

                viewProgramForeground.setBackgroundColor(ColorHelper.applyOpacity(accentColor,
                        ColorHelper.Opacity.TWENTY))
            } else {
                layoutProgramAccentColor.background = null
            }

            // The lock is hidden first so that a recycled holder does not keep the previous card's
            // state, and it is shown again only for non-premium accounts.
            imgLock.visibility = View.GONE
            if (!isPremium) {

                Draw.loadVector(R.drawable.ic_lock_black)
                        .colorRes(R.color.white)
                        .into(imgLock)

                imgLock.visibility = View.VISIBLE
            }

            val programTitleUrl = ImageHelper.getTitleTextUrl(program.imageUrl)
            val imageUrl = ImageHelper.getTitleImageUrl(program.imageUrl,
                    density)

            GlideApp.with(App.context)
                    .load(programTitleUrl)
                    .override(programTitleWidth, programTitleWidth / 2)
                    .fitCenter()
                    .into(imgProgramTitle)

            GlideApp.with(App.context)
                    .load(imageUrl)
                    .centerCrop()
                    .into(imgProgramBackground)

            // Builds the goal name, " / ", the week count and the plural form from R.plurals.weeks
            // chosen for that count, formatted with the default locale.
            @Suppress("SpellCheckingInspection") val moreInfo = String.format(Locale.getDefault(),
                    "%s / %d %s",
                    program.goal.name,
                    program.durationWeeks,
                    itemView.resources.getQuantityString(R.plurals.weeks,
                            program.durationWeeks))

            txtMoreInfo.text = moreInfo

            // The three prefixes keep the background, title and accent view names apart within one
            // card, and the program id keeps them apart between cards.
            ViewCompat.setTransitionName(imgProgramBackground,
                    "transBG${program.id!!}")

            ViewCompat.setTransitionName(imgProgramTitle,
                    "transFG${program.id!!}")

            ViewCompat.setTransitionName(layoutProgramAccentColor,
                    "trans${program.id!!}")
        }
    }
}
