/*
 * Gives typed access to the views of the tv_fragment_preparation layout: a CardView root, two
 * CardView buttons, an ingredient LinearLayout, a ScrollView and two TextViews. Both inflate
 * overloads inflate that layout and pass its root to bind. bind resolves each child by id and
 * builds the instance through the private constructor. bind can also be called directly on a view
 * that is already inflated. Every field is final and set once, so an instance holds the views that
 * existed when bind ran.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentPreparationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as CardView instead of plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnDecreaseIngredients;

  @NonNull
  public final CardView btnIncreaseIngredients;

  @NonNull
  public final LinearLayout layoutIngredients;

  @NonNull
  public final ScrollView scrollViewIngredients;

  @NonNull
  public final TextView txtPreparationSteps;

  @NonNull
  public final TextView txtRecipeServings;

  private TvFragmentPreparationBinding(@NonNull CardView rootView,
      @NonNull CardView btnDecreaseIngredients, @NonNull CardView btnIncreaseIngredients,
      @NonNull LinearLayout layoutIngredients, @NonNull ScrollView scrollViewIngredients,
      @NonNull TextView txtPreparationSteps, @NonNull TextView txtRecipeServings) {
    this.rootView = rootView;
    this.btnDecreaseIngredients = btnDecreaseIngredients;
    this.btnIncreaseIngredients = btnIncreaseIngredients;
    this.layoutIngredients = layoutIngredients;
    this.scrollViewIngredients = scrollViewIngredients;
    this.txtPreparationSteps = txtPreparationSteps;
    this.txtRecipeServings = txtRecipeServings;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static TvFragmentPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root can get
    // layout params that fit it, and attaching is done separately below only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.tv_fragment_preparation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup below throws with the root possibly
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static TvFragmentPreparationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // throw. id always holds the last id tried, which is the one that was missing.
    missingId: {
      id = R.id.btnDecreaseIngredients;
      CardView btnDecreaseIngredients = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseIngredients == null) {
        break missingId;
      }

      id = R.id.btnIncreaseIngredients;
      CardView btnIncreaseIngredients = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseIngredients == null) {
        break missingId;
      }

      id = R.id.layoutIngredients;
      LinearLayout layoutIngredients = ViewBindings.findChildViewById(rootView, id);
      if (layoutIngredients == null) {
        break missingId;
      }

      id = R.id.scrollViewIngredients;
      ScrollView scrollViewIngredients = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewIngredients == null) {
        break missingId;
      }

      id = R.id.txtPreparationSteps;
      TextView txtPreparationSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtPreparationSteps == null) {
        break missingId;
      }

      id = R.id.txtRecipeServings;
      TextView txtRecipeServings = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeServings == null) {
        break missingId;
      }

      // This cast expects the layout root to be a CardView. A root of any other type fails here
      // with ClassCastException even when every child was found.
      return new TvFragmentPreparationBinding((CardView) rootView, btnDecreaseIngredients,
          btnIncreaseIngredients, layoutIngredients, scrollViewIngredients, txtPreparationSteps,
          txtRecipeServings);
    }
    // Example: if only txtRecipeServings is absent, every earlier lookup succeeds and id still
    // equals R.id.txtRecipeServings, so the message names that entry in Android's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
