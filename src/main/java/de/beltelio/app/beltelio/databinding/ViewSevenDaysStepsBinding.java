/*
 * Exposes the four AppCompatTextView children of a CardView-rooted layout: a title and a total for
 * an average, and a title and a total for today. inflate builds R.layout.view_seven_days_steps and
 * hands the root to bind, which can also be called on an already inflated tree. bind looks the
 * children up one at a time and stops at the first one that is missing, so a returned binding
 * always has all four text views set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSevenDaysStepsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView txtAverageTitle;

  @NonNull
  public final AppCompatTextView txtAverageTotal;

  @NonNull
  public final AppCompatTextView txtTodayTitle;

  @NonNull
  public final AppCompatTextView txtTodayTotal;

  private ViewSevenDaysStepsBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView txtAverageTitle, @NonNull AppCompatTextView txtAverageTotal,
      @NonNull AppCompatTextView txtTodayTitle, @NonNull AppCompatTextView txtTodayTotal) {
    this.rootView = rootView;
    this.txtAverageTitle = txtAverageTitle;
    this.txtAverageTotal = txtAverageTotal;
    this.txtTodayTitle = txtTodayTitle;
    this.txtTodayTotal = txtTodayTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSevenDaysStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSevenDaysStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below attaches only when attachToParent is true, and a
    // null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_seven_days_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSevenDaysStepsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order, so when several children are absent the error names
      // txtAverageTitle or whichever comes earliest.
      id = R.id.txtAverageTitle;
      AppCompatTextView txtAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageTitle == null) {
        break missingId;
      }

      id = R.id.txtAverageTotal;
      AppCompatTextView txtAverageTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageTotal == null) {
        break missingId;
      }

      id = R.id.txtTodayTitle;
      AppCompatTextView txtTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayTitle == null) {
        break missingId;
      }

      id = R.id.txtTodayTotal;
      AppCompatTextView txtTodayTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayTotal == null) {
        break missingId;
      }

      // The cast to CardView comes after every lookup, so a missing child is reported first; a
      // root that is not a CardView throws ClassCastException only once all four children were
      // found.
      return new ViewSevenDaysStepsBinding((CardView) rootView, txtAverageTitle, txtAverageTotal,
          txtTodayTitle, txtTodayTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
