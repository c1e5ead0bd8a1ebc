/*
 * Hosts the training timeline screen. It shows a collapsing app bar whose title slides sideways as
 * the bar collapses, and either a premium button or a next-workout-day label. It also builds a
 * plan-dependent options menu with a settings entry and shows a TimelineFragment. Through
 * BackgroundInterface it supplies the background, gradient and overlay images and a maximum blur.
 * Results from plan settings, the video player and the program-completed popup all arrive in
 * onActivityResult. There the screen either closes with a plan-changed result or checks whether
 * the finished video completes its plan.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.plan.PlanManager;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.ui.dashboard.PopupLoaderActivity;
import de.beltelio.app.beltelio.ui.training.ProgramCompletedFragment;
import de.beltelio.app.beltelio.ui.training.settings.TrainingSettingsActivity;
import de.beltelio.app.beltelio.util.background.BlurRadius;
import de.beltelio.app.beltelio.util.helper.BackgroundExtensionKt;
import de.beltelio.app.beltelio.util.helper.BackgroundInterface;
import de.beltelio.app.beltelio.util.helper.TrainingStatsHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

public class TimelineActivity extends BaseMobileActivity implements BackgroundInterface {

	public static final String ARG_SCROLL_TO_BEGINNING = "scroll_to_beginning";
	@BindView(R.id.appbar)
	AppBarLayout appbar;
	@BindView(R.id.img_background)
	ImageView imgBackground;
	@BindView(R.id.img_gradient)
	ImageView imgGradient;
	@BindView(R.id.img_goal_gradient)
	ImageView imgOverlayGoalGradient;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btn_premium)
	View btnPremium;
	@BindView(R.id.txt_title)
	View txtTitle;
	@BindView(R.id.txt_today)
	TextView txtToday;
	@BindView(R.id.collapsing_toolbar)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@BindDimen(R.dimen.spacing_16)
	int titleMargin;
	@BindDimen(R.dimen.timeline_title_width)
	int titleWidth;
	@BindDimen(R.dimen.timeline_title_top)
	int titleTop;
	@BindDimen(R.dimen.timeline_title_left)
	int titleLeft;
	@BindDimen(R.dimen.status_bar_height)
	int statusBarHeight;
	private int timelineColor;
	/**
	 * Decided once in onCreate from the account's premium status. refreshUI uses it to show only
	 * one of btnPremium and txtToday.
	 */
	private boolean hasPremiumButton;

	public static Intent newIntent() {
		return newIntent(TimelineActivity.class);
	}

	public static Intent newIntent(boolean scrollToBeginning) {
		Intent intent = newIntent();
		intent.putExtra(ARG_SCROLL_TO_BEGINNING, scrollToBeginning);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_timeline);
		setCastOnScreen(true);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		hasPremiumButton = !ServiceLocator.getAccountManager().isPremium();
		refreshUI();
		refreshPlanUI();
		// A new TimelineFragment carrying the scroll flag, which defaults to false, is passed to
		// getSavedFragment together with the saved state. saveCurrentFragment writes that state in
		// onSaveInstanceState.
		showFragment(
			getSavedFragment(savedInstanceState,
				TimelineFragment.newInstance(getIntent().getBooleanExtra(ARG_SCROLL_TO_BEGINNING, false))), false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveCurrentFragment(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		createOptionsMenu(menu);
		if(isCastOnScreen()){
			CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
				menu,
				R.id.media_route_menu_item);
		}
		return true;
	}

	private void createOptionsMenu(Menu menu) {
		int menuRes;
		// Without an active plan the alternative menu is inflated, and it may lack the settings
		// item, hence the null check below.
		menuRes = ServiceLocator.getPlanManager().hasActivePlan() ? R.menu.menu_training : R.menu.menu_training_no_menu;
		getMenuInflater().inflate(menuRes, menu);
		MenuItem settings = menu.findItem(R.id.menu_training_settings);
		if (settings != null) {
			Draw.loadVector(R.drawable.ic_nav_settings).colorRes(R.color.app_bar_dark_icon).into(settings);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.menu_training_settings:
				// Settings open only when some plan exists, and non-premium users get the billing
				// prompt instead. The tap is consumed in every case.
				if (ServiceLocator.getPlanManager().hasAnyPlan()) {
					if (ServiceLocator.getAccountManager().isPremium()) {
						startActivityForResult(TrainingSettingsActivity.newIntent(), IntentCode.REQUEST_PLAN_CHANGE);
					} else {
						BillingActivity.unableToProceed(TimelineActivity.this);
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void refreshUI() {
		if (hasPremiumButton) {
			txtToday.setVisibility(View.GONE);
		} else {
			btnPremium.setVisibility(View.GONE);
		}
		// Sets a 200 ms duration on the label's property animator, which later animate() calls on
		// txtToday reuse.
		txtToday.animate()
			.setDuration(200);
		int titleStart;
		// On tablets the title's resting x centers it: a 1200 px screen and a 400 px title give
		// (1200 - 400) / 2 = 400. Phones use the spacing_16 margin.
		if (isTablet())
			titleStart = (getScreenWidth() - titleWidth) / 2;
		else
			titleStart = titleMargin;
		appbar.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
			// The title moves linearly from titleStart at offset 0 toward titleLeft as the bar
			// collapses through titleTop - statusBarHeight pixels. For example, with a 76 px
			// range, titleLeft 72 and titleStart 16, an offset of -38 gives 72 + (-56 * 38) / 76 =
			// 44. Beyond that range the last x is kept.
			if (verticalOffset > -(titleTop - statusBarHeight))
				txtTitle.setX(titleLeft + (float) ((titleStart - titleLeft) * (titleTop - statusBarHeight + verticalOffset)) / (titleTop - statusBarHeight));
		});
	}

	private void refreshPlanUI() {
		BackgroundExtensionKt.createBackground(this);
		timelineColor = TrainingStatsHelper.getSingleColor(ServiceLocator.getPlanManager().getPlans());
		// Tints txtToday's rounded background with the same color that getTimelineColor returns.
		Draw.load(R.drawable.rounded_background).color(timelineColor).asBackground(txtToday);
	}

	public int getTimelineColor() {
		return timelineColor;
	}

	public TextView getNextWorkoutDayButton() {
		return txtToday;
	}

	public boolean hasPremiumButton() {
		return hasPremiumButton;
	}

	@OnClick(R.id.btn_premium)
	void onPremiumClicked() {
		BillingActivity.unableToProceed(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The program-completed popup from finishPlanIfNeeded also uses REQUEST_PLAN_CHANGE. A
		// completed plan therefore closes this screen through this same branch.
		if (requestCode == IntentCode.REQUEST_PLAN_CHANGE && resultCode == IntentCode.RESULT_PLAN_CHANGED) {
			//Plan has changed, close this activity too.
			setResultAsPlanHasChanged();
			finish();
		} else if (requestCode == IntentCode.REQUEST_VIDEO_PLAYER && resultCode == Activity.RESULT_OK) {
			// The video player returns the watched resource under "resource_data"; if it is
			// missing, no plan check is done.
			ResourceData result = (ResourceData) data.getSerializableExtra("resource_data");
			if (result != null) {
				checkAndFinishPlanIfNeeded(result);
			}
		}
	}

	public void setResultAsPlanHasChanged() {
		setResult(IntentCode.RESULT_PLAN_CHANGED);
	}

	private void checkAndFinishPlanIfNeeded(ResourceData result) {
		PlanV1Dto plan = ServiceLocator.getPlanManager().getPlanById(result.getPlanId());
		if (plan != null) {
			finishPlanIfNeeded(plan, result);
		}
	}

	private void finishPlanIfNeeded(PlanV1Dto plan, ResourceData resultData) {
		// The completion popup is shown only when PlanManager judges that this video finishes the
		// plan.
		if (PlanManager.isPlanSupposedToFinish(plan, resultData)) {
			startActivityForResult(PopupLoaderActivity.newPopupIntent(
				ProgramCompletedFragment.newInstance(plan)),
				IntentCode.REQUEST_PLAN_CHANGE);
		}
	}

	@Override
	public ImageView getBackgroundImage() {
		return imgBackground;
	}

	@Override
	public ImageView getGradientImage() {
		return imgGradient;
	}

	@Override
	public ImageView getOverlayImage() {
		return imgOverlayGoalGradient;
	}

	@Override
	public BlurRadius blurRadius() {
		return BlurRadius.MAX;
	}
}
