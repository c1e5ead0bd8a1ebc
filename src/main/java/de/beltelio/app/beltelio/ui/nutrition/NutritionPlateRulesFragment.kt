/*
 * Shows three horizontal image carousels of plate and snack pictures, plus three text links that
 * open a nutrition PDF in an external viewer. onCreate builds one NutritionImageAdapter per
 * carousel from a fixed list of drawables. onViewCreated computes the shared side margin, attaches
 * the adapters and layout managers, and gives each PDF link a download icon and a click handler.
 * Each view holder reads the margin and isTablet when it binds, so onViewCreated must set the
 * margin before any item is bound.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.BindViews
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter
import de.beltelio.app.beltelio.util.Memory
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection
import kotlin.jvm.JvmStatic

class NutritionPlateRulesFragment: NutritionSwipeFragment() {
    @BindDimen(R.dimen.tablet_centered_content_width) @JvmField var contentWidth: Int = 0
    @BindView(R.id.list_balanced_plate) lateinit var listBalancedPlate: RecyclerView
    @BindView(R.id.list_light_plate) lateinit var listLightPlate: RecyclerView
    @BindView(R.id.list_snack) lateinit var listSnack: RecyclerView
    @BindViews(R.id.txt_pdf_standard, R.id.txt_pdf_vegetarian, R.id.txt_pdf_vegan) lateinit var pdfTextViews: Array<TextView>

    private lateinit var balancedPlateAdapter: NutritionImageAdapter
    private lateinit var lightPlateAdapter: NutritionImageAdapter
    private lateinit var snackAdapter: NutritionImageAdapter

    companion object {
        private const val PDF_URL = "http://nutrition-cdn.example/static/nutritionInfo/"
        private const val MOBILE_SUFFIX = "_mb"
        /**
         * Kept in the companion, so every instance shares it; onViewCreated writes it and
         * NutritionImageViewHolder.bindData reads it.
         */
        private var marginSize = 0

        @JvmStatic
        fun newInstance(nutritionData: NutritionData): NutritionPlateRulesFragment {
            val fragment = NutritionPlateRulesFragment()
            val args = Bundle(1)
            // Stores the parcelled data under the "nutrition_data" key in a bundle sized for that
            // one entry.
            args.putParcelable("nutrition_data", nutritionData.parcel())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        balancedPlateAdapter = NutritionImageAdapter(listOf(
                R.drawable.nutrition_plate_01,
                R.drawable.nutrition_plate_02,
                R.drawable.nutrition_plate_03))
        lightPlateAdapter = NutritionImageAdapter(listOf(
                R.drawable.nutrition_plate_04,
                R.drawable.nutrition_plate_05,
                R.drawable.nutrition_plate_06))
        snackAdapter = NutritionImageAdapter(listOf(
                R.drawable.nutrition_snack_01,
                R.drawable.nutrition_snack_02,
                R.drawable.nutrition_snack_03))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Side margin that centres the content column on wide screens
        marginSize = ((controller?.getScreenWidth() ?: 0) - contentWidth) / 2
        listBalancedPlate.setItemViewCacheSize(Memory.getRecyclerCacheSize())
        listBalancedPlate.adapter = balancedPlateAdapter
        listBalancedPlate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listLightPlate.setItemViewCacheSize(Memory.getRecyclerCacheSize())
        listLightPlate.adapter = lightPlateAdapter
        listLightPlate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listSnack.setItemViewCacheSize(Memory.getRecyclerCacheSize())
        listSnack.adapter = snackAdapter
        listSnack.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The three views are the standard, vegetarian and vegan links, and each gets the same
        // left icon and handler.
        pdfTextViews.forEach {
            Draw.loadVector(R.drawable.ic_download).colorRes(R.color.darkText)
                    .direction(DrawableDirection.LEFT).into(it)
            it.setOnClickListener { downloadPdf(it) }
        }
    }

    private fun downloadPdf(view: View) {
        // Any id other than the vegan or vegetarian link, including the standard one, falls
        // through to the plain name.
        val pdfName = when(view.id) {
            R.id.txt_pdf_vegan -> "foodliste_vegan"
            R.id.txt_pdf_vegetarian -> "foodliste_veggie"
            else -> "foodliste"
        }
        // Example: the vegan link on a phone gives PDF_URL + "foodliste_vegan_mb.pdf", and on a
        // tablet it gives PDF_URL + "foodliste_vegan.pdf".
        val pdfUrl = "$PDF_URL$pdfName${if (isTablet) "" else MOBILE_SUFFIX}.pdf"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(pdfUrl)
        startActivity(intent)
    }

    /**
     * Serves a fixed list of drawable ids, one image per row.
     */
    inner class NutritionImageAdapter(private val data: List<Int>):
            ListAdapter<BaseViewHolder<Int>>() {

        /**
         * The holder receives the list size so that bindData can recognise the last position.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Int> = NutritionImageViewHolder(parent, R.layout.item_nutrition_image, data.size)

        override fun onBindViewHolder(holder: BaseViewHolder<Int>, position: Int) = holder.bindData(data[position], position)

        override fun getItemCount(): Int = data.size

    }

    inner class NutritionImageViewHolder(
            parent: ViewGroup,
            @LayoutRes resource: Int,
            private val dataSize: Int): BaseViewHolder<Int>(parent, resource) {
        @BindView(R.id.img_plate_rules) var imageView: ImageView? = null

        override fun bindData(@DrawableRes drawableResId: Int, position: Int) {
            GlideApp.with(itemView.context).load(drawableResId).into(imageView!!)
            // On tablets the first and last items get the centring margin
            if (isTablet && (position == 0 || position == dataSize-1)) {
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                when(position) {
                    0 -> layoutParams.marginStart = marginSize
                    else -> layoutParams.marginEnd = marginSize
                }
                // The params are assigned back so the view picks up the new margins.
                itemView.layoutParams = layoutParams
            }
        }
    }

}
