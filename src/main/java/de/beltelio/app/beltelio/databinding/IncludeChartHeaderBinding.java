/*
 * Binds a small chart header layout with a title and a subtitle text. inflate loads
 * R.layout.include_chart_header and calls bind, which finds both TextViews by id and wraps them
 * with the LinearLayout root. A missing id ends binding with a NullPointerException that names
 * that id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

/**
 * Holder for the two header texts. It can only be built through bind.
 */
public final class IncludeChartHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names do not match the ids one to one. See the lookup of txtChartTitle in bind.
   */
  @NonNull
  public final TextView txtChartSubtitle;

  @NonNull
  public final TextView txtChartTitle;

  private IncludeChartHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtChartSubtitle, @NonNull TextView txtChartTitle) {
    this.rootView = rootView;
    this.txtChartSubtitle = txtChartSubtitle;
    this.txtChartTitle = txtChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned View is the header root itself.
    View root = inflater.inflate(R.layout.include_chart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChartHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The subtitle is looked up first, so if both texts are absent the exception names
      // txtChartSubtitle.
      id = R.id.txtChartSubtitle;
      TextView txtChartSubtitle = rootView.findViewById(id);
      if (txtChartSubtitle == null) {
        break missingId;
      }

      // The field txtChartTitle is looked up under the id txt_chart_title, so renaming that id in
      // the layout means changing this line as well.
      id = R.id.txt_chart_title;
      TextView txtChartTitle = rootView.findViewById(id);
      if (txtChartTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both texts were found.
      return new IncludeChartHeaderBinding((LinearLayout) rootView, txtChartSubtitle, txtChartTitle);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
