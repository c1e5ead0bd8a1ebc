/*
 * Wraps a card layout that holds one image view and gives typed access to it. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or call bind
 * on a view they already have; bind checks that the image is present and casts the root to
 * CardView.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class RecyclerItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgTitleProgram;

  private RecyclerItemCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgTitleProgram) {
    this.rootView = rootView;
    this.imgTitleProgram = imgTitleProgram;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the parent supply layout parameters, while attachToRoot false
    // keeps the inflated root, not the parent, as the view that gets bound; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.recycler_item_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgTitleProgram;
      AppCompatImageView imgTitleProgram = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitleProgram == null) {
        break missingId;
      }

      return new RecyclerItemCardBinding((CardView) rootView, imgTitleProgram);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
