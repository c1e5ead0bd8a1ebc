/*
 * Looks up the fragment's list and its title and description text views by resource id and stores
 * them in the fragment's fields. Unbind sets those fields back to null and may run only once.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PersonalizationStepFragment_ViewBinding implements Unbinder {
  private PersonalizationStepFragment target;

  @UiThread
  public PersonalizationStepFragment_ViewBinding(PersonalizationStepFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another class.
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", RecyclerView.class);
    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txt_item_title, "field 'txtItemTitle'", TextView.class);
    target.txtItemDescription = Utils.findRequiredViewAsType(source, R.id.txt_item_description, "field 'txtItemDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalizationStepFragment target = this.target;
    // The first unbind nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItem = null;
    target.txtItemTitle = null;
    target.txtItemDescription = null;
  }
}
