/*
 * Chooses one of four leanback presenters for each Action based on which of its icon, label1 and
 * label2 are present. Each presenter inflates a leanback action layout and binds the action into a
 * Button or ImageButton. getPresenter does the choosing, and getPresenters exposes all four in a
 * fixed order. View holders keep the bound Action and the parent's layout direction captured when
 * they are created, and that direction decides which side of the text the icon is drawn on.
 * Unbinding drops the Action reference; the two-line presenter also resets the drawables and
 * padding that its bind changes.
 */
package com.beltelio.presentation.common

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton

import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import de.beltelio.app.beltelio.R

/**
 * A PresenterSelector class which creates a view holder of appropriate type based on the properties
 * of Action.
 */
@Deprecated("Use ActionItemPresenter")
class CustomActionPresenter : PresenterSelector() {

    private val mOneLineActionPresenter: Presenter = OneLineActionPresenter()
    private val mIconOneLineActionPresenter: Presenter = IconOneLineActionPresenter()
    private val mIconActionPresenter: Presenter = IconActionPresenter()
    private val mTwoLineActionPresenter: Presenter = TwoLineActionPresenter()
    private val mPresenters: Array<Presenter?>

    init {
        // One slot for each of the four presenter fields; getPresenters returns this array itself.
        mPresenters = arrayOfNulls(4)
        mPresenters[0] = mOneLineActionPresenter
        mPresenters[1] = mTwoLineActionPresenter
        mPresenters[2] = mIconActionPresenter
        mPresenters[3] = mIconOneLineActionPresenter
    }

    /**
     * Shows label1 only; any icon and label2 are ignored.
     */
    inner class OneLineActionPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.lb_action_1_line, parent, false)
            // The parent's layout direction is read once here and kept in the holder for every
            // later bind.
            return ActionViewHolder(view, parent.layoutDirection)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            val action = item as Action
            val vh = viewHolder as ActionViewHolder
            vh.mAction = action
            vh.mButton.text = action.label1
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            val vh: ActionBaseViewHolder = viewHolder as ActionBaseViewHolder
            vh.mAction = null
        }
    }

    /**
     * Shows only the icon; the labels are not bound.
     */
    inner class IconActionPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.lb_action_icon, parent, false)
            return ActionImageViewHolder(view, parent.layoutDirection)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            val action = item as Action
            val vh: ActionImageViewHolder = viewHolder as ActionImageViewHolder
            val icon = action.icon
            vh.mAction = action
            vh.mButton.setImageDrawable(icon)
        }

        /**
         * The as? cast makes this a no-op when the holder is of another type, instead of throwing.
         */
        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            (viewHolder as? ActionImageViewHolder)?.mAction = null
        }
    }

    inner class IconOneLineActionPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.lb_action_1_line, parent, false)
            return ActionViewHolder(view, parent.layoutDirection)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            val action = item as Action
            val vh = viewHolder as ActionViewHolder
            vh.mAction = action
            vh.mButton.text = action.label1
            val icon = action.icon
            // In right-to-left layouts the icon goes in the right-hand drawable slot so it still
            // sits at the start of the text.
            if (vh.mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)

            } else {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            val vh: ActionViewHolder = viewHolder as ActionViewHolder
            vh.mAction = null
        }
    }

    inner class TwoLineActionPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.lb_action_2_lines, parent, false)
            return ActionViewHolder(view, parent.layoutDirection)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            val action = item as Action
            val vh: ActionViewHolder = viewHolder as ActionViewHolder
            val icon = action.icon
            vh.mAction = action
            // Icon actions get the dedicated start/end padding; text-only actions get symmetric
            // horizontal padding.
            if (icon != null) {
                val paddingStart = vh.view.resources
                    .getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_start)
                val paddingEnd = vh.view.resources
                    .getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_end)
                vh.view.setPaddingRelative(paddingStart, 0, paddingEnd, 0)
            } else {
                val padding = vh.view.resources
                    .getDimensionPixelSize(R.dimen.lb_action_padding_horizontal)
                vh.view.setPaddingRelative(padding, 0, padding, 0)
            }

            if (vh.mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            } else {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
            val label1 = action.label1
            val label2 = action.label2
            // Label cases: "" and "B" shows "B"; "A" and null shows "A"; "A" and "B" shows "A" and
            // "B" on two lines.
            if (label1.isNullOrEmpty()) {
                vh.mButton.text = label2
            } else if (label2.isNullOrEmpty()) {
                vh.mButton.text = label1
            } else {
                val label: String = listOf(label1, label2).joinToString(separator = "\n")
                vh.mButton.text = label
            }
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            val vh: ActionViewHolder = viewHolder as ActionViewHolder
            vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Clears the padding set during bind so a recycled view starts from zero until its
            // next bind.
            vh.view.setPadding(0, 0, 0, 0)
            vh.mAction = null
        }
    }

    open class ActionBaseViewHolder(view: View?, layoutDirection: Int) :
        Presenter.ViewHolder(view) {
        val mLayoutDirection: Int = layoutDirection
        var mAction: Action? = null
    }

    class ActionViewHolder(view: View, layoutDirection: Int) :
        ActionBaseViewHolder(view, layoutDirection) {
        val mButton: Button = view.findViewById(R.id.lb_action_button)
    }

    class ActionImageViewHolder(view: View, layoutDirection: Int) :
        ActionBaseViewHolder(view, layoutDirection) {
        val mButton: ImageButton = view.findViewById(R.id.lb_action_image_button)
    }

    override fun getPresenters(): Array<Presenter?> {
        return mPresenters
    }

    /**
     * Rules are checked in order. No label2 and no icon gives one line, even when label1 is empty.
     * Icon only gives icon. Icon plus label1 gives icon with one line. Every other case, including
     * any action with label2, gives two lines.
     */
    override fun getPresenter(item: Any): Presenter {
        // Throws ClassCastException if the adapter passes anything other than an Action.
        val action = item as Action
        val icon = action.icon
        val hasIcon = icon != null
        val label1 = action.label1
        val emptyLabel1 = label1 == null || label1.isEmpty()
        val label2 = action.label2
        val emptyLabel2 = label2 == null || label2.isEmpty()
        return when {
            emptyLabel2 && !hasIcon -> mOneLineActionPresenter
            emptyLabel1 && emptyLabel2 && hasIcon -> mIconActionPresenter
            !emptyLabel1 && emptyLabel2 && hasIcon -> mIconOneLineActionPresenter
            else -> mTwoLineActionPresenter
        }
    }
}
