/*
 * Binds a layout whose root is itself a RecyclerView, so list and getRoot return the same view.
 * There are no child lookups; bind only checks for null and casts the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class FragmentRecyclerListNoPaddingBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentRecyclerListNoPaddingBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerListNoPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerListNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the RecyclerView root as the return value, and attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_recycler_list_no_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerListNoPaddingBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the null check here replaces the missing-id error path used by
    // other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list is the root itself; a root of any other type fails this cast with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentRecyclerListNoPaddingBinding((RecyclerView) rootView, list);
  }
}
