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
import de.beltelio.app.beltelio.R.ViewIds;

import viewlookup.ViewFinder;

public final class FragmentProgramsDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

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
   * This is null when the layout has no includeProgramDetail view. In that case no nested binding
   * is created.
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
   * This is not a separate child view. bind passes rootView here, so it is the same object that
   * getRoot returns.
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

  @NonNull
  public final View viewOverlay;

  @Nullable
  public final View viewToolbarBackground;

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
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The layout is inflated unattached so
   * that bind starts from the inflated root rather than from the parent, which the inflater would
   * return with attach set to true.
   */
  @NonNull
  public static FragmentProgramsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_programs_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramsDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the first
    // required view found missing.
    int id;
    // Required views are checked in this order. If both breakdown and txtLevel are missing, only
    // breakdown is reported.
    missingId: {
      id = ViewIds.appbar;
      // A view found under an id but of a different type throws ClassCastException; it is not
      // treated as missing.
      AppBarLayout appbar = ((AppBarLayout) ViewFinder.findChildView(rootView, id));
      if (appbar == null) {
        break missingId;
      }

      // The include's view must exist before its binding is built.
      // IncludeProgramBreakdownBinding.bind can throw for views missing inside the include.
      id = ViewIds.breakdown;
      View breakdown = ViewFinder.findChildView(rootView, id);
      if (breakdown == null) {
        break missingId;
      }
      IncludeProgramBreakdownBinding breakdownBinding = IncludeProgramBreakdownBinding.bind(breakdown);

      id = ViewIds.btnStartProgram;
      Button btnStartProgram = ((Button) ViewFinder.findChildView(rootView, id));
      if (btnStartProgram == null) {
        break missingId;
      }

      // This view and the following ones without a null check are optional, and their fields stay
      // null when absent.
      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ((CollapsingToolbarLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.contentGroup;
      Group contentGroup = ((Group) ViewFinder.findChildView(rootView, id));


      id = ViewIds.contentLayout;
      CoordinatorLayout contentLayout = ((CoordinatorLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.imgBackground;
      ImageView imgBackground = ((ImageView) ViewFinder.findChildView(rootView, id));
      if (imgBackground == null) {
        break missingId;
      }

      id = ViewIds.imgTitle;
      ImageView imgTitle = ((ImageView) ViewFinder.findChildView(rootView, id));
      if (imgTitle == null) {
        break missingId;
      }

      // Unlike breakdown and related, this include is optional. Its binding is built only when the
      // view is found, and its absence does not abort bind.
      id = ViewIds.includeProgramDetail;
      View includeProgramDetail = ViewFinder.findChildView(rootView, id);
      IncludeProgramDetailsBinding includeProgramDetailBinding = includeProgramDetail == null ? null : IncludeProgramDetailsBinding.bind(includeProgramDetail);

      id = ViewIds.layoutBackground;
      ConstraintLayout layoutBackground = ((ConstraintLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.layoutInfo;
      LinearLayout layoutInfo = ((LinearLayout) ViewFinder.findChildView(rootView, id));
      if (layoutInfo == null) {
        break missingId;
      }

      id = ViewIds.layoutProgramAccentColor;
      LinearLayout layoutProgramAccentColor = ((LinearLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.layoutProgramDetail;
      LinearLayout layoutProgramDetail = ((LinearLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.layoutTools;
      LinearLayout layoutTools = ((LinearLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.layoutVoucher;
      ToolVoucherLayout layoutVoucher = ((ToolVoucherLayout) ViewFinder.findChildView(rootView, id));


      id = ViewIds.listTools;
      RecyclerView listTools = ((RecyclerView) ViewFinder.findChildView(rootView, id));


      id = ViewIds.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ((NestedScrollView) ViewFinder.findChildView(rootView, id));


      id = ViewIds.progressBar;
      ProgressBar progressBar = ((ProgressBar) ViewFinder.findChildView(rootView, id));
      if (progressBar == null) {
        break missingId;
      }

      // related is required in the same way as breakdown: first the include view is checked, then
      // its own binding is built.
      id = ViewIds.related;
      View related = ViewFinder.findChildView(rootView, id);
      if (related == null) {
        break missingId;
      }
      IncludeRelatedWorkoutsBinding relatedBinding = IncludeRelatedWorkoutsBinding.bind(related);

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ((NestedScrollView) ViewFinder.findChildView(rootView, id));


      id = ViewIds.shopItems;
      ComposeView shopItems = ((ComposeView) ViewFinder.findChildView(rootView, id));
      if (shopItems == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ((Toolbar) ViewFinder.findChildView(rootView, id));
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.txtDescription;
      TextView txtDescription = ((TextView) ViewFinder.findChildView(rootView, id));


      id = ViewIds.txtDuration;
      TextView txtDuration = ((TextView) ViewFinder.findChildView(rootView, id));
      if (txtDuration == null) {
        break missingId;
      }

      id = ViewIds.txtErrorStartProgram;
      TextView txtErrorStartProgram = ((TextView) ViewFinder.findChildView(rootView, id));
      if (txtErrorStartProgram == null) {
        break missingId;
      }

      id = ViewIds.txtGoal;
      TextView txtGoal = ((TextView) ViewFinder.findChildView(rootView, id));
      if (txtGoal == null) {
        break missingId;
      }

      id = ViewIds.txtLevel;
      TextView txtLevel = ((TextView) ViewFinder.findChildView(rootView, id));
      if (txtLevel == null) {
        break missingId;
      }

      id = ViewIds.viewOverlay;
      View viewOverlay = ViewFinder.findChildView(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = ViewIds.viewToolbarBackground;
      View viewToolbarBackground = ViewFinder.findChildView(rootView, id);


      // rootView appears twice: once as the root and once as layoutProgramDetailsRoot.
      return new FragmentProgramsDetailBinding(rootView, appbar, breakdownBinding, btnStartProgram,
          collapsingToolbar, contentGroup, contentLayout, imgBackground, imgTitle,
          includeProgramDetailBinding, layoutBackground, layoutInfo, layoutProgramAccentColor,
          layoutProgramDetail, rootView, layoutTools, layoutVoucher, listTools,
          nestedScrollContainer, progressBar, relatedBinding, scrollView, shopItems, toolbar,
          txtDescription, txtDuration, txtErrorStartProgram, txtGoal, txtLevel, viewOverlay,
          viewToolbarBackground);
    }
    // This is reached only through a break. getResourceName turns id into a name such as
    // "package:id/shopItems" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
