/*
 * Binds the item_nutrition_image layout, a FrameLayout root containing one ImageView with id
 * imgPlateRules. Either inflate overload inflates the layout and hands it to bind, which returns
 * the binding when the image is found and otherwise throws a NullPointerException carrying that
 * id's resource name.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNutritionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPlateRules;

  private ItemNutritionImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgPlateRules) {
    this.rootView = rootView;
    this.imgPlateRules = imgPlateRules;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the FrameLayout itself; parent is then added to only
    // on request and must be non-null.
    View root = inflater.inflate(R.layout.item_nutrition_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionImageBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgPlateRules;
      ImageView imgPlateRules = ViewBindings.findChildViewById(rootView, id);
      if (imgPlateRules == null) {
        break missingId;
      }

      // The cast comes after the lookup; a root that is not a FrameLayout throws
      // ClassCastException rather than the named error.
      return new ItemNutritionImageBinding((FrameLayout) rootView, imgPlateRules);
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
