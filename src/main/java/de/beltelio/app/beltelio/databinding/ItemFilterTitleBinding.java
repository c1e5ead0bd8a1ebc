/*
 * Binds the item_filter_title layout: a LinearLayout root holding a TextView with id
 * txtFilterCategory. The inflate overloads inflate that layout and hand the result to bind, which
 * finds the text view and fails fast with a named NullPointerException if the layout lacks it.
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

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFilterTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFilterCategory;

  private ItemFilterTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFilterCategory) {
    this.rootView = rootView;
    this.txtFilterCategory = txtFilterCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTitleBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtFilterCategory;
      // The lookup searches beneath the root only; id stays set to the id being checked so the
      // message below can name it.
      TextView txtFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterCategory == null) {
        break missingId;
      }

      return new ItemFilterTitleBinding((LinearLayout) rootView, txtFilterCategory);
    }
    String missingId;
    // For example, a missing txtFilterCategory puts its full resource name, including the entry
    // txtFilterCategory, into the message.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
