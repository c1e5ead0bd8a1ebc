/*
 * Binds the views of the profile offline link card: a download counter badge, an icon with its own
 * backing view, and a title. inflate creates the card, optionally attaches it to a parent, and
 * passes the card to bind. bind looks each view up by id and returns a binding rooted at the card
 * itself. A missing view makes bind throw, so a returned binding has all four child fields set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.BadgeView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeProfileOfflineLinkBinding implements ViewBinding {
  /**
   * The card root. bind casts the given root to CardView, so it only accepts a root of that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BadgeView badgeDownloadCounter;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewIcon;

  /**
   * Private, so instances are built only by bind after all four lookups succeed.
   */
  private IncludeProfileOfflineLinkBinding(@NonNull CardView rootView,
      @NonNull BadgeView badgeDownloadCounter, @NonNull ImageView imgIcon,
      @NonNull TextView txtTitle, @NonNull View viewIcon) {
    this.rootView = rootView;
    this.badgeDownloadCounter = badgeDownloadCounter;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileOfflineLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileOfflineLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the card itself is returned and bound. When attaching is
    // requested, addView does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_profile_offline_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children include the four ids. The root itself must be a CardView for
   * the final cast.
   */
  @NonNull
  public static IncludeProfileOfflineLinkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The badge is checked first, so its id is the one reported when the card holds none of the
      // expected children.
      id = R.id.badgeDownloadCounter;
      BadgeView badgeDownloadCounter = ViewBindings.findChildViewById(rootView, id);
      if (badgeDownloadCounter == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a CardView fails
      // here with ClassCastException.
      return new IncludeProfileOfflineLinkBinding((CardView) rootView, badgeDownloadCounter,
          imgIcon, txtTitle, viewIcon);
    }
    // Turns the id held when the break occurred into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
