/*
 * Shows the tablet list of nutrition cards and opens the detail screen for a tapped card. In
 * onCreate the fragment gets a view model from the host activity, observes its nutrition plan and
 * requests the active plan. Each time a plan arrives it is stored and the adapter is rebuilt from
 * card data that the host prepares from that plan. The adapter picks a start, active or generic
 * card holder by view type. The generic card replaces this fragment with a swipe-tab fragment
 * using two shared images, and fade transitions are set on every resume and cleared before the
 * settings screen opens.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.annotation.TargetApi
import android.arch.lifecycle.Observer
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.transition.ArcMotion
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.TransitionSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter
import de.beltelio.app.beltelio.ui.nutrition.entry.NutritionPlanEntryPointsActivity
import de.beltelio.app.beltelio.ui.nutrition.entry.getColorRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getDrawableRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getZoneDrawableRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getZoneStringRes
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel
import de.beltelio.app.beltelio.util.Memory
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

import kotlin.math.roundToInt

class NutritionTabletFragment : NetworkCallFragment<NutritionActivity>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.list_nutrition_cards)
    lateinit var listNutritionCards: RecyclerView

    /**
     * Assigned in onCreate; every later use of the view model depends on that call.
     */
    private lateinit var nutritionViewModel: NutritionViewModel
    /**
     * Stays null until the first plan emission, so the list shows no rows until then.
     */
    private var adapter: NutritionCardAdapter? = null
    /**
     * Last plan emitted by the view model, which may be null; the active card reads it when it
     * binds.
     */
    private var nutritionPlan: NutritionPlanV1Dto? = null

    /**
     * Set at construction, so the shared-element enter transition is in place before the fragment
     * is added; below Lollipop it stays null.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val enterTransition = TransitionSet()
                    .addTransition(NutritionFadeTransition(LinearInterpolator()))
                    .addTransition(ChangeBounds())
                    .addTransition(ChangeClipBounds())
                    .addTransition(ChangeTransform())
            enterTransition.pathMotion = ArcMotion()
            sharedElementEnterTransition = enterTransition
        } else {
            sharedElementEnterTransition = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so nutritionPlan and adapter persist
        // and onCreate does not run again; onViewCreated attaches the kept adapter to the new
        // RecyclerView.
        retainInstance = true
        ServiceLocator.tracking.trackNutritionInfoCardOverview()

        nutritionViewModel = controller!!.obtainViewModel(NutritionViewModel::class.java)
        nutritionViewModel.nutritionPlan.observe(this, Observer {
            nutritionPlan = it
            refreshUI()
        })
        // Starts loading; the observer above receives the result and calls refreshUI.
        nutritionViewModel.getActiveNutritionPlan()
    }

    /**
     * The host must prepare its card list from the plan before the adapter reads
     * controller.cardsNutritionData; a new adapter is built on every emission.
     */
    private fun refreshUI() {
        controller?.prepareNutritionDataWithStartOrActiveCard(nutritionPlan)
        adapter = NutritionCardAdapter(controller!!.cardsNutritionData)
        listNutritionCards.adapter = adapter
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_nutrition_tablet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        controller?.setSupportActionBar(toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller?.supportActionBar?.setDisplayShowTitleEnabled(false)

        listNutritionCards.setItemViewCacheSize(Memory.getRecyclerCacheSize())
        listNutritionCards.layoutManager = LinearLayoutManager(context)
        // Reattaches the adapter kept from an earlier emission when the view is recreated; it is
        // still null on the first creation.
        listNutritionCards.adapter = adapter
    }

    override fun onDestroyView() {
        // Detaching lets the RecyclerView unregister from the retained adapter, so the adapter
        // holds no link to the destroyed view.
        listNutritionCards.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume because removeTransitions may have cleared them before another
        // screen opened.
        addTransitions()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same 250 ms duration is used for both enter and exit fades.
            val duration: Long = 250
            val fade = Fade().setDuration(duration)
            enterTransition = fade
            exitTransition = Fade().setDuration(duration)
            return
        }
        // Reached only below Lollipop, where no transitions are set.
        removeTransitions()
    }

    /**
     * Called by the active card's settings icon so this fragment leaves without a fade.
     */
    internal fun removeTransitions() {
        enterTransition = null
        exitTransition = null
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button, so the back stack entry added
                // by a card tap is popped.
                controller?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private inner class NutritionCardAdapter(private val data: List<NutritionData>) : ListAdapter<BaseViewHolder<NutritionData>>() {
        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: BaseViewHolder<NutritionData>, position: Int) {
            holder.bindData(data[position], position)
        }

        /**
         * Each NutritionData supplies its own view type, and onCreateViewHolder maps it to a
         * holder class.
         */
        override fun getItemViewType(position: Int) = data[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NutritionData> {
            return when (viewType) {
                // Type 2 is the start card and type 3 the active-plan card; every other value,
                // whether 0, 1 or 4, falls through to the generic card.
                2 -> NutritionStartViewHolder(parent)
                3 -> NutritionActiveViewHolder(parent)
                else -> NutritionViewHolder(parent)
            }
        }
    }

    inner class NutritionActiveViewHolder(parent: ViewGroup) : BaseViewHolder<NutritionData>(parent, R.layout.item_nutrition_tablet_active_card) {
        @BindView(R.id.img_background)
        lateinit var imgBackground: ImageView

        @BindView(R.id.txt_title)
        lateinit var txtTitle: TextView

        @BindView(R.id.txt_average)
        lateinit var txtAverage: TextView

        @BindView(R.id.img_zone_icon)
        lateinit var imgZoneIcon: ImageView

        @BindView(R.id.txt_enter_points)
        lateinit var txtEnterPoints: TextView

        @BindView(R.id.img_settings)
        lateinit var imgSettings: ImageView

        /**
         * Fills the card only when a plan is stored; the click listeners below are set in either
         * case.
         */
        override fun bindData(data: NutritionData, position: Int) {
            nutritionPlan?.let { dto ->
                txtTitle.setText(dto.getZoneStringRes())
                Draw
                        .load(dto.getZoneDrawableRes())
                        .colorRes(R.color.primaryText)
                        .into(imgZoneIcon)
                // The rounded average sets both the plural form and the printed number, so 3.6
                // shows as 4 and uses the plural form for 4.
                txtAverage.text = resources.getQuantityString(R.plurals.nutrition_average_long, dto.average!!.roundToInt(), dto.average!!.roundToInt())
                // The program's colour resource sets the card background, and its drawable is
                // loaded as the background image.
                val res = dto.nutritionProgram?.getColorRes()
                (itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(itemView.context, res!!))
                GlideApp
                        .with(itemView)
                        .load(dto.nutritionProgram?.getDrawableRes())
                        .into(imgBackground)
            }
            txtEnterPoints.setOnClickListener {
                // Opens the points entry screen for a result with the plan-change request code;
                // the host handles that result.
                controller?.startActivityForResult(NutritionPlanEntryPointsActivity.newIntent(), IntentCode.REQUEST_NUTRITION_PLAN_CHANGE)
            }
            imgSettings.setOnClickListener {
                // Clears the fades first, so going to settings does not run this fragment's exit
                // fade.
                removeTransitions()
                controller?.showSettingsFragment()
            }
        }
    }

    inner class NutritionStartViewHolder(parent: ViewGroup) : BaseViewHolder<NutritionData>(parent, R.layout.item_nutrition_tablet_start_card) {
        /**
         * Nothing is bound, because the layout is fixed and its only action is the button click
         * below.
         */
        override fun bindData(data: NutritionData, position: Int) {
        }

        @OnClick(R.id.btn_start_nutrition)
        fun onStartNutritionClicked() {
            controller?.startNutritionOnboarding()
        }
    }

    inner class NutritionViewHolder(parent: ViewGroup) : BaseViewHolder<NutritionData>(parent, R.layout.item_nutrition_tablet_card) {
        @BindView(R.id.img_background)
        lateinit var imgBackground: ImageView

        @BindView(R.id.img_header_background)
        lateinit var imgHeaderBackground: ImageView

        @BindView(R.id.txt_caption)
        lateinit var txtCaption: TextView

        @BindView(R.id.txt_title)
        lateinit var txtTitle: TextView

        /**
         * The card's colour, texts and images all come from this item's NutritionData resource
         * ids.
         */
        override fun bindData(data: NutritionData, position: Int) {
            val itemColor = ContextCompat.getColor(itemView.context, data.colorResId)
            (itemView as CardView).setCardBackgroundColor(itemColor)
            // A caption is optional, and clearing it keeps a recycled view from showing the
            // previous item's caption.
            if (data.captionTopResId != null) {
                txtCaption.setText(data.captionTopResId!!)
            } else {
                txtCaption.text = null
            }
            txtTitle.setText(data.titleResId)

            imgBackground.setTag(R.id.tag_transition, "transition_show")
            GlideApp
                    .with(itemView)
                    .load(data.imageTabletResId)
                    .into(imgBackground)
            GlideApp
                    .with(itemView)
                    .load(data.imageHeaderResId)
                    .into(imgHeaderBackground)

            itemView.setOnClickListener {
                // Saves which tab the swipe fragment should open before the fragment replacement
                // is committed.
                controller?.cardTabPosition = data.position
                // Both images are passed as shared elements under their current transition names
                // and the swap is added to the back stack. The up arrow or back therefore returns
                // to this list.
                activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.addSharedElement(imgBackground, ViewCompat.getTransitionName(imgBackground)!!)
                        ?.addSharedElement(imgHeaderBackground, ViewCompat.getTransitionName(imgHeaderBackground)!!)
                        ?.addToBackStack(null)
                        ?.replace(R.id.fragment_container, NutritionSwipeTabFragment())
                        ?.commit()
            }
            // These names are set during binding, before any tap, so the click listener reads this
            // item's names and not those of a recycled row.
            ViewCompat.setTransitionName(imgBackground, data.transitionName)
            ViewCompat.setTransitionName(imgHeaderBackground, data.headerTransitionName)
        }
    }
}
