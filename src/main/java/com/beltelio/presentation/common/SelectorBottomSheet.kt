/*
 * Shows a bottom sheet with a title and one text row per item, and marks the row at selectedIndex
 * with an end check icon. Tapping a row reports its index and dismisses the sheet. After
 * setContentView, the sheet container becomes the view's parent, which is widened on tablets and
 * controls the peek height.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import de.beltelio.app.beltelio.R

class SelectorBottomSheet constructor(
    context: Context,
    @StringRes titleRes: Int,
    items: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit
) : BottomSheetDialog(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = window!!.decorView.rootView
        // Inflating against the decor root with attachToRoot false gives the layout params from
        // that root without attaching the view.
        val view = inflater.inflate(
            R.layout.view_selector_bottom_sheet,
            rootView as ViewGroup,
            false

        ) as ViewGroup
        view.findViewById<TextView>(R.id.txtTitle).setText(titleRes)

        // Populate the list
        items.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_selector_bottom_sheet, view, false)
            val tvItem = itemView as TextView
            tvItem.text = item
            // An index outside items marks no row.
            if (index == selectedIndex) {
                // show a check mark on the item
                Draw.loadVector(R.drawable.ic_check)
                    .colorRes(R.color.primary03).direction(DrawableDirection.END).into(tvItem)
            }
            tvItem.setOnClickListener {
                onSelected(index)
                dismiss()
            }
            view.addView(tvItem)
        }
        setContentView(view)

        if (context.deviceIsTablet) {
            // view.parent is set only once setContentView has placed the view inside the sheet, so
            // this step must come after that call.
            getParentView(view).layoutParams.width = view.dimen(com.beltelio.shared.R.dimen.tablet_centered_content_width)
        }

        val behavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(getParentView(view))
        // view.height is 0 until layout, so the peek height is set on show, which lets the
        // collapsed sheet display all of its content.
        setOnShowListener { behavior.peekHeight = view.height }
    }

    private fun getParentView(view: View): View {
        return view.parent as View
    }

}
