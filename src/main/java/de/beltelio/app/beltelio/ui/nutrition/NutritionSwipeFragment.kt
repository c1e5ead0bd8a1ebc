/*
 * Shows one nutrition card page built entirely from a parcelled NutritionData taken from the
 * fragment arguments. That data picks the theme for the shell layout, the header and content
 * layouts inflated into it, the colors, and the images Glide loads. onCreate unpacks the data, so
 * it must run before onCreateView and onViewCreated, which both read it. Views are bound at the
 * end of onCreateView, and the Glide loads are cleared in onDestroyView.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.LayoutRes
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v4.widget.NestedScrollView
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.ui.base.BaseFragment

import kotlin.jvm.JvmStatic

open class NutritionSwipeFragment : BaseFragment<NutritionActivity>() {

    @BindView(R.id.appbar) lateinit var appbar: AppBarLayout
    @BindView(R.id.img_background) lateinit var imgBackground: ImageView
    @BindView(R.id.img_header_background) lateinit var imgHeaderBackground: ImageView
    @BindView(R.id.view_gradient) lateinit var viewGradient: View
    @BindDimen(R.dimen.spacing_120) @JvmField var imageOffset: Int = 0

    private lateinit var nutritionData: NutritionData

    @get:LayoutRes
    override val viewLayoutId: Int
        get() = R.layout.fragment_nutrition_swipe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps the unpacked nutritionData across configuration changes,
        // because onCreate is not run again when the activity is recreated.
        retainInstance = true
        // If the arguments hold no parcel, nutritionData stays unset and the first read in
        // onCreateView throws; newInstance always puts the parcel in.
        val parcel = arguments?.getParcelable<Parcelable>(ARG_NUTRITION_DATA)
        parcel?.let {
            nutritionData = NutritionData.unparcel(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the shell layout goes through the themed inflater; the header and content layouts
        // below use the plain inflater passed in.
        val themeContext = ContextThemeWrapper(context, nutritionData.themeResId)
        val themedInflater = LayoutInflater.from(themeContext)
        val view = themedInflater.inflate(viewLayoutId, container, false)

        val headerViewGroup = view.findViewById<ViewGroup>(R.id.layout_header)
        // With a root and no attach flag, the header layout is attached straight into
        // layout_header.
        inflater.inflate(nutritionData.layoutHeaderResId, headerViewGroup)

        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        // The content is inflated without attaching, so it takes its layout params from the scroll
        // view, and is then added as the scroll view's single child.
        val contentView = inflater.inflate(nutritionData.layoutResId, scrollView, false)
        scrollView.addView(contentView)
        // Binding runs after the header and content are in place, so ids inside those layouts
        // resolve as well.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card color fills the background view while the image is still loading.
        imgBackground.setBackgroundResource(nutritionData.colorResId)
        GlideApp.with(context!!)
                .load(nutritionData.imageResId)
                .into(imgBackground)

        imgHeaderBackground.setTag(R.id.tag_transition, "transition_show")
        // Tablets get imageTabletResId in the header; other devices get imageHeaderResId.
        val image = if (isTablet) nutritionData.imageTabletResId else nutritionData.imageHeaderResId
        GlideApp.with(context!!).load(image).into(imgHeaderBackground)

        // gradient
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(ContextCompat.getColor(view.context, nutritionData.colorResId), ContextCompat.getColor(view.context, android.R.color.transparent)))
        // The gradient runs from the card color at the top to transparent at the bottom.
        viewGradient.background = gd

        controller?.let {
            // Only the page matching the activity's cardTabPosition gets transition names, so only
            // that page takes part in the shared-element transition.
            if (it.cardTabPosition == nutritionData.position) {
                ViewCompat.setTransitionName(imgBackground, nutritionData.transitionName)
                ViewCompat.setTransitionName(imgHeaderBackground, nutritionData.headerTransitionName)
            }
        }
    }

    override fun onDestroyView() {
        // Clearing before super stops pending loads and releases the images while the views still
        // exist.
        GlideApp.with(context!!).clear(imgBackground)
        GlideApp.with(context!!).clear(imgHeaderBackground)

        super.onDestroyView()
    }

    companion object {
        const val ARG_NUTRITION_DATA = "nutrition_data"

        @JvmStatic
        fun newInstance(nutritionData: NutritionData): NutritionSwipeFragment {

            val fragment = NutritionSwipeFragment()
            val args = Bundle(1)
            args.putParcelable(ARG_NUTRITION_DATA, nutritionData.parcel())
            fragment.arguments = args
            return fragment
        }
    }
}
