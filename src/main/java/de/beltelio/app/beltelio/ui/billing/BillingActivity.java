/*
 * Hosts the purchase screen. The static newIntent overloads pack the billing type, an optional
 * program and the program or workout that led here. onCreate reads these extras, registers this
 * activity as the IAPManager callback, restores the chosen SKU and shows a BillingFragment.
 * IAPManager then reports back through the BillingCallback methods. SKU updates go to the current
 * BillingFragment, errors show a toast and close as cancelled. A finished purchase is tracked,
 * refreshes the user, and then either closes with RESULT_OK during onboarding or shows
 * BillingSuccessFragment. In portrait, the toolbar background fades in with scrolling.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.billing.BillingCallback;
import de.beltelio.app.beltelio.billing.IAPManager;
import de.beltelio.app.beltelio.billing.SKU;
import de.beltelio.app.beltelio.components.users.AccountManager;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.billing.support.BillingType;
import de.beltelio.app.beltelio.ui.programs.ProgramsActivity;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.Map;
import java.util.Set;

public class BillingActivity extends BaseMobileActivity implements BillingCallback {
	private static final String ARGS_PROGRAM = "ARGS_PROGRAM";

	public static final String PROGRAM_NAME = "programName";
	public static final String PROGRAM_ID = "programId";
	public static final String WORKOUT_NAME = "workoutName";
	public static final String WORKOUT_ID = "workoutID";

	public static final String DESIRED_SKU = "desiredSKU";
	private static final String BILLING_TYPE = "billing_type";
	private static final String PROGRAM_COLOR = "program_color";

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.img_fake_back)
	ImageView imgFakeBack;
	@BindView(R.id.img_close)
	ImageView imgClose;
	@BindView(R.id.toolbar_background)
	AppBarLayout toolbarBackground;
	@BindView(R.id.layout_close)
	LinearLayout layoutClose;

	IAPManager mIAPManager;
	private ToolbarScrollBehavior toolbarScrollBehavior;

	private String mProgramName = "";
	private long mProgramId = 0;
	private String mWorkoutName = "";
	private long mWorkoutId = 0;

	private BillingType billingType = BillingType.REGULAR;

	public final static int NO_COLOR = -1;
	/**
	 * A custom result code, distinct from the platform values RESULT_OK (-1) and RESULT_CANCELED
	 * (0), that callers receive after a back press.
	 */
	public final static int RESULT_BACK = 99;
	private ProgramV1Dto program = null;

	/**
	 * Regular billing with no program and no source ids, so purchase tracking falls through to the
	 * unknown source.
	 */
	public static Intent newIntent() {
		Intent intent = newIntent(BillingActivity.class);
		intent.putExtra(BILLING_TYPE, BillingType.REGULAR);
		return intent;
	}


	public static Intent newIntent(BillingType type, ProgramV1Dto programDto) {
		Intent intent = newIntent(BillingActivity.class);
		intent.putExtra(BILLING_TYPE, type);
		intent.putExtra(ARGS_PROGRAM, programDto);
		return intent;
	}

	public static Intent newIntent(String programName, long programId, String workoutName, long workoutId){
		return newIntent(BillingType.REGULAR, programName, programId, workoutName, workoutId);
	}

	public static Intent newIntent(BillingType type, String programName, long programId, String workoutName, long workoutId){
		// Passing null as the program keeps ARGS_PROGRAM empty, so only the name and id extras
		// identify the source.
		Intent intent = newIntent(type,null);
		intent.putExtra(PROGRAM_NAME, programName);
		intent.putExtra(PROGRAM_ID, programId);
		intent.putExtra(WORKOUT_NAME, workoutName);
		intent.putExtra(WORKOUT_ID, workoutId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing);

		toolbarScrollBehavior = isPortrait() ? new ToolbarScrollBehaviorPortrait() : new ToolbarScrollBehaviorLandscape();

		// Registering for callbacks must happen before any IAPManager use below; any exception
		// from the lookup or registration is printed and the activity finishes.
		try {
			mIAPManager = ServiceLocator.getPurchasesManager();
			mIAPManager.registerCallback(this);
		}
		catch (Exception e) {
			e.printStackTrace();
			finish();
		}

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Missing name extras default to "" and missing ids default to 0. Every newIntent overload
		// sets BILLING_TYPE, so the type is read from the intent here.
		if(extras != null) {
			mProgramName = extras.getString(PROGRAM_NAME, "");
			mProgramId = extras.getLong(PROGRAM_ID, 0);
			mWorkoutName = extras.getString(WORKOUT_NAME, "");
			mWorkoutId = extras.getLong(WORKOUT_ID, 0);
			billingType = (BillingType)extras.getSerializable(BILLING_TYPE);
		}

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The toolbar's own navigation icon is reused for the fake back image, and the image is
		// hidden when the toolbar has no icon.
		if(toolbar != null && toolbar.getNavigationIcon() != null) {
			Drawable img = toolbar.getNavigationIcon();
			imgFakeBack.setImageDrawable(img);
		}
		else {
			imgFakeBack.setVisibility(View.GONE);
		}

		// Restores the SKU chosen before the activity was recreated; a fresh start passes null, so
		// no earlier choice is carried over.
		mIAPManager.setDesiredSKU(savedInstanceState == null ? null : (SKU)savedInstanceState.getSerializable(DESIRED_SKU));

		Draw.loadVector(R.drawable.ic_close)
		    .colorRes(R.color.white)
		    .into(imgClose);

		// Only onboarding shows the close button and reads the program. In regular billing the
		// program stays null, so BillingFragment gets null and getProgramColor returns NO_COLOR.
		if (billingType == BillingType.ONBOARDING){
			layoutClose.setVisibility(View.VISIBLE);
			if (extras != null){
				program =  (ProgramV1Dto) extras.getSerializable(ARGS_PROGRAM);
			}else {
				program = null;
			}
		}
		// A new BillingFragment for the program is the fallback handed to getSavedFragment, which
		// pairs with saveCurrentFragment in onSaveInstanceState.
		showFragment(getSavedFragment(savedInstanceState, BillingFragment.newIntent(program)), false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// SKUs are validated again each time the activity becomes visible, not only on creation.
		mIAPManager.validateSKUs();
	}

	public void setToolbarBackground(int scroll) {
		toolbarScrollBehavior.setToolbarBackground(scroll);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreate can hand the same SKU back to IAPManager after recreation.
		outState.putSerializable(DESIRED_SKU, mIAPManager.getDesiredSKU());
		saveCurrentFragment(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				withResult(true);
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}


	public void startPurchaseFlow() {
		// The current user's id, as a decimal string, is the developer payload that links the
		// purchase to that user.
		final String developerPayload = String.valueOf(ServiceLocator.getAccountManager().getUser().getId());
		mIAPManager.startPurchaseFlow(this, developerPayload);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IAPManager gets the first chance at every activity result; only results it does not
		// handle, or all results when no manager exists, reach the superclass.
		if (mIAPManager == null || !mIAPManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The callback is unregistered before the manager is disposed, so disposal cannot call
		// back into this destroyed activity.
		mIAPManager.unregisterCallback(this);
		mIAPManager.dispose();
	}

	public void startProgram() {
		startActivity(ProgramsActivity.newIntent());
	}

	@Override
	public void onAlreadyPurchased() {
		Toast.makeText(this,R.string.error_purchasing, Toast.LENGTH_SHORT).show();
		// Already owning the purchase closes the screen as cancelled, so no SKU is returned to the
		// caller.
		closeWithResult(true);
	}

	@Override
	public void onUserNotSupported() {
		Toast.makeText(this,R.string.error_an_error_occured, Toast.LENGTH_SHORT).show();
		closeWithResult(true);
	}

	@Override
	public void onNoPurchasesAvailable() {
		Toast.makeText(this,R.string.error_an_error_occured, Toast.LENGTH_SHORT).show();
		closeWithResult(true);
	}

	@Override
	public void onPurchasesAvailable() {
	}


	@Override
	public void onPurchaseFailed() {
		Toast.makeText(this,R.string.error_purchasing, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPurchaseFinished() {
		// Source type: 0 = program, 1 = workout, -1 = unknown
		if(mProgramName != null && mProgramId != 0) {
			ServiceLocator.getTracking().track_premium_signup_success(mProgramId, mProgramName, 0, mIAPManager.getDesiredSKU());
		}
		else if(mWorkoutName != null && mWorkoutId != 0) {
			ServiceLocator.getTracking().track_premium_signup_success(mWorkoutId, mWorkoutName, 1, mIAPManager.getDesiredSKU());
		}
		else {
			ServiceLocator.getTracking().track_premium_signup_success(0L, null, -1, mIAPManager.getDesiredSKU());
		}
		AccountManager.refreshUser();
		// Posting defers the close or fragment switch to a later pass of the main message loop,
		// after this callback has returned.
		new Handler().post(() -> {
		    if (billingType.equals(BillingType.ONBOARDING)){
		    	closeWithResult(false);
			} else {
		    	showBillingSuccess();
			}
		});
	}

	public void showBillingSuccess() {
		showFragment(new BillingSuccessFragment(), false);
	}

	@Override
	public void removeUnavailableProducts(@NonNull Set<String> productIds) {
		// SKU updates that arrive while another fragment is shown, such as the success screen, are
		// dropped.
		BaseFragment<?> fragment = getCurrentFragment();
		if(fragment instanceof BillingFragment) {
			((BillingFragment)fragment).removeUnavailableSKUs(productIds);
		}
	}

	@Override
	public void updateBilling(@NonNull Map<String, ? extends SKU> skus) {
		BaseFragment<?> fragment = getCurrentFragment();
		if(fragment instanceof BillingFragment) {
			((BillingFragment)fragment).showAvailableSKUs(skus);
		}
	}

	public IAPManager getIapManager(){
		return mIAPManager;
	}

	public void closeWithResult(boolean isActivityCanceled){
		withResult(isActivityCanceled);
		finish();
	}

	public void withResult(boolean isActivityCanceled) {
		// A cancel sets RESULT_CANCELED with no data. Success returns RESULT_OK with the desired
		// SKU under DESIRED_SKU.
		if (isActivityCanceled) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra(DESIRED_SKU, mIAPManager.getDesiredSKU());
			setResult(RESULT_OK, result);
		}
	}

	/**
	 * Removes both the real Up arrow and its fake copy, and clears the title.
	 */
	public void hideToolbar(){
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setTitle("");
		}
		imgFakeBack.setVisibility(View.GONE);
	}

	private class ToolbarScrollBehaviorPortrait implements ToolbarScrollBehavior {
		@Override
		public void setToolbarBackground(int scroll) {
			// Alpha is the scroll clamped to 0..1000 and divided by 1000. A scroll of 250 gives
			// 0.25, 1500 gives 1.0, and -30 gives 0.
			final int MAX_ALPHA = 1000;
			int proposedAlpha = Math.max(scroll, 0);
			int alpha = Math.min(proposedAlpha, MAX_ALPHA);
			toolbarBackground.setAlpha(((float)alpha) / MAX_ALPHA);
		}
	}

	private class ToolbarScrollBehaviorLandscape implements ToolbarScrollBehavior {
		/**
		 * In landscape the toolbar background alpha is left unchanged whatever the scroll.
		 */
		@Override
		public void setToolbarBackground(int scroll) {
		}
	}

	protected interface ToolbarScrollBehavior {
		/**
		 * @param scroll Amount of the total scrollable content that has already been scrolled past
		 */
		void setToolbarBackground(int scroll);
	}

	public int getProgramColor() {
		// The stored colour has no leading '#', so one is prepended. Color.parseColor throws
		// IllegalArgumentException for a malformed value.
		return program != null ? Color.parseColor("#" + program.getMobileConfig().getBackgroundColor()) : NO_COLOR;
	}

	public BillingType getBillingType() {
		return billingType;
	}

	@Override
	public void onBackPressed() {
		// Every back press reports RESULT_BACK, including the one started by the toolbar Up item
		// in onOptionsItemSelected.
		setResult(RESULT_BACK);
		super.onBackPressed();
	}

	@OnClick(R.id.layout_close)
	void onCloseClicked() {
		closeWithResult(true);
	}

	public static void unableToProceed(BaseMobileActivity activity) {
		// The checks run in order, so an inactive account wins over a paused one. A paused account
		// opens UnpauseActivity with its remaining pausing days. If none of the three states
		// holds, nothing is started.
		if (ServiceLocator.getAccountManager().isInactive()) {
			activity.startActivity(InactiveActivity.newIntent());
		} else if (ServiceLocator.getAccountManager().isPremiumPaused()) {
			activity.startActivityForResult(UnpauseActivity.newIntent(ServiceLocator.getAccountManager().getAccount().getNumberOfPausingDaysRemaining().intValue()), 0);
		} else if(ServiceLocator.getAccountManager().isFreemium()) {
			activity.startActivity(BillingActivity.newIntent());
		}
	}
}
