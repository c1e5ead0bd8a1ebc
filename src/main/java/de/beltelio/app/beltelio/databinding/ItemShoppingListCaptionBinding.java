/*
 * Binds the item_shopping_list_caption layout, whose FrameLayout root also serves as the
 * background field, plus one title TextView. inflate creates the layout and passes its root to
 * bind. bind casts the root and looks up the title by ID, and throws with the ID's resource name
 * if the title is absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShoppingListCaptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemShoppingListCaptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.background = background;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back detached, with layout parameters taken from
    // the parent if one was given. With attachToParent true and a null parent, the addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_shopping_list_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListCaptionBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      // The root itself serves as the background, so no lookup is needed. A root that is not a
      // FrameLayout fails here with ClassCastException before the title is searched, and no break
      // can happen before id is set.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSectionTitle);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ItemShoppingListCaptionBinding((FrameLayout) rootView, background,
          txtSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
