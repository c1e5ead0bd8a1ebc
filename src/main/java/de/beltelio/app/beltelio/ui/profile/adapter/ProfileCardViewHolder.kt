/*
 * Base class for the profile card holders. Each subclass passes the layout it needs, and that
 * layout is inflated against the parent's context.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import de.beltelio.app.beltelio.components.provider.vitals.ProfileData

abstract class ProfileCardViewHolder(parent: ViewGroup, viewItemResourceId: Int)
  : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        viewItemResourceId,
        parent, false
    )
) {

  /**
   * Called with a possibly null item and the adapter position; subclasses decide how to handle
   * null.
   */
  abstract fun bindData(data: ProfileData?, position: Int)

}
