/*
 * Typed access to R.layout.fragment_today_promoted_programs: a RecyclerView, a title and a
 * show-more text inside a FrameLayout root. Both inflate overloads end in bind. bind finds the
 * three children by id in the order declared and throws a NullPointerException naming the first
 * one that is absent, so a returned binding never has a null field.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class FragmentTodayPromotedProgramsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listRecommendedPrograms;

  @NonNull
  public final TextView txtShowMore;

  @NonNull
  public final TextView txtTitle;

  private FragmentTodayPromotedProgramsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listRecommendedPrograms, @NonNull TextView txtShowMore,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.listRecommendedPrograms = listRecommendedPrograms;
    this.txtShowMore = txtShowMore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayPromotedProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayPromotedProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the return value on the inflated
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_today_promoted_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayPromotedProgramsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. For example, a
    // missing txtShowMore leaves id at R.id.txtShowMore for the message below.
    missingId: {
      id = R.id.listRecommendedPrograms;
      RecyclerView listRecommendedPrograms = ViewBindings.findChildViewById(rootView, id);
      if (listRecommendedPrograms == null) {
        break missingId;
      }

      id = R.id.txtShowMore;
      TextView txtShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtShowMore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or the cast throws.
      return new FragmentTodayPromotedProgramsBinding((FrameLayout) rootView,
          listRecommendedPrograms, txtShowMore, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
