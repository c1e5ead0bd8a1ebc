/*
 * Assigns BillingRecipeFragment's background image, title text and color view from the given root
 * view. unbind sets all three back to null and throws if called a second time.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BillingRecipeFragment_ViewBinding implements Unbinder {
  private BillingRecipeFragment target;

  @UiThread
  public BillingRecipeFragment_ViewBinding(BillingRecipeFragment target, View source) {
    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.txtRecipeTitle = Utils.findRequiredViewAsType(source, R.id.txt_recipe_title, "field 'txtRecipeTitle'", TextView.class);
    // The color view is held as a plain View, so it is looked up without a typed cast, unlike the
    // two fields above.
    target.viewRecipeColor = Utils.findRequiredView(source, R.id.view_recipe_color, "field 'viewRecipeColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingRecipeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.txtRecipeTitle = null;
    target.viewRecipeColor = null;
  }
}
