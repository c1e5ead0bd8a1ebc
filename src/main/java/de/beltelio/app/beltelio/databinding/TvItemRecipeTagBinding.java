/*
 * Binds the tv_item_recipe_tag layout, a LinearLayout root with a tag icon and tag text. inflate
 * creates the tree, and bind finds imgTag and txtTag by ID. bind returns an instance holding both
 * views with the root, or throws with the name of the first missing ID.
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

public final class TvItemRecipeTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtTag;

  private TvItemRecipeTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTag,
      @NonNull TextView txtTag) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemRecipeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemRecipeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens in the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_item_recipe_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemRecipeTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // imgTag is checked before txtTag, so when both are absent the exception names imgTag.
    missingId: {
      id = R.id.imgTag;
      ImageView imgTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TvItemRecipeTagBinding((LinearLayout) rootView, imgTag, txtTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
