/*
 * Gives typed access to the premium header layout: its ConstraintLayout root, one ImageView and
 * four TextViews. A caller gets an instance through inflate or bind. inflate builds the view tree
 * from the layout and hands its root to bind. bind resolves the five children by id and stores
 * them in final fields that do not change afterwards.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentGoPremiumHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtItem1;

  @NonNull
  public final TextView txtItem2;

  @NonNull
  public final TextView txtItem3;

  @NonNull
  public final TextView txtTitle;

  private FragmentGoPremiumHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView txtItem1, @NonNull TextView txtItem2,
      @NonNull TextView txtItem3, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.txtItem1 = txtItem1;
    this.txtItem2 = txtItem2;
    this.txtItem3 = txtItem3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so inflate returns the header's root view, not the parent.
    // Attaching is then done by hand with addView, so attachToParent true with a null parent fails
    // at that call.
    View root = inflater.inflate(R.layout.fragment_go_premium_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoPremiumHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declared order, and the first null stops the sequence. If txtItem2 and
    // txtTitle were both absent, id still holds txtItem2 when the break fires, so only txtItem2 is
    // named.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtItem1;
      TextView txtItem1 = ViewBindings.findChildViewById(rootView, R.id.txtItem1);
      if (txtItem1 == null) {
        break missingId;
      }

      id = R.id.txtItem2;
      TextView txtItem2 = ViewBindings.findChildViewById(rootView, R.id.txtItem2);
      if (txtItem2 == null) {
        break missingId;
      }

      id = R.id.txtItem3;
      TextView txtItem3 = ViewBindings.findChildViewById(rootView, R.id.txtItem3);
      if (txtItem3 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; any other root type raises
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentGoPremiumHeaderBinding((ConstraintLayout) rootView, imageView, txtItem1,
          txtItem2, txtItem3, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
