/*
 * Binds the program detail layout and exposes its views, two required nested bindings and one
 * optional nested binding as typed fields. inflate inflates the layout and delegates to bind, the
 * only source of instances. bind looks up views one by one under the root. Required ids that are
 * absent end binding with a NullPointerException naming the id, and optional ones are stored as
 * null. The root is stored twice, and included views are wrapped in their own binding types before
 * the constructor is called.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.features.program.ToolVoucherLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProgramsDetailBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it, and bind also passes it as
   * layoutProgramDetailsRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Required nested binding built from the view with id breakdown; related is built the same way
   * from the view with id related.
   */
  @NonNull
  public final IncludeProgramBreakdownBinding breakdown;

  @NonNull
  public final Button btnStartProgram;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @Nullable
  public final Group contentGroup;

  @Nullable
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgTitle;

  /**
   * The only nested binding that may be null: bind builds it only when the included view is found.
   */
  @Nullable
  public final IncludeProgramDetailsBinding includeProgramDetail;

  @Nullable
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutInfo;

  @Nullable
  public final LinearLayout layoutProgramAccentColor;

  @Nullable
  public final LinearLayout layoutProgramDetail;

  /**
   * Not looked up separately: it is the same object as rootView.
   */
  @NonNull
  public final View layoutProgramDetailsRoot;

  @Nullable
  public final LinearLayout layoutTools;

  @Nullable
  public final ToolVoucherLayout layoutVoucher;

  @Nullable
  public final RecyclerView listTools;

  @Nullable
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IncludeRelatedWorkoutsBinding related;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeView shopItems;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtErrorStartProgram;

  @NonNull
  public final TextView txtGoal;

  @NonNull
  public final TextView txtLevel;

  /**
   * Required in this layout: bind throws if no view with id viewOverlay exists.
   */
  @NonNull
  public final View viewOverlay;

  @Nullable
  public final View viewToolbarBackground;

  /**
   * Private; called only from the end of bind, with every required argument already checked as
   * non-null.
   */
  private FragmentProgramsDetailBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull IncludeProgramBreakdownBinding breakdown, @NonNull Button btnStartProgram,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @Nullable Group contentGroup,
      @Nullable CoordinatorLayout contentLayout, @NonNull ImageView imgBackground,
      @NonNull ImageView imgTitle, @Nullable IncludeProgramDetailsBinding includeProgramDetail,
      @Nullable ConstraintLayout layoutBackground, @NonNull LinearLayout layoutInfo,
      @Nullable LinearLayout layoutProgramAccentColor, @Nullable LinearLayout layoutProgramDetail,
      @NonNull View layoutProgramDetailsRoot, @Nullable LinearLayout layoutTools,
      @Nullable ToolVoucherLayout layoutVoucher, @Nullable RecyclerView listTools,
      @Nullable NestedScrollView nestedScrollContainer, @NonNull ProgressBar progressBar,
      @NonNull IncludeRelatedWorkoutsBinding related, @Nullable NestedScrollView scrollView,
      @NonNull ComposeView shopItems, @NonNull Toolbar toolbar, @Nullable TextView txtDescription,
      @NonNull TextView txtDuration, @NonNull TextView txtErrorStartProgram,
      @NonNull TextView txtGoal, @NonNull TextView txtLevel, @NonNull View viewOverlay,
      @Nullable View viewToolbarBackground) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.breakdown = breakdown;
    this.btnStartProgram = btnStartProgram;
    this.collapsingToolbar = collapsingToolbar;
    this.contentGroup = contentGroup;
    this.contentLayout = contentLayout;
    this.imgBackground = imgBackground;
    this.imgTitle = imgTitle;
    this.includeProgramDetail = includeProgramDetail;
    this.layoutBackground = layoutBackground;
    this.layoutInfo = layoutInfo;
    this.layoutProgramAccentColor = layoutProgramAccentColor;
    this.layoutProgramDetail = layoutProgramDetail;
    this.layoutProgramDetailsRoot = layoutProgramDetailsRoot;
    this.layoutTools = layoutTools;
    this.layoutVoucher = layoutVoucher;
    this.listTools = listTools;
    this.nestedScrollContainer = nestedScrollContainer;
    this.progressBar = progressBar;
    this.related = related;
    this.scrollView = scrollView;
    this.shopItems = shopItems;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtDuration = txtDuration;
    this.txtErrorStartProgram = txtErrorStartProgram;
    this.txtGoal = txtGoal;
    this.txtLevel = txtLevel;
    this.viewOverlay = viewOverlay;
    this.viewToolbarBackground = viewToolbarBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from its attributes and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_programs_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramsDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the block names the right missing view.
    int id;
    // Each break skips the return and falls to the throw; completing the block returns the
    // binding.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ((AppBarLayout) ViewBindings.findChildViewById(rootView, id));
      if (appbar == null) {
        break missingId;
      }

      id = R.id.breakdown;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // wrapped in its own binding.
      View breakdown = ViewBindings.findChildViewById(rootView, id);
      if (breakdown == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      IncludeProgramBreakdownBinding breakdownBinding = IncludeProgramBreakdownBinding.bind(breakdown);

      id = R.id.btnStartProgram;
      Button btnStartProgram = ((Button) ViewBindings.findChildViewById(rootView, id));
      if (btnStartProgram == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // Optional lookups, such as this one, contentGroup and contentLayout, leave null in the
      // field when the id is not found.
      CollapsingToolbarLayout collapsingToolbar = ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.contentGroup;
      Group contentGroup = ((Group) ViewBindings.findChildViewById(rootView, id));


      id = R.id.contentLayout;
      CoordinatorLayout contentLayout = ((CoordinatorLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.imgBackground;
      ImageView imgBackground = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.includeProgramDetail;
      View includeProgramDetail = ViewBindings.findChildViewById(rootView, id);
      // Absence is not an error here: a missing included view gives a null nested binding instead
      // of breaking out to the throw.
      IncludeProgramDetailsBinding includeProgramDetailBinding = includeProgramDetail == null ? null : IncludeProgramDetailsBinding.bind(includeProgramDetail);

      id = R.id.layoutBackground;
      ConstraintLayout layoutBackground = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutProgramAccentColor;
      LinearLayout layoutProgramAccentColor = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.layoutProgramDetail;
      LinearLayout layoutProgramDetail = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.layoutTools;
      LinearLayout layoutTools = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.layoutVoucher;
      ToolVoucherLayout layoutVoucher = ((ToolVoucherLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.listTools;
      RecyclerView listTools = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));


      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));


      id = R.id.progressBar;
      ProgressBar progressBar = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.related;
      View related = ViewBindings.findChildViewById(rootView, id);
      if (related == null) {
        break missingId;
      }
      // Built only after the null check above; a missing related view ends bind with the
      // missing-view exception.
      IncludeRelatedWorkoutsBinding relatedBinding = IncludeRelatedWorkoutsBinding.bind(related);

      id = R.id.scrollView;
      NestedScrollView scrollView = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));


      id = R.id.shopItems;
      // A Compose host view; it is required, so a layout without it cannot be bound.
      ComposeView shopItems = ((ComposeView) ViewBindings.findChildViewById(rootView, id));
      if (shopItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ((Toolbar) ViewBindings.findChildViewById(rootView, id));
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ((TextView) ViewBindings.findChildViewById(rootView, id));


      id = R.id.txtDuration;
      TextView txtDuration = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtErrorStartProgram;
      TextView txtErrorStartProgram = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (txtErrorStartProgram == null) {
        break missingId;
      }

      id = R.id.txtGoal;
      TextView txtGoal = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (txtGoal == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      TextView txtLevel = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.viewToolbarBackground;
      View viewToolbarBackground = ViewBindings.findChildViewById(rootView, id);


      // rootView is passed both as the root and in the layoutProgramDetailsRoot position, and the
      // nested bindings go in place of the raw included views.
      return new FragmentProgramsDetailBinding(rootView, appbar, breakdownBinding, btnStartProgram,
          collapsingToolbar, contentGroup, contentLayout, imgBackground, imgTitle,
          includeProgramDetailBinding, layoutBackground, layoutInfo, layoutProgramAccentColor,
          layoutProgramDetail, rootView, layoutTools, layoutVoucher, listTools,
          nestedScrollContainer, progressBar, relatedBinding, scrollView, shopItems, toolbar,
          txtDescription, txtDuration, txtErrorStartProgram, txtGoal, txtLevel, viewOverlay,
          viewToolbarBackground);
    }
    // For example, if txtGoal is absent, id equals R.id.txtGoal at the break, and the message ends
    // with ":id/txtGoal" from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
