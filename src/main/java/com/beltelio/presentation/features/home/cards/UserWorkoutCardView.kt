/*
 * A TV card view that shows one user workout: a header date badge, a "done" title, a program
 * title, a workout title, a lock icon, a main image and a description. A presenter fills it
 * through the setters, and the visibility getters read the current state back. Selection shows the
 * description and updates the background through the base class, except while the card is marked
 * as a placeholder.
 */
package com.beltelio.presentation.features.home.cards

import android.content.Context
import android.graphics.drawable.Drawable
import com.beltelio.presentation.features.base.FocusableBaseCardView
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardUserWorkoutBinding

class UserWorkoutCardView(context: Context) : FocusableBaseCardView(context) {
    /**
     * While true, selection changes leave the background and description untouched. Presenters
     * reset it to false before binding real data.
     */
    var isPlaceholder = false
    /**
     * Property initializers run after the superclass constructor, so the view with this root id
     * must already be in the hierarchy at that point.
     */
    val binding = TvCardUserWorkoutBinding.bind(findViewById(R.id.layoutRootUserWorkoutCardTv))


    override fun getLayoutResId(): Int {
        return R.layout.tv_card_user_workout
    }

    override fun setTextColor(textColor: Int) {
        binding.txtWorkoutTitle.setTextColor(textColor)
    }

    override fun updateCardBackgroundColor(selected: Boolean) {
        // Placeholder cards ignore selection entirely, including the base class background update.
        if (isPlaceholder) return
        super.updateCardBackgroundColor(selected)
        // The description only shows on the selected card. Selecting it gives VISIBLE, and
        // deselecting it gives GONE, which also frees its layout space.
        binding.txtWorkoutDescription.visibility = if (selected) VISIBLE else GONE
    }

    fun setHeader(title: String) {
        binding.txtHeader.text = title

    }

    fun setHeaderTitle(title: String) {
        binding.txtHeaderTitle.text = title
    }

    fun isHeaderTitleVisible(): Boolean {
        return binding.txtHeaderTitle.visibility == VISIBLE
    }

    fun setHeaderTitleVisible(visible: Boolean) {
        binding.txtHeaderTitle.visibility = if (visible) VISIBLE else GONE
    }

    fun isHeaderVisible(): Boolean {
        return binding.txtHeader.visibility == VISIBLE
    }

    fun setHeaderVisible(visible: Boolean) {
        binding.txtHeader.visibility = if (visible) VISIBLE else GONE

    }

    fun isLockImageVisible(): Boolean {
        return binding.imgLock.visibility == VISIBLE
    }

    fun setLockImageVisible(visible: Boolean) {
        binding.imgLock.visibility = if (visible) VISIBLE else GONE
    }

    fun setMainImage(drawable: Drawable?) {
        binding.imgMain.setImageDrawable(drawable)
    }

    fun setProgramTitle(title: String) {
        binding.txtProgramTitle.text = title
    }

    fun isProgramTitleVisible(): Boolean {
        return binding.txtProgramTitle.visibility == VISIBLE
    }

    fun setProgramTitleVisible(visible: Boolean) {
        binding.txtProgramTitle.visibility = if (visible) VISIBLE else GONE
    }

    fun setWorkoutTitle(title: String) {
        binding.txtWorkoutTitle.text = title
    }

    fun setWorkoutDescription(text: String) {
        binding.txtWorkoutDescription.text = text
    }

    /**
     * Returning false tells the framework the content does not overlap, so alpha can be applied
     * without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
