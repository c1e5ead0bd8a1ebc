/*
 * Holds the views of fragment_today_downloaded_workouts: a ConstraintLayout root with a
 * RecyclerView and two TextViews. inflate creates the tree and defers to bind, which checks list,
 * txtShowMore and txtTitle in that order and stops at the first missing one. Once built, the
 * object only hands out these references.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTodayDownloadedWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txtShowMore;

  @NonNull
  public final TextView txtTitle;

  private FragmentTodayDownloadedWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView txtShowMore, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.list = list;
    this.txtShowMore = txtShowMore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayDownloadedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayDownloadedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the parent still supplies layout
    // params. With true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.fragment_today_downloaded_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayDownloadedWorkoutsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the child that failed.
      // For example, with list present but txtShowMore absent, the message carries the name of
      // R.id.txtShowMore.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtShowMore;
      TextView txtShowMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtShowMore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentTodayDownloadedWorkoutsBinding((ConstraintLayout) rootView, list,
          txtShowMore, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
