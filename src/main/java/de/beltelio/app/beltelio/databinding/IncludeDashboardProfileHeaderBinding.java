/*
 * Binds the views of the dashboard profile header layout, which is inflated straight into a parent
 * supplied by the caller rather than returned as a root of its own. inflate attaches the layout to
 * that parent and then runs bind on the parent, so the parent becomes the binding's root and
 * getRoot returns it. bind looks up a profile header group, a profile image, two edit images, two
 * texts, a shimmer container and three shimmer views, and throws if any is absent. Callers that
 * already hold a parent containing this layout can call bind on it directly.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.beltelio.app.beltelio.R;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

/**
 * rootView is a plain View and is never cast, because it is whatever view was handed to bind,
 * usually the caller's parent.
 */
public final class IncludeDashboardProfileHeaderBinding implements ViewBinding {
  /**
   * The view that the lookups searched. After inflate, this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Group is bound like any other view. It is looked up first, so its id is the one reported when
   * the whole header is missing from the root.
   */
  @NonNull
  public final Group groupProfileHeader;

  @NonNull
  public final AppCompatImageView imgEditBackground;

  @NonNull
  public final AppCompatImageView imgEditIcon;

  @NonNull
  public final AppCompatImageView imgProfile;

  /**
   * Shimmer container, bound as its own view. The three shimmer fields below are separate views
   * looked up from the same root.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final View shimmerFirstAndLastNames;

  @NonNull
  public final View shimmerFitnessProfileOverview;

  @NonNull
  public final View shimmerImgProfile;

  @NonNull
  public final TextView txtFirstAndLastNames;

  @NonNull
  public final TextView txtFitnessProfileOverview;

  /**
   * Private, so instances come only from bind once all ten views are found.
   */
  private IncludeDashboardProfileHeaderBinding(@NonNull View rootView,
      @NonNull Group groupProfileHeader, @NonNull AppCompatImageView imgEditBackground,
      @NonNull AppCompatImageView imgEditIcon, @NonNull AppCompatImageView imgProfile,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull View shimmerFirstAndLastNames,
      @NonNull View shimmerFitnessProfileOverview, @NonNull View shimmerImgProfile,
      @NonNull TextView txtFirstAndLastNames, @NonNull TextView txtFitnessProfileOverview) {
    this.rootView = rootView;
    this.groupProfileHeader = groupProfileHeader;
    this.imgEditBackground = imgEditBackground;
    this.imgEditIcon = imgEditIcon;
    this.imgProfile = imgProfile;
    this.layoutShimmer = layoutShimmer;
    this.shimmerFirstAndLastNames = shimmerFirstAndLastNames;
    this.shimmerFitnessProfileOverview = shimmerFitnessProfileOverview;
    this.shimmerImgProfile = shimmerImgProfile;
    this.txtFirstAndLastNames = txtFirstAndLastNames;
    this.txtFitnessProfileOverview = txtFitnessProfileOverview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: parent is required, and the layout is always attached to
   * it.
   */
  @NonNull
  public static IncludeDashboardProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent, before any inflation
    // runs.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // unused, since bind searches parent itself.
    inflater.inflate(R.layout.include_dashboard_profile_header, parent);
    // Binding against parent means the lookups search everything under parent, including views
    // that were there before this inflate.
    return bind(parent);
  }

  /**
   * Also usable directly on a parent that already contains this layout. The given view is stored
   * as the root without a type check.
   */
  @NonNull
  public static IncludeDashboardProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All ten lookups must succeed before the constructor runs. Otherwise control leaves the block
    // and the throw below runs.
    missingId: {
      id = R.id.groupProfileHeader;
      Group groupProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileHeader == null) {
        break missingId;
      }

      id = R.id.imgEditBackground;
      AppCompatImageView imgEditBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgEditBackground == null) {
        break missingId;
      }

      id = R.id.imgEditIcon;
      AppCompatImageView imgEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEditIcon == null) {
        break missingId;
      }

      // Only this id uses snake case here. Every id name must match the layout exactly, or the
      // lookup returns null and bind throws.
      id = R.id.img_profile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerFirstAndLastNames;
      View shimmerFirstAndLastNames = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFirstAndLastNames == null) {
        break missingId;
      }

      id = R.id.shimmerFitnessProfileOverview;
      View shimmerFitnessProfileOverview = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFitnessProfileOverview == null) {
        break missingId;
      }

      id = R.id.shimmerImgProfile;
      View shimmerImgProfile = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImgProfile == null) {
        break missingId;
      }

      id = R.id.txtFirstAndLastNames;
      TextView txtFirstAndLastNames = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstAndLastNames == null) {
        break missingId;
      }

      id = R.id.txtFitnessProfileOverview;
      TextView txtFitnessProfileOverview = ViewBindings.findChildViewById(rootView, id);
      if (txtFitnessProfileOverview == null) {
        break missingId;
      }

      return new IncludeDashboardProfileHeaderBinding(rootView, groupProfileHeader,
          imgEditBackground, imgEditIcon, imgProfile, layoutShimmer, shimmerFirstAndLastNames,
          shimmerFitnessProfileOverview, shimmerImgProfile, txtFirstAndLastNames,
          txtFitnessProfileOverview);
    }
    // The resource name is resolved through rootView's resources, turning the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
