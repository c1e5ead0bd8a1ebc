/*
 * Shows the profile header totals for programs, workouts and burnt calories. The calories block is
 * shown only while the account allows storing vital data; otherwise its divider and layout are set
 * to GONE.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataHeader
import de.beltelio.app.beltelio.service.ServiceLocator

class HeaderCardViewHolder(view: ViewGroup) : ProfileCardViewHolder(view, R.layout.item_profile_header) {

  @BindView(R.id.totalPrograms)
  lateinit var programs: TextView
  @BindView(R.id.totalWorkouts)
  lateinit var workouts: TextView
  @BindView(R.id.totalCalories)
  lateinit var calories: TextView
  @BindView(R.id.viewCaloriesDivider)
  lateinit var viewCaloriesDivider: View
  @BindView(R.id.layoutTotalCalories)
  lateinit var layoutTotalCalories: LinearLayout

  override fun bindData(data: ProfileData?, position: Int) {
    // The cast is nullable, so null data leaves all views untouched, while a non-null item of
    // another type throws.
    val header = data as ProfileDataHeader?
    if (header != null) {
      if (ServiceLocator.accountManager.storeVitalDataAllowed()) {
        // The calories value is only filled in when vital data may be stored.
        calories.text = header.totalCaloriesBurnt
      } else {
        viewCaloriesDivider.visibility = View.GONE
        layoutTotalCalories.visibility = View.GONE
      }
      workouts.text = header.totalWorkouts
      programs.text = header.totalPrograms
    }
  }
}
