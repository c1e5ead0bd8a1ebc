/*
 * Binds a layout whose root view is a FragmentContainerView and which needs no child lookups. bind
 * checks the root for null, then casts it and uses it for both constructor arguments, so the two
 * fields hold the same object. Both inflate overloads inflate the layout and then hand the result
 * to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class FragmentContainerRecipeSuggestionsBinding implements ViewBinding {
  /**
   * Same reference as fragmentContainerRecipeSuggestions.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerRecipeSuggestions;

  private FragmentContainerRecipeSuggestionsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerRecipeSuggestions) {
    this.rootView = rootView;
    this.fragmentContainerRecipeSuggestions = fragmentContainerRecipeSuggestions;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerRecipeSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerRecipeSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params, and attaching
    // happens below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_container_recipe_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerRecipeSuggestionsBinding bind(@NonNull View rootView) {
    // A null root would pass both casts, so this check is the only place it is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than FragmentContainerView causes a ClassCastException.
    FragmentContainerView fragmentContainerRecipeSuggestions = (FragmentContainerView) rootView;

    return new FragmentContainerRecipeSuggestionsBinding((FragmentContainerView) rootView,
        fragmentContainerRecipeSuggestions);
  }
}
