/*
 * Binds a LinearLayout holding two includes of the same link layout, one for downloads and one for
 * the shopping list. bind finds each included root by its own id and wraps it in a separate
 * IncludeProfileOfflineLinkBinding. The first missing include ends bind with a
 * NullPointerException naming its id, so a returned object holds both links.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileOfflineLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two instances of the same binding class; the include ids, not the inner ids, tell them apart.
   */
  @NonNull
  public final IncludeProfileOfflineLinkBinding includeDownloadLink;

  @NonNull
  public final IncludeProfileOfflineLinkBinding includeShoppingListLink;

  /**
   * Private so that only bind can create an instance, and only after both includes were found.
   */
  private FragmentProfileOfflineLinksBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeProfileOfflineLinkBinding includeDownloadLink,
      @NonNull IncludeProfileOfflineLinkBinding includeShoppingListLink) {
    this.rootView = rootView;
    this.includeDownloadLink = includeDownloadLink;
    this.includeShoppingListLink = includeShoppingListLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOfflineLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOfflineLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile_offline_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOfflineLinksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here skips the constructor with id holding the missing include's id.
    missingId: {
      id = R.id.includeDownloadLink;
      View includeDownloadLink = ViewBindings.findChildViewById(rootView, id);
      if (includeDownloadLink == null) {
        break missingId;
      }
      // Built before the second lookup, so it is dropped if the shopping list include is missing.
      IncludeProfileOfflineLinkBinding binding_includeDownloadLink = IncludeProfileOfflineLinkBinding.bind(includeDownloadLink);

      id = R.id.includeShoppingListLink;
      View includeShoppingListLink = ViewBindings.findChildViewById(rootView, id);
      if (includeShoppingListLink == null) {
        break missingId;
      }
      IncludeProfileOfflineLinkBinding binding_includeShoppingListLink = IncludeProfileOfflineLinkBinding.bind(includeShoppingListLink);

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProfileOfflineLinksBinding((LinearLayout) rootView,
          binding_includeDownloadLink, binding_includeShoppingListLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
