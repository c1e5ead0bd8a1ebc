/*
 * Supplies the pager with one fragment per NutritionData entry, picking the active card or the
 * regular card fragment by view type and caching each fragment once built.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.SparseArray

/**
 * Can show either [NutritionCardFragment] or [NutritionCardActiveFragment]
 */
class NutritionCardTabAdapter(
    childFragmentManager: FragmentManager,
    private val nutritionData: List<NutritionData>?) :
        FragmentStatePagerAdapter(childFragmentManager) {

    /**
     * Keyed by page position, so a later getItem for the same position returns the same instance
     * instead of building another.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment {
        if (fragments[position] == null) {
            val data = nutritionData?.get(position) ?: return fragments[position]
            if (data.viewType == NutritionData.VT_ACTIVE_NUTRITION) {
                // put active card fragment here
                fragments.put(position, NutritionCardActiveFragment())
            } else {
                // The page number passed is position + 1, so position 0 is passed as 1.
                fragments.put(position, NutritionCardFragment.newInstance(data, position + 1))
            }
        }

        return fragments[position]
    }

    /**
     * A null list gives zero pages, so the pager has no position to request from getItem.
     */
    override fun getCount() = nutritionData?.size ?: 0

    override fun getPageTitle(position: Int) = ""
}
