/*
 * Binds the challenges_collection_tab layout, a NestedScrollView root that holds a ComposeView.
 * inflate builds the tree and hands the root to bind. bind requires the ComposeView and exposes
 * the root twice, as rootView and as scrollView. A missing ComposeView makes bind throw with its
 * resource name.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ChallengesCollectionTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same reference as rootView, taken from the root by cast rather than found among children.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private ChallengesCollectionTabBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView composeView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesCollectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengesCollectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root stays the layout's top view. attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.challenges_collection_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesCollectionTabBinding bind(@NonNull View rootView) {
    // The single required child. bind stops here with a NullPointerException if it is absent.
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.composeView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a NestedScrollView, or this cast throws ClassCastException after the
    // ComposeView check passed.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    return new ChallengesCollectionTabBinding((NestedScrollView) rootView, composeView, scrollView);
  }
}
