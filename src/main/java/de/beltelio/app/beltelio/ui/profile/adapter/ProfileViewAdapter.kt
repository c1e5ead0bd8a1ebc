/*
 * Feeds a RecyclerView with profile cards built from a list of ProfileData. Each item's view type
 * picks one of four holder classes, and ButterKnife then fills that holder's bound views. After
 * that, bindData receives the item and its position. Replacing the list refreshes every row, and
 * the callbacks are handed only to the vital and fitness-check holders.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import butterknife.ButterKnife

import de.beltelio.app.beltelio.components.provider.vitals.ProfileData

class ProfileViewAdapter(profileData: List<ProfileData>?, private val callBacks: ProfileCardsCallbacks) : RecyclerView.Adapter<ProfileCardViewHolder>() {
    /**
     * Any assignment, including null, redraws all rows; a null list counts as zero items.
     */
    var data: List<ProfileData>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigns through the setter, so the constructor list also triggers notifyDataSetChanged.
     */
    init {
        this.data = profileData
    }

    // Items without data fall back to the vital card type
    override fun getItemViewType(position: Int): Int = data?.getOrNull(position)?.viewType ?: 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileCardViewHolder {
        val viewHolder = when (viewType) {
            0 -> HeaderCardViewHolder(parent)
            1 -> VitalCardViewHolder(parent, callBacks)
            2 -> FitnessCheckCardViewHolder(parent, callBacks)
            3 -> SubHeaderViewHolder(parent)
            else -> null
        } ?: throw IllegalArgumentException("unknown viewtype " + viewType)
        // This fills the holders' lateinit @BindView fields, which would throw if bindData read
        // them before this ran.
        ButterKnife.bind(viewHolder, viewHolder.itemView)
        return viewHolder
    }

    /**
     * A position past the list end binds null, which the holders treat as nothing to draw.
     */
    override fun onBindViewHolder(holder: ProfileCardViewHolder, position: Int) = holder.bindData(data?.getOrNull(position), position)

    override fun getItemCount(): Int = data?.size ?: 0
}
