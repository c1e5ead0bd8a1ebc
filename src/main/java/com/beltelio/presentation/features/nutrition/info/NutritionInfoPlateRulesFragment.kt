/*
 * Shows a nutrition info page with three horizontal image carousels (balanced plate, light plate,
 * snack) and three text links that open a food list PDF for a diet type. The adapters are built in
 * onCreate from fixed drawable lists and attached in onViewCreated, once the included layout has
 * been bound. setupUi also computes marginSize, which lives in the companion object, so all
 * instances and all their view holders share one value. setupUi writes marginSize before attaching
 * any adapter, so holders bound afterwards read the current value. Each PDF link builds a URL from
 * a string resource plus a diet keyword and opens it with a view intent.
 */
package com.beltelio.presentation.features.nutrition.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.lists.InflatedViewHolder.BindingViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.nutrition.NutritionInfoCardData
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.IncludeNutritionPlateRulesBinding
import de.beltelio.app.beltelio.databinding.ItemNutritionImageBinding

class NutritionInfoPlateRulesFragment : NutritionInfoFragment() {
    /**
     * These are lateinit and are assigned in onCreate, which runs before onViewCreated reads them
     * in setupUi.
     */
    private lateinit var balancedPlateAdapter: NutritionImageAdapter
    private lateinit var lightPlateAdapter: NutritionImageAdapter
    private lateinit var snackAdapter: NutritionImageAdapter

    /**
     * Holds a fixed list of drawable resource ids, and each holder it creates is given the list
     * size so it can recognise the last position.
     */
    inner class NutritionImageAdapter(private val data: List<Int>) :
        ListAdapter<Int, InflatedViewHolder<Int>>() {

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: InflatedViewHolder<Int>, position: Int) {
            // Passes the position along with the drawable id so the holder can treat the first and
            // last items differently.
            holder.bindData(data[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder<Int> {
            // With three drawables, dataSize is 3, so the holder treats position 2 as the last
            // item.
            return NutritionImageViewHolder(parent, data.size)
        }
    }

    inner class NutritionImageViewHolder(
        parent: ViewGroup,
        private val dataSize: Int
    ) : BindingViewHolder<Int, ItemNutritionImageBinding>(
        parent,
        ItemNutritionImageBinding::inflate
    ) {

        /**
         * On tablets, the first item gets a start margin and the last an end margin of marginSize,
         * and the middle items get none. With a single item, position 0 takes the start branch
         * only, so it gets no end margin.
         */
        override fun bindData(data: Int) {
            itemView.let {
                Glide.with(it.context).load(data).into(binding.imgPlateRules)
                // Add some margin to the positions of the RecyclerView only in tablets, so the content is centered
                if (it.deviceIsTablet && (position == 0 || position == dataSize - 1)) {
                    (it.layoutParams as RecyclerView.LayoutParams).let { params ->
                        // Add margin to the start or the end
                        if (position == 0) {
                            params.marginStart = marginSize
                        } else {
                            params.marginEnd = marginSize
                        }
                        // Assigning the params back makes the view request a layout, so the
                        // changed margin takes effect.
                        it.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * The adapters are built once per fragment instance, so the same adapter objects are
     * reattached if the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        balancedPlateAdapter = NutritionImageAdapter(
            listOf(
                R.drawable.nutrition_plate_01,
                R.drawable.nutrition_plate_02,
                R.drawable.nutrition_plate_03
            )
        )
        lightPlateAdapter = NutritionImageAdapter(
            listOf(
                R.drawable.nutrition_plate_04,
                R.drawable.nutrition_plate_05,
                R.drawable.nutrition_plate_06
            )
        )
        snackAdapter = NutritionImageAdapter(
            listOf(
                R.drawable.nutrition_snack_01,
                R.drawable.nutrition_snack_02,
                R.drawable.nutrition_snack_03
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding wraps the included plate-rules layout, which is found by id inside the
        // fragment's view.
        val binding = IncludeNutritionPlateRulesBinding.bind(view.findViewById(R.id.layoutNutritionPlateRules))
        binding.setupUi()
    }

    private fun IncludeNutritionPlateRulesBinding.setupUi() {
        val tabletCenteredWidth =
            dimen(com.beltelio.shared.R.dimen.tablet_centered_content_width)
        val txtPdfList = listOf(txtPdfStandard, txtPdfVegetarian, txtPdfVegan)
        // Half of the space left beside the centred content width, for example (1280 - 800) / 2 =
        // 240. It is computed on phones too, but only tablet holders apply it.
        marginSize = (DeviceProperties.screenWidth - tabletCenteredWidth
                ) / 2

        listBalancedPlate.adapter = balancedPlateAdapter
        // Each carousel scrolls horizontally and is not reversed.
        listBalancedPlate.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        listLightPlate.adapter = lightPlateAdapter
        listLightPlate.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        listSnack.adapter = snackAdapter
        listSnack.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // All three links get the same tinted download icon at their start and the same click
        // handler, which tells them apart by view id.
        txtPdfList.forEach {
            Draw.loadVector(com.beltelio.shared.R.drawable.ic_download)
                .colorRes(de.beltelio.app.beltelio.R.color.gray_dark)
                .direction(DrawableDirection.START)
                .into(it)
            it.setOnClickListener(::downloadPdf)
        }
    }

    /**
     * Opens the food list PDF link for the diet type of the clicked view
     */
    private fun downloadPdf(view: View) {
        // The resource is a format string that takes the diet keyword. txtPdfStandard, and any
        // other id, falls through to "general".
        val redirectUrl = requireContext().getString(
            com.beltelio.shared.R.string.nutrition_food_list_link,
            when (view.id) {
                R.id.txtPdfVegan -> "vegan"
                R.id.txtPdfVegetarian -> "vegetarian"
                else -> "general"
            }
        )
        // An ACTION_VIEW intent with the parsed URI lets the system choose an app to open the
        // link.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(redirectUrl)
        startActivity(intent)
    }

    companion object {
        /**
         * This is shared across all instances of the fragment. It starts at 0 until setupUi runs,
         * and every image holder reads it when applying tablet margins.
         */
        private var marginSize = 0

        /**
         * Puts the card data in a one-entry arguments bundle under the key "ARG_NUTRITION_DATA".
         */
        fun newInstance(
            nutritionInfoCardData: NutritionInfoCardData
        ): NutritionInfoPlateRulesFragment {
            return NutritionInfoPlateRulesFragment()
                .also {
                    it.arguments = Bundle(1).apply {
                        putParcelable(
                            "ARG_NUTRITION_DATA",
                            nutritionInfoCardData
                        )
                    }
                }
        }
    }

}
