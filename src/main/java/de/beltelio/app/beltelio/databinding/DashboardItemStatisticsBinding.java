/*
 * Binds the dashboard_item_statistics layout, whose root is a CardView, to an image field and two
 * MaterialTextView fields. bind first takes the root itself as cardDownloadedWorkout. It then
 * looks up the three children in order and throws a NullPointerException naming the first one that
 * is missing. inflate builds the layout detached and delegates to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class DashboardItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root returned by getRoot: it is taken directly from the root, not found
   * by id.
   */
  @NonNull
  public final CardView cardDownloadedWorkout;

  @NonNull
  public final ImageView imgStatsType;

  @NonNull
  public final MaterialTextView txtStatsType;

  @NonNull
  public final MaterialTextView txtStatsValue;

  private DashboardItemStatisticsBinding(@NonNull CardView rootView,
      @NonNull CardView cardDownloadedWorkout, @NonNull ImageView imgStatsType,
      @NonNull MaterialTextView txtStatsType, @NonNull MaterialTextView txtStatsValue) {
    this.rootView = rootView;
    this.cardDownloadedWorkout = cardDownloadedWorkout;
    this.imgStatsType = imgStatsType;
    this.txtStatsType = txtStatsType;
    this.txtStatsValue = txtStatsValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.dashboard_item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemStatisticsBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a CardView throws a ClassCastException before
    // a missing child could be reported. No id is recorded because nothing is searched.
    CardView cardDownloadedWorkout = (CardView) rootView;

    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgStatsType;
      ImageView imgStatsType = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgStatsType);
      if (imgStatsType == null) {
        break missingId;
      }

      id = R.id.txtStatsType;
      MaterialTextView txtStatsType = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtStatsType);
      if (txtStatsType == null) {
        break missingId;
      }

      id = R.id.txtStatsValue;
      MaterialTextView txtStatsValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtStatsValue);
      if (txtStatsValue == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so both fields end up referring
      // to the same view.
      return new DashboardItemStatisticsBinding((CardView) rootView, cardDownloadedWorkout,
          imgStatsType, txtStatsType, txtStatsValue);
    }
    // Reached only after a failed lookup, so id names one of the three children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
