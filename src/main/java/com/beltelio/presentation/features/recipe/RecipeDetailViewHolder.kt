/*
 * Shows a recipe's title, subtitle, short description and tag grid in a leanback details row.
 * bindData fills the text views, builds the subtitle from meal types, food types, duration and
 * level, and rebuilds the tag grid. Each layout change of the title registers a pre-draw listener
 * that shrinks the title and picks the body line limit, cancelling draws until both settle, and
 * then removes itself. Font metrics and spacing values are read once at construction.
 */
package com.beltelio.presentation.features.recipe

import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.gridlayout.widget.GridLayout
import androidx.leanback.widget.Presenter

import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.presentation.common.recipe.levelTitleStr
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.common.resources.getString
import com.beltelio.presentation.common.resources.hasDrawable

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto

/**
 * Joins list items inside the subtitle and also ends each non-empty list section, so sections can
 * be concatenated directly.
 */
private const val DESC_SEPARATOR = " / "

open class RecipeDetailViewHolder private constructor(view: View) : Presenter.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.txtTitle)
    private val subtitle: TextView = view.findViewById(R.id.txtSubtitle)
    private val body: TextView = view.findViewById(R.id.txtBody)
    private val layoutTags: GridLayout = view.findViewById(R.id.layoutTags)

    /**
     * Non-null only while a listener is registered; this is the guard that keeps at most one
     * listener on the view tree.
     */
    private var mPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    val titleFontMetricsInt = getFontMetricsInt(title)
    /**
     * Font ascent is negative, so an ascent of -30 with a baseline dimension of 50 gives 20.
     */
    val titleMargin = getFontMetricsInt(title).ascent + view.dimen(R.dimen.lb_details_description_title_baseline)
    val underTitleBaselineMargin =
        view.dimen(R.dimen.lb_details_description_under_title_baseline_margin)
    val underSubtitleBaselineMargin =
        view.dimen(R.dimen.lb_details_description_under_subtitle_baseline_margin)
    val titleLineSpacing = view.dimen(R.dimen.lb_details_description_title_line_spacing)
    val bodyLineSpacing = view.dimen(R.dimen.lb_details_description_body_line_spacing)

    /**
     * Applies while the title fits on one line; bodyMinLines replaces it while the title wraps.
     */
    private val bodyMaxLines =
        view.resources.getInteger(R.integer.lb_details_description_body_max_lines)
    private val bodyMinLines =
        view.resources.getInteger(R.integer.lb_details_description_body_min_lines)
    val titleMaxLines = title.maxLines
    val subtitleFontMetricsInt = getFontMetricsInt(subtitle)
    val bodyFontMetricsInt = getFontMetricsInt(body)

    /**
     * Inflates without attaching to the parent, leaving it to the caller to add the view.
     */
    constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_recipe_description, parent, false))

    /**
     * Joins titles with the separator and adds a trailing one, so ["Vegan", "Quick"] becomes
     * "Vegan / Quick / "; an empty list yields an empty string.
     */
    private fun buildFoodTypes(foodTypes: List<FoodTypeV1Dto>): String {
        if (foodTypes.isEmpty()) return ""
        val foodTypesstring = StringBuilder()
        for (foodType in foodTypes) {
            if (foodTypesstring.isNotEmpty()) {
                foodTypesstring.append(DESC_SEPARATOR)
            }

            foodTypesstring.append(foodType.title)
        }
        foodTypesstring.append(DESC_SEPARATOR)
        return foodTypesstring.toString()
    }

    /**
     * Same joining rule as buildFoodTypes: a single "Lunch" gives "Lunch / ", and no meal types
     * give an empty string.
     */
    private fun buildMealTypes(mealTypes: List<MealTypeV1Dto>): String {
        if (mealTypes.isEmpty()) return ""
        val mealTypesString = StringBuilder()
        for (mealType in mealTypes) {
            if (mealTypesString.isNotEmpty()) {
                mealTypesString.append(DESC_SEPARATOR)
            }

            mealTypesString.append(mealType.title)
        }
        mealTypesString.append(DESC_SEPARATOR)
        return mealTypesString.toString()
    }

    /**
     * Clears the grid on each call and skips tags without a drawable, so only drawable tags take
     * cells.
     */
    private fun buildTagsRow(tags: List<TagV1Dto>) {
        val context = view.context
        layoutTags.removeAllViews()
        val colsCount = layoutTags.columnCount
        val tagMargin = view.context.dp(8)
        var colIdx = 0
        var rowIdx = 0
        for (tag in tags) {
            if (tag.hasDrawable()) {
                val recipeTagView = RecipeTagView(context)
                recipeTagView.setText(getString(tag.name))
                recipeTagView.setImage(tag.getDrawableId())
                // The first spec is the row spec, so colIdx selects the grid row and rowIdx the
                // column; with a columnCount of 3, four tags land at (0,0), (0,1), (0,2) and
                // (1,0).
                val param = GridLayout.LayoutParams(
                    GridLayout.spec(
                        colIdx
                    ), GridLayout.spec(rowIdx, 1)
                )
                param.setGravity(Gravity.CENTER)
                param.setMargins(tagMargin, tagMargin, tagMargin, tagMargin)
                layoutTags.addView(
                    recipeTagView, param
                )
                if (rowIdx < colsCount - 1) {
                    rowIdx++
                } else {
                    colIdx++
                    rowIdx = 0
                }
            }
        }
    }

    /**
     * Order is meal types, food types, the minutes string, then the level; with no meal or food
     * types the text starts at the minutes.
     */
    private fun createSubtitle(recipe: RecipeV1Dto): String {
        val strMealTypes = buildMealTypes(recipe.mealTypes)
        val strFoodTypes = buildFoodTypes(recipe.foodTypes)
        return strMealTypes + strFoodTypes + view.string(com.beltelio.shared.R.string.tv_minutes,
            Duration.getDurationValueByRecipe(recipe)
        ) + DESC_SEPARATOR + recipe.levelTitleStr
    }

    /**
     * A standalone Paint with the view's text size and typeface yields metrics without waiting for
     * layout.
     */
    private fun getFontMetricsInt(textView: TextView): Paint.FontMetricsInt {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textView.textSize
        paint.typeface = textView.typeface
        return paint.fontMetricsInt
    }

    internal fun addPreDrawListener() {
        if (mPreDrawListener != null) {
            return
        }
        // Shortens the title first, then fits the body lines, redrawing until the layout settles.
        mPreDrawListener = ViewTreeObserver.OnPreDrawListener {
            // A subtitle whose top lies below the view's height is out of view; dropping one title
            // line and returning false cancels this draw so layout runs again and the check
            // repeats.
            if (subtitle.visibility == View.VISIBLE && subtitle.top > view.height) {
                if (title.lineCount > 1) {
                    title.maxLines = title.lineCount - 1
                    return@OnPreDrawListener false
                }
            }
            // A wrapped title leaves less room, so the body gets the minimum line count; changing
            // maxLines also cancels the draw for another pass.
            val bodyMaxLines = if (title.lineCount > 1) bodyMinLines else bodyMaxLines
            if (body.maxLines != bodyMaxLines) {
                body.maxLines = bodyMaxLines
                return@OnPreDrawListener false
            }
            // With nothing left to change, the listener removes itself and lets the draw proceed.
            removePreDrawListener()
            true
        }
        view.viewTreeObserver.addOnPreDrawListener(mPreDrawListener)
    }

    internal fun removePreDrawListener() {
        val preDrawListener = mPreDrawListener
        if (preDrawListener != null) {
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            mPreDrawListener = null
        }
    }

    internal fun bindData(recipe: RecipeV1Dto) {
        title.text = recipe.title
        subtitle.text = createSubtitle(recipe)
        body.text = recipe.shortDescription.toHtml()
        val tags = recipe.tags
        buildTagsRow(tags)
    }

    /**
     * Each title layout change re-arms the fitting pass, including those caused by the listener's
     * own maxLines change; addPreDrawListener ignores calls while a listener is pending.
     */
    init {
        title.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            addPreDrawListener()
        }
    }
}
