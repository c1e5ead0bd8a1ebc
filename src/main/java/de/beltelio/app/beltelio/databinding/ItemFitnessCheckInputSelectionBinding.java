/*
 * Binds the item_fitness_check_input_selection layout, a LinearLayout root with an image, a title
 * text and a plain view. bind looks up the three children in a fixed order and also exposes the
 * root a second time as layoutSelector. Any missing child stops construction with a
 * NullPointerException naming that child's id, so a half-built binding never exists.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFitnessCheckInputSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelection;

  @NonNull
  public final LinearLayout layoutSelector;

  @NonNull
  public final TextView txtSelectionTitle;

  @NonNull
  public final View viewSelector;

  private ItemFitnessCheckInputSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelection, @NonNull LinearLayout layoutSelector,
      @NonNull TextView txtSelectionTitle, @NonNull View viewSelector) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.layoutSelector = layoutSelector;
    this.txtSelectionTitle = txtSelectionTitle;
    this.viewSelector = viewSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFitnessCheckInputSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFitnessCheckInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fitness_check_input_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFitnessCheckInputSelectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgSelection;
      ImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      // layoutSelector is the root itself, so it has no id check; it and getRoot() return the same
      // object, and a non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutSelector = (LinearLayout) rootView;

      id = R.id.txtSelectionTitle;
      TextView txtSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectionTitle == null) {
        break missingId;
      }

      // Example: image and title found but viewSelector absent, so id is R.id.viewSelector when
      // the break runs and the exception names viewSelector.
      id = R.id.viewSelector;
      View viewSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewSelector == null) {
        break missingId;
      }

      return new ItemFitnessCheckInputSelectionBinding((LinearLayout) rootView, imgSelection,
          layoutSelector, txtSelectionTitle, viewSelector);
    }
    String missingId;
    // Reached only through a break; id then holds the last id tried, which is the missing one.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
