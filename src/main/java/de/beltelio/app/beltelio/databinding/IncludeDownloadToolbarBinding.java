/*
 * Binds the download screen's app bar, which carries a title, a toolbar and a select-all control
 * made of a checkbox, its label and the layout holding them. inflate creates the layout and
 * delegates to bind. bind uses the root as appbar and requires the five child views in a fixed
 * order, throwing for the first one that is absent. Once an instance exists, all of its fields are
 * non-null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeDownloadToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, because child lookups never return
   * the root itself.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CheckBox chkSelectAll;

  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtTitle;

  private IncludeDownloadToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CheckBox chkSelectAll, @NonNull LinearLayout layoutSelectAll,
      @NonNull Toolbar toolbar, @NonNull TextView txtSelectAll, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chkSelectAll = chkSelectAll;
    this.layoutSelectAll = layoutSelectAll;
    this.toolbar = toolbar;
    this.txtSelectAll = txtSelectAll;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDownloadToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDownloadToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the addView below attaches the root, so bind
    // receives the app bar root rather than the parent.
    View root = inflater.inflate(R.layout.include_download_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDownloadToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    // The lookups run chkSelectAll, layoutSelectAll, toolbar, txtSelectAll, txtTitle. If the first
    // four are found but txtTitle is not, id holds R.id.txtTitle when the block breaks, and that
    // name is reported.
    missingId: {
      id = R.id.chkSelectAll;
      CheckBox chkSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (chkSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutSelectAll;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSelectAll;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast matches the one already made
      // for appbar.
      return new IncludeDownloadToolbarBinding((AppBarLayout) rootView, appbar, chkSelectAll,
          layoutSelectAll, toolbar, txtSelectAll, txtTitle);
    }
    // getResourceName gives the package:type/entry form of id, so the exception message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
