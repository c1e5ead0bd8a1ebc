/*
 * Gives typed access to the recipe-tags layout: a LinearLayout root holding a scroll-down
 * ImageView, a LinearLayout for tags and a short-description TextView. inflate creates the tree
 * and passes it to bind. bind resolves the three children by id in a fixed order, and the first
 * missing one aborts with an exception naming it. No partly filled binding is ever returned.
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

public final class ItemRecipeTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnScrollDown;

  /**
   * layoutTags is a separate LinearLayout found by id below, not the root, even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView txtShortDescription;

  private ItemRecipeTagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnScrollDown,
      @NonNull LinearLayout layoutTags, @NonNull TextView txtShortDescription) {
    this.rootView = rootView;
    this.btnScrollDown = btnScrollDown;
    this.layoutTags = layoutTags;
    this.txtShortDescription = txtShortDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_recipe_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeTagsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The order is btnScrollDown, layoutTags, txtShortDescription. For example, if the first two
    // resolve and txtShortDescription does not, id holds R.id.txtShortDescription when the block
    // is left.
    missingId: {
      id = R.id.btnScrollDown;
      ImageView btnScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollDown == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.txtShortDescription;
      TextView txtShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtShortDescription == null) {
        break missingId;
      }

      // All three children were found by this point; the root still has to be a LinearLayout for
      // the cast to succeed.
      return new ItemRecipeTagsBinding((LinearLayout) rootView, btnScrollDown, layoutTags,
          txtShortDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
