package de.beltelio.app.beltelio.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * The bar of the older recipe detail that shows how many fists of one nutrient a serving holds
 * (written from FistsElement and item_recipe_fists): a rating bar that only displays its value.
 */
class FistsBarView(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs) {
    init {
        setIsIndicator(true)
    }
}
