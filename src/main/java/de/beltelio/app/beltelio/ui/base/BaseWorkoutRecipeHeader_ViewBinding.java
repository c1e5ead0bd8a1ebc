/*
 * Looks up the five header views in the item view and assigns them to the holder's fields, after
 * the base binding has filled the shared dimensions. unbind nulls those fields and its own target
 * reference, then calls the base unbind, so a binding can be cleared only once.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseWorkoutRecipeHeader_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseWorkoutRecipeHeader target;

  @UiThread
  public BaseWorkoutRecipeHeader_ViewBinding(BaseWorkoutRecipeHeader target, View source) {
    // The parent needs only the Context, so the dimensions are set before any view lookup.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'imgColor'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseWorkoutRecipeHeader target = this.target;
    // A second unbind finds target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.imgColor = null;
    target.imgIcon = null;
    target.txtTitle = null;
    target.txtSubtitle = null;

    super.unbind();
  }
}
