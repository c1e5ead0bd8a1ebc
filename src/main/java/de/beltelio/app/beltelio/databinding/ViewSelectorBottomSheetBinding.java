/*
 * Binds the view_selector_bottom_sheet layout, whose root is a LinearLayout, together with its
 * title text. layoutMain is the root itself, so it and getRoot() always refer to the same object.
 * The only required child is txtTitle. The inflate overloads build a fresh tree, attach it only
 * when asked, and pass the root to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ViewSelectorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView txtTitle;

  private ViewSelectorBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMain, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is attached by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectorBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // The root is cast before the title lookup. A root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and as layoutMain.
      return new ViewSelectorBottomSheetBinding((LinearLayout) rootView, layoutMain, txtTitle);
    }
    // Only txtTitle can be named here, since it is the only id recorded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
