/*
 * Wraps category DTOs as selectable Category items under the category title resource, converting
 * each id to Long and keeping its title.
 */
package com.beltelio.presentation.features.opentraining

import com.beltelio.shared.R
import beltelio.rest.dto.v1.resource.CategoryV1Dto

class OpenTrainingCategoryList(val categories: List<CategoryV1Dto>) : OpenTrainingItemList<OpenTrainingItem.Category> {

    override val titleRes: Int = R.string.open_training_category_title

    override val items: List<OpenTrainingItem.Category> =
        categories.map { OpenTrainingItem.Category(it.id.toLong(), it.title) }
}
