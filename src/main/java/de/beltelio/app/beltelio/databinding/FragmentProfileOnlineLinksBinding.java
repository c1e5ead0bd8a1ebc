/*
 * Gives typed access to the three link cards in the profile online-links layout, so callers don't
 * have to search the view tree themselves. Both inflate overloads end in bind. bind looks up each
 * card by id in order and either builds the binding or throws with the name of the first id it
 * could not find. getRoot returns the ConstraintLayout that bind received.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.profile.ProfileOnlineLinkCardView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileOnlineLinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileOnlineLinkCardView linksDownloads;

  @NonNull
  public final ProfileOnlineLinkCardView linksFavorites;

  @NonNull
  public final ProfileOnlineLinkCardView linksShoppingList;

  /**
   * The constructor is private, so an instance exists only after bind has found every card, which
   * keeps the NonNull fields truly non-null.
   */
  private FragmentProfileOnlineLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileOnlineLinkCardView linksDownloads,
      @NonNull ProfileOnlineLinkCardView linksFavorites,
      @NonNull ProfileOnlineLinkCardView linksShoppingList) {
    this.rootView = rootView;
    this.linksDownloads = linksDownloads;
    this.linksFavorites = linksFavorites;
    this.linksShoppingList = linksShoppingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOnlineLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOnlineLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root instead of the parent, while a
    // non-null parent still supplies its layout params. Attaching is done by hand below, so bind
    // always gets this layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile_online_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOnlineLinksBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that the code after the block names the right view. If
      // linksDownloads and linksFavorites are found but linksShoppingList is not, id still holds
      // R.id.linksShoppingList when the break happens.
      id = R.id.linksDownloads;
      ProfileOnlineLinkCardView linksDownloads = ViewBindings.findChildViewById(rootView, id);
      if (linksDownloads == null) {
        break missingId;
      }

      id = R.id.linksFavorites;
      ProfileOnlineLinkCardView linksFavorites = ViewBindings.findChildViewById(rootView, id);
      if (linksFavorites == null) {
        break missingId;
      }

      id = R.id.linksShoppingList;
      ProfileOnlineLinkCardView linksShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (linksShoppingList == null) {
        break missingId;
      }

      return new FragmentProfileOnlineLinksBinding((ConstraintLayout) rootView, linksDownloads,
          linksFavorites, linksShoppingList);
    }
    // getResourceName turns the numeric id into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
