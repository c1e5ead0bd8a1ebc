/*
 * Hosts the detail screen for one training program: it picks a detail fragment, styles the toolbar
 * from the program's colour, and drives a shared start button through premium, plan-limit and goal
 * checks. The program comes from saved state, from the intent's program extra, or is identified
 * only by an external id from the intent or user settings. Only when that id is zero does onCreate
 * set the program and call showResource. Back-stack changes re-run the button and toolbar logic:
 * collapsing is on at the root detail fragment and off for pushed fragments. The back-stack
 * listener is attached in onResume and detached in onPause.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.programs.Day;
import de.beltelio.app.beltelio.components.configurator.WorkoutDays;
import de.beltelio.app.beltelio.components.configurator.WorkoutDaysHelper;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.OffsetChangedListener;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity;
import de.beltelio.app.beltelio.ui.programs.details.FavoriteDetailFragment;
import de.beltelio.app.beltelio.ui.programs.goals.StartProgramGoalsActivity;
import de.beltelio.app.beltelio.util.helper.BitmapTransitionHelper;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;

public class ProgramDetailActivity extends BaseMobileActivity
    implements FragmentManager.OnBackStackChangedListener,
    StartProgramFragment.StartProgramCallbacks {

  /**
   * Request code for StartProgramGoalsActivity; onActivityResult opens training only when this
   * code returns RESULT_OK.
   */
  public static final int START_PROGRAM = 17234;
  private static final String ARGS_PROGRAM_ID = "program_id";
  private static final String ARGS_PROGRAM = "program";
  /**
   * Saved-state keys; onSaveInstanceState writes them only when a program is loaded.
   */
  private static final String BUNDLE_PROGRAM = "bundle_program";
  private static final String BUNDLE_RELATED_WORKOUTS = "bundle_related_workouts";
  private static final String BUNDLE_PROGRAM_ID = "bundle_program_id";

  @BindDimen(R.dimen.spacing_32)
  int buttonMarginSide;
  @BindDimen(R.dimen.tablet_centered_content_width)
  int tabletCenteredContentWidth;
  @BindDimen(R.dimen.landscape_detail_width)
  int dimenLandscapeDetailWidth;
  @BindView(R.id.appbar)
  AppBarLayout appbar;
  @Nullable
  @BindView(R.id.view_overlay)
  View viewOverlay;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.button_start_program)
  Button buttonStartProgram;
  @Nullable
  @BindView(R.id.imageview_program_titleimage)
  ImageView imgProgramTitleImage;
  @Nullable
  @BindView(R.id.img_program_background)
  ImageView imgProgramBackground;
  @Nullable
  @BindView(R.id.collapsing_toolbar)
  CollapsingToolbarLayout collapsingToolbar;
  @Nullable
  @BindView(R.id.tablet_content)
  LinearLayout tabletContent;
  @Nullable
  @BindView(R.id.collapsible_background)
  ViewGroup collapsibleBackground;
  @Nullable
  @BindView(R.id.nested_scroll_container)
  NestedScrollView nestedScrollContainer;
  @Nullable
  @BindView(R.id.toolbar_background)
  View toolbarBackground;
  @Nullable
  @BindView(R.id.preview_video)
  TextView previewVideo;
  @Nullable
  @BindView(R.id.preview_start)
  View previewStart;
  @BindView(R.id.fragment_container)
  ViewGroup fragmentContainer;
  @BindView(R.id.txt_error_start_program)
  TextView txtErrorStartProgram;
  private ColorDrawable background;
  /**
   * Back-stack depth recorded by onBackStackChanged; zero means the root detail fragment is
   * showing, and enableCollapsing passes that fact to expandAndBlockToolbar.
   */
  int entryCount = 0;
  private ProgramV1Dto program;
  protected List<FitnessVideoResourceV1Dto> relatedWorkouts;
  /**
   * Zero means no external id, in which case getProgramId falls back to the loaded program's id.
   */
  private Long externalProgramId;
  /**
   * Set by showResource and enableCollapsing; disableCollapsing reuses it for the status bar tint.
   */
  private int programColor;
  /**
   * Kept so enableCollapsing can detach the previous listener before adding a new one, so repeated
   * calls leave only one listener on the app bar.
   */
  private OffsetChangedListener offsetChangedListener;
  public static Intent newIntent() {
    return newIntent(ProgramDetailActivity.class);
  }

  /**
   * Creates the intent for the program detail and stores the given bitmaps so the
   * detail screen can show them during the transition.
   * @param program the program the detail will show
   * @param backgroundBitmap background bitmap to display
   * @param titleImageBitmap title image bitmap to display
   * @return the intent for the program detail activity
   * @see BitmapTransitionHelper for storing bitmap
   */
  public static Intent newIntent(final ProgramV1Dto program, final Bitmap backgroundBitmap,
      final Bitmap titleImageBitmap) {
    // The bitmaps go through BitmapTransitionHelper under fixed keys instead of into the intent;
    // only the program itself travels as an extra.
    final Intent intent = newIntent();
    intent.putExtra(ARGS_PROGRAM, program);
    BitmapTransitionHelper.store("key_image", backgroundBitmap);
    BitmapTransitionHelper.store("key_image_title", titleImageBitmap);
    return intent;
  }

  public static Intent newIntent(final Long programId) {
    final Intent intent = newIntent();
    intent.putExtra(ARGS_PROGRAM_ID, programId);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    setCastOnScreen(true);
    super.onCreate(savedInstanceState);
    setContentView(getContentViewId());
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");
    resetPrimaryButton();
    BaseFragment fragmentToShow = null;
    // On recreation the shown fragment, program, related workouts and external id all come from
    // the bundle saved by onSaveInstanceState.
    if (savedInstanceExists(savedInstanceState)) {
      fragmentToShow = (BaseFragment) getSupportFragmentManager().getFragment(savedInstanceState,
          "current_fragment_tag");
      program = (ProgramV1Dto) savedInstanceState.getSerializable(BUNDLE_PROGRAM);
      relatedWorkouts =
          (List<FitnessVideoResourceV1Dto>) savedInstanceState.getSerializable(BUNDLE_RELATED_WORKOUTS);
      externalProgramId = savedInstanceState.getLong(BUNDLE_PROGRAM_ID, 0L);
    } else {
      // With no id extra, the external link id stored in user settings becomes the default.
      externalProgramId = getIntent().getLongExtra(ARGS_PROGRAM_ID,
          ServiceLocator.getUserSettings().getExternalLinkId());
    }
    // Without an external id the program must come from saved state or the ARGS_PROGRAM extra; if
    // both are null, showResource shows an error toast and finishes the activity.
    if (externalProgramId == 0L) {
      setProgram(program == null ? (ProgramV1Dto) getIntent().getSerializableExtra(ARGS_PROGRAM) : program);
      showResource();
    }
    // A fresh start, or a bundle without a stored fragment, begins with the detail fragment chosen
    // from the program id.
    if (fragmentToShow == null) {
      fragmentToShow = getDetailFragment();
    }
    if (fragmentToShow instanceof ProgramDetailFragment) {
      enableCollapsing();
    } else {
      disableCollapsing();
    }
    showFragment(fragmentToShow, false);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // When no program is loaded nothing is saved, so recreation falls back to the intent extras
    // and user settings again.
    if (program != null) {
      saveCurrentFragment(outState);
      outState.putSerializable(BUNDLE_PROGRAM, program);
      outState.putSerializable(BUNDLE_RELATED_WORKOUTS, (Serializable) relatedWorkouts);
      outState.putLong(BUNDLE_PROGRAM_ID, externalProgramId);
    }
  }

  private void configureStartButton() {
    // The cast requires the button's parent to be a LinearLayout.
    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonStartProgram.getLayoutParams();
    final boolean isDetailShowing = isDetailFragment(getCurrentFragment());
    if (isTablet()) {
      // Shifts the button past the area not covered by the detail pane, e.g. margin 32, screen
      // 1280 and detail width 800 give a start margin of 32 + 1280 - 800 = 512 pixels.
      if (isTabletLandscape() && isDetailShowing) {
        params.setMarginStart(buttonMarginSide + getScreenWidth() - dimenLandscapeDetailWidth);
      } else {
        params.setMarginStart(buttonMarginSide);
      }
      params.setMarginEnd(buttonMarginSide);
    }
    // Tablets off the detail fragment, and tablets in portrait, get the fixed centred width; every
    // other case stretches to the parent.
    if ((isTablet() && !isDetailShowing) || isTabletPortrait()) {
      params.width = tabletCenteredContentWidth;
    } else {
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    // The new params are applied after 100 ms and skipped if the activity is finishing or
    // destroyed by then.
    buttonStartProgram.postDelayed(() -> {
      if (isFinishing() || isDestroyed()) {
        return;
      }
      buttonStartProgram.setLayoutParams(params);
    }, 100);
  }

  private void setupListeners() {
    // One-shot listener: it sizes the button after the container's next layout and then removes
    // itself. showResource registers a fresh one on each call.
    fragmentContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        configureStartButton();
        fragmentContainer.removeOnLayoutChangeListener(this);
      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onResume() {
    // A fragment implementing StartButtonInterface can ask for the button to be hidden.
    // StartProgramFragment is left alone, and every other fragment gets the button faded in.
    if (getCurrentFragment() instanceof StartButtonInterface
        && ((StartButtonInterface) getCurrentFragment()).hideStartButton()) {
      hideStartButton();
    } else if (!(getCurrentFragment() instanceof StartProgramFragment)) {
      showStartButton();
    }
    super.onResume();
    // Paired with the removal in onPause, so back-stack changes made while paused are not
    // observed.
    getSupportFragmentManager().addOnBackStackChangedListener(this);
  }

  @Override public void onBackStackChanged() {
    // The button is shown first and then possibly hidden again below, so the final state depends
    // on the current fragment.
    entryCount = getSupportFragmentManager().getBackStackEntryCount();
    invalidateOptionsMenu();
    configureStartButton();
    showStartButton();
    // Back at the root: restore the default button, reapply program styling, and allow the toolbar
    // to collapse again.
    if (entryCount == 0) {
      resetPrimaryButton();
      showResource();
      enableCollapsing();
    } else {
      if (getCurrentFragment() instanceof StartButtonInterface
          && ((StartButtonInterface) getCurrentFragment()).hideStartButton()) {
        hideStartButton();
      } else {
        resetPrimaryButton();
      }
      disableCollapsing();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    getSupportFragmentManager().removeOnBackStackChangedListener(this);
  }

  @Override public void invalidateActivityOptionsMenu() {
    invalidateOptionsMenu();
  }

  @Override public void openTraining() {
    startActivityAndClearStack(DashboardActivity.newIntent());
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_chromecast_only, menu);
    // The cast button is set up only while the detail fragment is current; invalidateOptionsMenu
    // from back-stack changes re-runs this check.
    if (isCastOnScreen() && isDetailFragment(getCurrentFragment())) {
      CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
          R.id.media_route_menu_item);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @OnClick(R.id.button_start_program)
  protected void onButtonStartProgramClick() {
    // Clicks are ignored until a program is loaded.
    if (program == null) {
      return;
    }
    final BaseFragment current = getCurrentFragment();
    if (isDetailFragment(current)) {
      tryToStartProgram(program);
    } else if (current instanceof StartProgramFragment) {
      ((StartProgramFragment) current).onStartProgram();
    }
  }

  public long getProgramId() {
    // For example, external id 0 and program id 42 give 42, while external id 7 gives 7 whatever
    // program is loaded. With neither, the result is 0.
    if (externalProgramId == 0 && program != null) {
      return program.getId();
    }
    return externalProgramId;
  }

  @NonNull protected BaseFragment getDetailFragment() {
    final long programId = getProgramId();
    // The Long id is compared with the boxed programId. The favourites id maps to
    // FavoriteDetailFragment, and every other id, goals included, maps to ProgramDetailFragment.
    if (ProgramEnum.MEINE_FAVORITEN.getProgramId().equals(programId)) {
      return new FavoriteDetailFragment();
    } else if (ProgramEnum.MEINE_ZIELE.getProgramId().equals(programId)) {
      return new ProgramDetailFragment();
    } else {
      return new ProgramDetailFragment();
    }
  }

  /**
   * Mirrors getDetailFragment's mapping, so the two must be changed together or the start button
   * and cast menu will stop recognising the root fragment.
   */
  protected boolean isDetailFragment(final Fragment fragment) {
    final long programId = getProgramId();
    if (ProgramEnum.MEINE_FAVORITEN.getProgramId().equals(programId)) {
      return fragment instanceof FavoriteDetailFragment;
    } else if (ProgramEnum.MEINE_ZIELE.getProgramId().equals(programId)) {
      return fragment instanceof ProgramDetailFragment;
    } else {
      return fragment instanceof ProgramDetailFragment;
    }
  }

  public void showResource() {
    if (getCurrentFragment() instanceof ProgramDetailFragment) {
      enableCollapsing();
    } else {
      disableCollapsing();
    }
    // A missing program at this point ends the screen with a generic error toast.
    if (program == null) {
      Toast.makeText(this, R.string.error_an_error_occured, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    final boolean androidAllowed = ClientsHelper.isAndroidAllowed(program);
    setupListeners();

    // Both preview views get the play icon but stay hidden; this only happens in layouts that
    // contain them.
    if (previewVideo != null && previewStart != null) {
      Draw.loadVector(R.drawable.ic_play)
          .colorRes(R.color.white)
          .maxSizeRes(R.dimen.spacing_16)
          .direction(DrawableDirection.LEFT)
          .into(previewVideo);
      previewVideo.setVisibility(View.GONE);
      previewStart.setVisibility(View.GONE);
    }

    // Title-text and background image URLs are both derived from the program's single image URL.
    final String imageUrlTitle = ImageHelper.getTitleTextUrl(program.getImageUrl());
    final String imageUrlBackground = ImageHelper.getTitleImageUrl(program.getImageUrl());
    programColor = getProgramColor();

    if (imgProgramBackground != null && imgProgramTitleImage != null) {
      // Transition names include the program id, so each program's shared-element names are
      // distinct.
      ViewCompat.setTransitionName(imgProgramBackground, "transitionBackground" + program.getId());
      ViewCompat.setTransitionName(imgProgramTitleImage, "transitionTitleImage" + program.getId());
      loadTargetBitmap(imgProgramBackground, imageUrlBackground);
      loadTargetTitleBitmap(imgProgramTitleImage, imageUrlTitle);
      // The programme colour is multiplied over the background image only for programs this
      // platform may start.
      if (androidAllowed) {
        imgProgramBackground.setColorFilter(
            new PorterDuffColorFilter(programColor, PorterDuff.Mode.MULTIPLY));
      }
    }
    if (viewOverlay != null) {
      viewOverlay.setBackgroundColor(programColor);
    }
    background = new ColorDrawable(programColor);
    if (toolbarBackground != null) {
      toolbarBackground.setBackground(background);
    }
    // The tablet content view exists only in some layouts; there the app bar is coloured and shows
    // the program title directly.
    if (tabletContent != null) {
      tabletContent.setBackgroundColor(programColor);
      appbar.setBackground(background);
      getSupportActionBar().setTitle(program.getTitle());
    }

    // The current program is recorded as the premium product in user settings on every call.
    ServiceLocator.getUserSettings().setPremiumProductId(program.getId());
    ServiceLocator.getUserSettings().setPremiumProductName(program.getTitle());
    // Non-premium users see the premium label for programs not allowed on this platform;
    // resetPrimaryButton switches it back to the start label.
    if (!androidAllowed && !ServiceLocator.getAccountManager().isPremium()) {
      buttonStartProgram.setText(R.string.discover_premium);
    }
  }

  protected int getProgramColor() {
    // The stored colour lacks the hash, so "FF5722" becomes "#FF5722". Color.parseColor throws
    // IllegalArgumentException for an unparseable value.
    if (program.getMobileConfig().getBackgroundColor() != null) {
      return Color.parseColor(
          "#" + program.getMobileConfig().getBackgroundColor());
    } else {
      return ContextCompat.getColor(this, R.color.primary);
    }
  }

  private void enableCollapsing() {
    // Collapsing applies only in layouts that contain all of these views, and only once a program
    // is loaded.
    if (program == null || toolbarBackground == null || collapsibleBackground == null
        || imgProgramBackground == null
        || nestedScrollContainer == null) {
      return;
    }
    getTintManager().setStatusBarTintColor(
        ContextCompat.getColor(this, android.R.color.transparent));
    setTitle(program.getTitle());
    collapsibleBackground.setVisibility(View.VISIBLE);
    // Same colour rule as getProgramColor; keep the two in step.
    if (program.getMobileConfig().getBackgroundColor() != null) {
      programColor = Color.parseColor(
          "#" + program.getMobileConfig().getBackgroundColor());
    } else {
      programColor = ContextCompat.getColor(this, R.color.primary);
    }
    if (collapsingToolbar != null && appbar != null) {
      expandAndBlockToolbar(appbar, entryCount == 0, false);
      collapsingToolbar.setStatusBarScrimResource(R.color.statusbar);
      collapsingToolbar.setContentScrimColor(programColor);
      // Detaches the old listener before attaching one bound to the current action bar.
      if (offsetChangedListener != null) {
        appbar.removeOnOffsetChangedListener(offsetChangedListener);
      }
      offsetChangedListener = new OffsetChangedListener(collapsingToolbar, getSupportActionBar());
      appbar.addOnOffsetChangedListener(offsetChangedListener);
    } else if (getSupportActionBar() != null) {
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(programColor));
    }
  }

  private void disableCollapsing() {
    // Uses the drawable and colour that the last showResource call produced.
    if (collapsibleBackground == null || nestedScrollContainer == null) {
      return;
    }
    if (program != null) {
      setTitle(program.getTitle());
    }
    appbar.setBackground(background);
    expandAndBlockToolbar(appbar, false, true);
    collapsibleBackground.setVisibility(View.INVISIBLE);
    getTintManager().setStatusBarTintColor(programColor);
  }

  public void tryToStartProgram(final ProgramV1Dto program) {
    // Starting is blocked only when the user is neither premium nor on a program allowed for this
    // platform.
    final boolean cantStartProgram =
        !ServiceLocator.getAccountManager().isPremium() && !ClientsHelper.isAndroidAllowed(program);
    if (cantStartProgram) {
      delegateNotAllowed(program);
    } else {
      delegateStartProgram(program);
    }
    setTitle(program.getTitle());
  }

  private void delegateNotAllowed(final ProgramV1Dto program) {
    // If a purchase is possible, the click is tracked and billing opens for this program;
    // otherwise BillingActivity reports that the user cannot proceed.
    if (ServiceLocator.getAccountManager().isPurchaseAllowed()) {
      ServiceLocator.getTracking().track_go_premium_clicked(program.getId(), program.getTitle(), 0);
      startActivity(
          BillingActivity.newIntent(program.getTitle(), program.getId(), null, 0));
    } else {
      BillingActivity.unableToProceed(this);
    }
  }

  private void delegateStartProgram(final ProgramV1Dto program) {
    // At the plan limit only a warning dialog is shown and nothing starts.
    if (ServiceLocator.getPlanManager().planLimitReached()) {
      new AlertDialog.Builder(this).setTitle(program.getTitle())
          .setMessage(R.string.too_many_programs_warning)
          .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
          .show();
    } else {
      // Relies on the current fragment being a ProgramDetailFragment, which decides through
      // shouldStart whether to start or run its own alternative flow.
      final ProgramDetailFragment detailFragment = (ProgramDetailFragment) getCurrentFragment();
      if (detailFragment.shouldStart()) {
        // If more than one plan is active, a warning fragment comes first and the program is not
        // started directly.
        if (ServiceLocator.getPlanManager().showMultiplePlanWarning()) {
          showFragment(MultipleProgramWarningFragment.newInstance(program));
        } else {
          startProgram(program);
        }
      } else {
        detailFragment.continueAlternativeFlow();
      }
    }
  }

  @Override public void startProgram(final ProgramV1Dto program) {
    startProgram(program, null);
  }

  @Override public void startProgram(final ProgramV1Dto program, final EnumSet<Day> days) {
    // The goals program continues in StartProgramGoalsActivity for a result. Any exception while
    // starting it shows the update-services prompt, and every other program pushes
    // StartProgramFragment.
    if (ProgramEnum.MEINE_ZIELE.getProgramId().equals(program.getId())) {
      try {
        startActivityForResult(StartProgramGoalsActivity.newIntent(program, days), START_PROGRAM);
      } catch (Exception ex) {
        showIntentToUpdateServices();
      }
    } else {
      showFragment(StartProgramFragment.newInstance(program, days));
    }
  }

  /**
   * The fragment is removed and the back stack popped; the pop triggers onBackStackChanged, which
   * restores button and toolbar state.
   */
  @Override public void popFromStack(final Fragment fragment) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.remove(fragment);
    ft.commit();
    getSupportFragmentManager().popBackStack();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == START_PROGRAM && resultCode == RESULT_OK) {
      openTraining();
    }
  }

  @Override public void updateStartButton(WorkoutDays wo) {
    configureStartButton();
    // When the helper reports an error for these workout days, its message replaces the button;
    // otherwise the error is hidden and the button restored.
    if (WorkoutDaysHelper.showStartButtonErrorMessage(txtErrorStartProgram, wo)) {
      buttonStartProgram.setVisibility(View.GONE);
      txtErrorStartProgram.setVisibility(View.VISIBLE);
    } else {
      txtErrorStartProgram.setVisibility(View.GONE);
      resetPrimaryButton();
    }
  }

  /**
   * Undoes every change other paths make: hidden, premium label, disabled, or faded.
   */
  public void resetPrimaryButton() {
    buttonStartProgram.setVisibility(View.VISIBLE);
    buttonStartProgram.setText(R.string.start_now);
    buttonStartProgram.setEnabled(true);
    buttonStartProgram.setAlpha(1.0f);
    buttonStartProgram.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
  }

  public void setPrimaryButtonText(@StringRes int resource) {
    buttonStartProgram.setText(resource);
  }

  /**
   * Layout hook for subclasses; the chosen layout decides which of the nullable views exist.
   */
  protected int getContentViewId() {
    return R.layout.activity_program_details;
  }

  public ProgramV1Dto getProgram() {
    return program;
  }

  public void setProgram(final ProgramV1Dto program) {
    this.program = program;
  }

  public void hideStartButton() {
    if (buttonStartProgram != null) {
      // Fades out over 50 ms and only then sets GONE; the end action re-checks the field.
      buttonStartProgram.animate().alpha(0.0f).setDuration(50).withEndAction(() -> {
        if (buttonStartProgram != null) {
          buttonStartProgram.setVisibility(View.GONE);
        }
      }).start();
    }
  }

  public void showStartButton() {
    txtErrorStartProgram.setVisibility(View.GONE);
    // The start action forces alpha to 0 first, so the button always fades in, even if it was
    // already visible.
    buttonStartProgram.animate()
        .alpha(1.0f)
        .withStartAction(() -> {
          buttonStartProgram.setAlpha(0.0f);
          buttonStartProgram.setVisibility(View.VISIBLE);
        })
        .start();
  }

  public List<FitnessVideoResourceV1Dto> getRelatedWorkouts() {
    return relatedWorkouts;
  }

  public void setRelatedWorkouts(final List<FitnessVideoResourceV1Dto> relatedWorkouts) {
    this.relatedWorkouts = relatedWorkouts;
  }

  public void toggleRelatedFavorite(final FitnessVideoResourceV1Dto item) {
    FavoriteToggleHelper.toggleRelatedFavorite(item, getCurrentFragment());
  }

  public void invalidateExternalProgramId() {
    // Clears both the field and the stored link id, so getProgramId falls back to the program's id
    // and a later launch without an id extra does not reuse the old link.
    externalProgramId = 0L;
    ServiceLocator.getUserSettings().removeExternalLinkId();
  }
}
