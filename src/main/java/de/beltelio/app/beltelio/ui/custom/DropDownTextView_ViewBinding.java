/*
 * Fills a DropDownTextView's layout and text fields from its source view and clears them again on
 * unbind. The main layout and the description are required, so binding fails when the layout lacks
 * them. The title and read-more views are optional and stay null when absent.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class DropDownTextView_ViewBinding implements Unbinder {
  private DropDownTextView target;

  @UiThread
  public DropDownTextView_ViewBinding(DropDownTextView target) {
    // With one argument the view binds from its own hierarchy.
    this(target, target);
  }

  @UiThread
  public DropDownTextView_ViewBinding(DropDownTextView target, View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtReadMore = Utils.findOptionalViewAsType(source, R.id.txt_read_more, "field 'txtReadMore'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DropDownTextView target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.txtTitle = null;
    target.txtReadMore = null;
    target.txtDescription = null;
  }
}
