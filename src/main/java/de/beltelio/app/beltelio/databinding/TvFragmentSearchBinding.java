/*
 * Gives typed access to the tv_fragment_search layout: a ConstraintLayout root with a search card,
 * an EditText for input, a ProgressBar, a FrameLayout for results and a result-count TextView.
 * inflate builds the view tree from that layout and hands it to bind. bind checks each required
 * child in field order and either returns a complete binding or throws with the name of the first
 * view it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentSearchBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView txtResultCount;

  private TvFragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardSearch,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout resultContainer,
      @NonNull EditText searchInput, @NonNull TextView txtResultCount) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.progressBar = progressBar;
    this.resultContainer = resultContainer;
    this.searchInput = searchInput;
    this.txtResultCount = txtResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. With a non-null parent, the root still gets layout
    // params from it, and the explicit addView decides whether it is attached.
    View root = inflater.inflate(R.layout.tv_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the successful return. id then holds the view that
    // was not found.
    missingId: {
      id = R.id.cardSearch;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Looked up as result_container. A missing-view error therefore names the underscore form,
      // while code refers to the field resultContainer.
      id = R.id.result_container;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // Typed as EditText, so callers can read or change the search text and attach input
      // listeners without casting.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.txtResultCount;
      TextView txtResultCount = ViewBindings.findChildViewById(rootView, id);
      if (txtResultCount == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast of rootView fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new TvFragmentSearchBinding((ConstraintLayout) rootView, cardSearch, progressBar,
          resultContainer, searchInput, txtResultCount);
    }
    // Example: if both progressBar and txtResultCount are absent, the progressBar check runs
    // first, so the message names only progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
