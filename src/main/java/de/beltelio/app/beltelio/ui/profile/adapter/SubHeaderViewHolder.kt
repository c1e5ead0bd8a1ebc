/*
 * Shows a sub-header row whose only view, the title text, is set from the item; a null item keeps
 * the title from the item previously bound to this recycled holder.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData

class SubHeaderViewHolder(view: ViewGroup) : ProfileCardViewHolder(view, R.layout.item_profile_sub_header) {
    @BindView(R.id.title)
    lateinit var title: TextView

    override fun bindData(data: ProfileData?, position: Int) {
        data?.run { title.text = data.getTitle(itemView.context) }
    }
}
