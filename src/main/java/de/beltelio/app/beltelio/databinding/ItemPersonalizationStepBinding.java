/*
 * Binds the item_personalization_step layout, a LinearLayout root with a checkbox, an expand icon,
 * an expandable LinearLayout and a title TextView. Both inflate methods inflate the layout and
 * call bind. bind finds the four children by id and takes layoutContent to be the root itself, so
 * getRoot and layoutContent return the same view. The first child id not found ends the search
 * with a NullPointerException naming it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPersonalizationStepBinding implements ViewBinding {
  /**
   * Shares its object with layoutContent; bind casts the same root for both arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkItemSelector;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutExpandable;

  @NonNull
  public final TextView txtExpandableTitle;

  private ItemPersonalizationStepBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkItemSelector, @NonNull ImageView imgExpand,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutExpandable,
      @NonNull TextView txtExpandableTitle) {
    this.rootView = rootView;
    this.chkItemSelector = chkItemSelector;
    this.imgExpand = imgExpand;
    this.layoutContent = layoutContent;
    this.layoutExpandable = layoutExpandable;
    this.txtExpandableTitle = txtExpandableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout params from parent; the explicit addView
    // below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_personalization_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalizationStepBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in the order chkItemSelector, imgExpand, layoutExpandable,
    // txtExpandableTitle, and the first null stops the rest.
    missingId: {
      id = R.id.chkItemSelector;
      CheckBox chkItemSelector = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkItemSelector == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      // layoutContent is the root itself rather than a found child, so it needs no null check and
      // leaves id unchanged; a later failure still reports layoutExpandable or txtExpandableTitle.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.layoutExpandable;
      LinearLayout layoutExpandable = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandable == null) {
        break missingId;
      }

      id = R.id.txtExpandableTitle;
      TextView txtExpandableTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExpandableTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; a root that is not a
      // LinearLayout would already have failed with ClassCastException at the layoutContent cast.
      return new ItemPersonalizationStepBinding((LinearLayout) rootView, chkItemSelector, imgExpand,
          layoutContent, layoutExpandable, txtExpandableTitle);
    }
    // Example: if the layout lacks layoutExpandable, id equals R.id.layoutExpandable here and
    // txtExpandableTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
