/*
 * Butter Knife binder that assigns the view with id img_profile_edit to EditPictureFragment's crop
 * view field and clears that field again in unbind. findRequiredViewAsType throws if the view is
 * missing or has another type, and a second unbind throws IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;

import de.beltelio.app.beltelio.R;

public class EditPictureFragment_ViewBinding implements Unbinder {
  private EditPictureFragment target;

  @UiThread
  public EditPictureFragment_ViewBinding(final EditPictureFragment target, final View source) {
    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.img_profile_edit, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final EditPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
  }
}
