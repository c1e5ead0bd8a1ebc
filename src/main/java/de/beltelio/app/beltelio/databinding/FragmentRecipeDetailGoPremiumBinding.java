/*
 * Binds the recipe-detail premium prompt: a Material button and a Material text view inside a
 * ConstraintLayout root. inflate delegates to bind. bind looks up both views by id and either
 * returns the binding or throws with the name of the first id it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRecipeDetailGoPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoPremium;

  @NonNull
  public final MaterialTextView txtGoPremiumDescription;

  /**
   * Private, so both view fields are set only after bind has located them.
   */
  private FragmentRecipeDetailGoPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoPremium,
      @NonNull MaterialTextView txtGoPremiumDescription) {
    this.rootView = rootView;
    this.btnGoPremium = btnGoPremium;
    this.txtGoPremiumDescription = txtGoPremiumDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeDetailGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeDetailGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures the returned view is this layout's root, not the parent. The parent is used
    // only for layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recipe_detail_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailGoPremiumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is recorded before the lookup, so if btn_go_premium is absent the exception names it,
      // and txtGoPremiumDescription is never checked.
      id = R.id.btn_go_premium;
      MaterialButton btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.txtGoPremiumDescription;
      MaterialTextView txtGoPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtGoPremiumDescription == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new FragmentRecipeDetailGoPremiumBinding((ConstraintLayout) rootView, btnGoPremium,
          txtGoPremiumDescription);
    }
    // id still holds whichever of the two ids failed, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
