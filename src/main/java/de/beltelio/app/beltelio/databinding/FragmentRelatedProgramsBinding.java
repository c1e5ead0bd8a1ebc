/*
 * Binds the related-programs layout, a LinearLayout root containing one RecyclerView. inflate
 * delegates to bind. bind requires only the list and throws with its resource name if it is
 * absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRelatedProgramsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listRelatedPrograms;

  private FragmentRelatedProgramsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listRelatedPrograms) {
    this.rootView = rootView;
    this.listRelatedPrograms = listRelatedPrograms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Passing false keeps the inflated root as
    // the returned view.
    View root = inflater.inflate(R.layout.fragment_related_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedProgramsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // list_related_programs is the only required id, so it is the only name the error message
      // can show.
      id = R.id.list_related_programs;
      RecyclerView listRelatedPrograms = ViewBindings.findChildViewById(rootView, id);
      if (listRelatedPrograms == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other root type throws
      // ClassCastException after the lookup has passed.
      return new FragmentRelatedProgramsBinding((LinearLayout) rootView, listRelatedPrograms);
    }
    // Reached only when the list was not found among the root's children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
