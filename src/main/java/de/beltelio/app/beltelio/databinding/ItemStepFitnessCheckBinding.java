/*
 * Binds the item_step_fitness_check layout, whose root is a single TextView exposed both as the
 * root and as txtTitleItem; inflate builds it and bind wraps it without any child lookup.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ItemStepFitnessCheckBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitleItem;

  private ItemStepFitnessCheckBinding(@NonNull TextView rootView, @NonNull TextView txtTitleItem) {
    this.rootView = rootView;
    this.txtTitleItem = txtTitleItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepFitnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepFitnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached so bind gets the TextView itself; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_step_fitness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepFitnessCheckBinding bind(@NonNull View rootView) {
    // Because no child lookup can fail, this check is what stops a null root from producing a
    // binding with null fields, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtTitleItem = (TextView) rootView;
    // rootView and txtTitleItem end up as the same object, so a change through either one shows on
    // the single TextView.
    return new ItemStepFitnessCheckBinding((TextView) rootView, txtTitleItem);
  }
}
