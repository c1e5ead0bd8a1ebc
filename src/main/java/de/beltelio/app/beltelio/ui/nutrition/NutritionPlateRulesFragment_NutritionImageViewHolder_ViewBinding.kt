package de.beltelio.app.beltelio.ui.nutrition

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import butterknife.internal.Utils
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding

/**
 * Binds and releases NutritionImageViewHolder's image view. The constructor finds img_plate_rules
 * inside the source view and assigns it to the holder. unbind clears that reference and then hands
 * off to the base binding.
 */
class `NutritionPlateRulesFragment$NutritionImageViewHolder_ViewBinding` @UiThread constructor(target: NutritionPlateRulesFragment.NutritionImageViewHolder,
                                              source: View) : BaseViewHolder_ViewBinding(target, source.context) {

  private var target: NutritionPlateRulesFragment.NutritionImageViewHolder?

  init {
    this.target = target

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_plate_rules, "field 'imageView'", ImageView::class.java)
  }

  override fun unbind() {
    // A second call to unbind throws, because the first call sets target to null.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

    this.target = null

    target.imageView = null

    super.unbind()
  }    
}
