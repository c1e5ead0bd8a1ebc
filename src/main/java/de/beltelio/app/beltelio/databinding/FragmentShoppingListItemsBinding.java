/*
 * Holds typed references to the views of the shopping list items screen, which has a FrameLayout
 * root, so callers reach them without repeated lookups. Either inflate method builds the layout
 * and passes the new root to bind. bind finds each required child, wraps the included loading view
 * in its own binding, and throws a NullPointerException naming the first missing ID. An instance
 * keeps only these final references, all tied to one view tree.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentShoppingListItemsBinding implements ViewBinding {
  /**
   * Same object as layoutShoppingListItems, because bind casts the root for both fields; getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGoToRecipes;

  @NonNull
  public final Group groupShoppingContent;

  @NonNull
  public final ImageView imgShoppingBasket;

  @NonNull
  public final ConstraintLayout layoutEmptyBasket;

  /**
   * Not looked up as a child: it is the root view itself, so it has no ID check and can never be
   * reported missing.
   */
  @NonNull
  public final FrameLayout layoutShoppingListItems;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txtEmptySubtitle;

  @NonNull
  public final TextView txtEmptyTitle;

  /**
   * Binding for the included loading view, built from the child found under R.id.viewLoading
   * rather than kept as a plain View.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentShoppingListItemsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGoToRecipes, @NonNull Group groupShoppingContent,
      @NonNull ImageView imgShoppingBasket, @NonNull ConstraintLayout layoutEmptyBasket,
      @NonNull FrameLayout layoutShoppingListItems, @NonNull RecyclerView list,
      @NonNull TextView txtEmptySubtitle, @NonNull TextView txtEmptyTitle,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.btnGoToRecipes = btnGoToRecipes;
    this.groupShoppingContent = groupShoppingContent;
    this.imgShoppingBasket = imgShoppingBasket;
    this.layoutEmptyBasket = layoutEmptyBasket;
    this.layoutShoppingListItems = layoutShoppingListItems;
    this.list = list;
    this.txtEmptySubtitle = txtEmptySubtitle;
    this.txtEmptyTitle = txtEmptyTitle;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentShoppingListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the root by hand. A non-null parent
   * still supplies layout params, and the binding wraps the layout root rather than the parent.
   * Passing true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentShoppingListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and stops at the first missing one: if both list and txtEmptyTitle
   * are absent, the exception names only list.
   */
  @NonNull
  public static FragmentShoppingListItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnGoToRecipes;
      Button btnGoToRecipes = ViewBindings.findChildViewById(rootView, R.id.btnGoToRecipes);
      if (btnGoToRecipes == null) {
        break missingId;
      }

      id = R.id.groupShoppingContent;
      Group groupShoppingContent = ViewBindings.findChildViewById(rootView, R.id.groupShoppingContent);
      if (groupShoppingContent == null) {
        break missingId;
      }

      id = R.id.imgShoppingBasket;
      ImageView imgShoppingBasket = ViewBindings.findChildViewById(rootView, R.id.imgShoppingBasket);
      if (imgShoppingBasket == null) {
        break missingId;
      }

      id = R.id.layoutEmptyBasket;
      ConstraintLayout layoutEmptyBasket = ViewBindings.findChildViewById(rootView, R.id.layoutEmptyBasket);
      if (layoutEmptyBasket == null) {
        break missingId;
      }

      // This cast runs before the list lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every later view exists.
      FrameLayout layoutShoppingListItems = (FrameLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtEmptySubtitle;
      TextView txtEmptySubtitle = ViewBindings.findChildViewById(rootView, R.id.txtEmptySubtitle);
      if (txtEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.txtEmptyTitle);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentShoppingListItemsBinding((FrameLayout) rootView, btnGoToRecipes,
          groupShoppingContent, imgShoppingBasket, layoutEmptyBasket, layoutShoppingListItems, list,
          txtEmptySubtitle, txtEmptyTitle, binding_viewLoading);
    }
    // Turns the last recorded ID into its resource name, giving a message that ends in a name of
    // the form package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
