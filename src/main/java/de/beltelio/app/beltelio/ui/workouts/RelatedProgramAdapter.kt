/*
 * Shows related programs as coloured cards with a title image, and puts a lock icon on a card when
 * the user lacks premium and the program is not in one of their plans. Premium status and the ids
 * of active programs are read once, when the adapter is built. A card click goes to the listener,
 * which is told apart whether the program is already active. Each holder keeps the position from
 * its last bind so its click handler can look up the matching program.
 */
package de.beltelio.app.beltelio.ui.workouts

import android.graphics.Color
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseListAdapter
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.programs.ProgramAdapter
import de.beltelio.app.beltelio.util.helper.ImageHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.program.ProgramV1Dto

class RelatedProgramAdapter(programs: List<ProgramV1Dto>) : BaseListAdapter<ProgramV1Dto>(programs) {
    /**
     * This is read only once, so a later premium change shows up only in a newly built adapter.
     */
    private val isPremium = ServiceLocator.accountManager.isPremium()
    var onProgramClickListener: ProgramAdapter.ProgramClickListener? = null
    val activeProgramsIds = mutableListOf<Long>()

    init {
        // If there are no plans, the list stays empty and every program counts as inactive.
        ServiceLocator.planManager.plans?.let { plans -> plans.forEach { activeProgramsIds.add(it.programId) } }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ProgramV1Dto> =
            RelatedProgramViewHolder(parent)

    inner class RelatedProgramViewHolder(parent: ViewGroup) : BaseViewHolder<ProgramV1Dto>(parent, R.layout.item_related_program) {
        @BindView(R.id.cardview_program) lateinit var cardView: CardView
        @BindView(R.id.img_program_background) lateinit var background: ImageView
        @BindView(R.id.img_lock) lateinit var imgLock: ImageView

        // The click handler uses this value, so it is only meaningful after `bindData` has run.
        internal var position = 0

        init {
            cardView.setOnClickListener {
                // Without a listener, a click does nothing.
                onProgramClickListener?.let {
                    val data = data[position]
                    if (activeProgramsIds.contains(data.id)) {
                        onProgramClickListener?.onActiveProgramClicked()
                    } else {
                        onProgramClickListener?.onProgramClicked(position, this)
                    }
                }
            }
        }

        override fun bindData(program: ProgramV1Dto, position: Int) {
            this.position = position
            val config = program.mobileConfig
            // The config stores the colour without '#', so "FF8800" becomes "#FF8800".
            // `parseColor` throws on malformed input.
            val backgroundColor = Color.parseColor("#" + config.backgroundColor)
            cardView.setCardBackgroundColor(backgroundColor)
            GlideApp
                    .with(App.context)
                    .load(ImageHelper.getTitleTextUrl(program.imageUrl))
                    .fitCenter()
                    .into(background)
            // The lock is hidden first because holders are reused, and a lock shown for an earlier
            // row would otherwise stay visible.
            imgLock.visibility = View.GONE
            // The lock is shown only when both conditions hold: the user is not premium and the
            // program is not active.
            if (!isPremium && !activeProgramsIds.contains(program.id)) {
                val lockDrawable = Draw.loadVector(R.drawable.ic_lock_black).colorRes(R.color.white)
                lockDrawable.into(imgLock)
                imgLock.visibility = View.VISIBLE
            }
        }
    }
}
