/*
 * Builds the premium purchase screen. Three plan cards, plus an optional bottom copy of each, are
 * tagged with a month duration (3, 6 or 12), and every later step maps that tag back to an SKU
 * through the controller's IAP manager. The same screen fills four pagers with success stories,
 * programs, recipes and customers. onViewCreated must run before anything else, because it sets
 * the tags that the SKU update methods cast back to int, and it starts every card in the no-price
 * state. After that, showAvailableSKUs fills cards with loaded prices, removeUnavailableSKUs
 * resets them, and card clicks hand the chosen SKU to the controller's purchase flow.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.billing.SKU;
import de.beltelio.app.beltelio.components.CircleViewIndicator;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.billing.support.BillingCustomerFragment;
import de.beltelio.app.beltelio.ui.billing.support.BillingProgramFragment;
import de.beltelio.app.beltelio.ui.billing.support.BillingRecipeFragment;
import de.beltelio.app.beltelio.ui.billing.support.BillingSuccessStoryFragment;
import de.beltelio.app.beltelio.ui.billing.support.CustomerBilling;
import de.beltelio.app.beltelio.ui.billing.support.CustomerBillingHelper;
import de.beltelio.app.beltelio.ui.billing.support.ProgramBilling;
import de.beltelio.app.beltelio.ui.billing.support.ProgramBillingHelper;
import de.beltelio.app.beltelio.ui.billing.support.RecipeBilling;
import de.beltelio.app.beltelio.ui.billing.support.RecipeBillingHelper;
import de.beltelio.app.beltelio.ui.billing.support.SuccessStory;
import de.beltelio.app.beltelio.ui.billing.support.SuccessStoryHelper;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropTransformation;

public class BillingFragment extends BaseFragment<BillingActivity> {
    /////////////
    // statics //
    /////////////
    private static final String ARGS_PROGRAM = "ARGS_PROGRAM";

    ///////////
    // views //
    ///////////
    @BindViews({R.id.purchase_quarterly, R.id.purchase_semiannual, R.id.purchase_yearly})
    CardView[] buttons;

    /**
     * The layout may lack the bottom row of cards, so this array can be null; every use below
     * checks for null first.
     */
    @Nullable @BindViews({R.id.purchase_quarterly_bottom, R.id.purchase_semiannual_bottom, R.id.purchase_yearly_bottom})
    CardView[] secondaryButtons;

    @BindView(R.id.img_background) ImageView imgBackground;
    @BindView(R.id.layout_billing_header) RelativeLayout layoutBillingHeader;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.pager_success_story) ViewPager pagerSuccessStory;
    @BindView(R.id.pager_programs) ViewPager pagerPrograms;
    @BindView(R.id.pager_recipes) ViewPager pagerRecipes;
    @BindView(R.id.pager_customers) ViewPager pagerCustomers;
    @BindView(R.id.slide_to_bottom) TextView txtSlideToBottom;
    @BindView(R.id.txt_go_premium_title) TextView txtGoPremiumTitle;
    @BindView(R.id.txt_message_go_premium) TextView txtMessageGoPremium;
    @BindView(R.id.txt_secondary_option) TextView txtSecondaryOption;
    @BindView(R.id.cpi_success_story) CircleViewIndicator cpiSuccessStory;
    @BindView(R.id.cpi_customers) CircleViewIndicator cpiCustomers;
    @BindView(R.id.img_background_blurred) ImageView imgBackgroundBlurred;
    /**
     * Subtracted from the screen height so that the header fills the first screen, less this
     * bottom spacing.
     */
    @BindDimen(R.dimen.spacing_16) int paddingBottom;

    //////////
    // data //
    //////////
    private List<ProgramBilling> programs;
    /**
     * Customers and recipes do not depend on the user and are built when the fragment is
     * constructed. Stories and programs need the account gender, so they are built in
     * onViewCreated.
     */
    private final CustomerBilling[] customers = CustomerBillingHelper.create();
    private final RecipeBilling[] recipes = RecipeBillingHelper.create();
    private SuccessStory[] stories;
    /**
     * Stays 0 until onViewCreated sets it; onClickJumpToBottom also reads it to compute its scroll
     * target.
     */
    private int firstScreenHeightPixels = 0;

    ////////////////////////
    // factory for object //
    ////////////////////////
    public static BillingFragment newIntent(final ProgramV1Dto program) {
        // The program travels as a Serializable under ARGS_PROGRAM and is read back in
        // onViewCreated; a null program is stored and later read as null.
        final Bundle args = new Bundle();
        args.putSerializable(ARGS_PROGRAM, program);

        final BillingFragment fragment = new BillingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One gender value drives the story set, the program list and the background image.
        final Gender gender = ServiceLocator.getAccountManager().getGender();
        stories = SuccessStoryHelper.create(gender);
        programs = ProgramBillingHelper.create(gender, getArguments() != null ?
                (ProgramV1Dto) getArguments().getSerializable(ARGS_PROGRAM) : null);
        // The header is sized to exactly one screen; for example, a 1920px screen with 48px of
        // spacing gives a 1872px header.
        firstScreenHeightPixels = getController().getScreenHeight() - paddingBottom;
        layoutBillingHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , firstScreenHeightPixels));

        // The index order must match the order of the bound card ids (quarterly, semiannual,
        // yearly), because index i of this list tags buttons[i].
        final List<Integer> buttonDurations = new ArrayList<>();
        buttonDurations.add(3); // SKU 3 Month
        buttonDurations.add(6); // SKU 6 Month
        buttonDurations.add(12); // SKU 12 Month

        for (int i = 0; i < buttonDurations.size(); i++) {
            // Only the 3- and 6-month cards get the package background colour; the 12-month card
            // keeps the colour from its layout.
            if (buttonDurations.get(i) != 12) {
                buttons[i].setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.buy_package_background));
                if (secondaryButtons != null) {
                    secondaryButtons[i].setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.buy_package_background));
                }
            }
            // The tag must be set before removeUnavailableSKUs runs, because that method unboxes
            // getTag() to an int.
            setSKUToButton(buttons, i, buttonDurations.get(i));
            setSKUToButton(secondaryButtons, i, buttonDurations.get(i));
        }

        Draw.loadVector(R.drawable.ic_expand_more).colorRes(R.color.white).direction(DrawableDirection.BOTTOM).into(txtSlideToBottom);

        // A null set marks every card as having no price, which is the starting state until prices
        // arrive.
        removeUnavailableSKUs(null);
        createPagerSuccessStories();
        createPagerPrograms();
        createPagerRecipes();
        createPagerCustomers();

        showBackground(gender);
        setupForBillingType();
    }//end onViewCreated()

    private void showBackground(Gender gender) {
        final int backgroundResId;
        // Any gender other than FEMALE gets the male background.
        if(gender.equals(Gender.FEMALE)) {
            backgroundResId = R.drawable.background_premium_female;
        } else {
            backgroundResId = R.drawable.background_premium_male;
        }
        // Portrait, and landscape below Lollipop, use centerCrop; landscape on Lollipop and later
        // uses a top-anchored CropTransformation instead.
        if(getController().isPortrait()) {
            GlideApp.with(imgBackground)
                    .load(backgroundResId)
                    .centerCrop()
                    .into(imgBackground);
        } else {
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                GlideApp.with(imgBackground)
                        .load(backgroundResId)
                        .transform(new CropTransformation(0, 0, CropTransformation.CropType.TOP))
                        .into(imgBackground);
            } else {
                GlideApp.with(imgBackground)
                        .load(backgroundResId)
                        .centerCrop()
                        .into(imgBackground);
            }
        }
        // A second copy of the same image is blurred with radius 60 and then darkened by a 70%
        // black filter drawn over it with SRC_ATOP.
        GlideApp.with(imgBackgroundBlurred)
                .load(backgroundResId)
                .transform(new BlurTransformationFixed(getContext(), 60))
                .into(imgBackgroundBlurred);
        imgBackgroundBlurred.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.background_black_70), PorterDuff.Mode.SRC_ATOP));
    }

    private void setupForBillingType() {
        // ONBOARDING gets its own texts and an optional program-coloured tint and hides the
        // toolbar; every other billing type shares the default branch.
        switch (getController().getBillingType()) {
            case ONBOARDING:
                txtGoPremiumTitle.setText(R.string.beltelio_premium_onboarding_title);
                txtMessageGoPremium.setText(R.string.premium_message_onboarding);
                txtSecondaryOption.setText("");
                txtSlideToBottom.setText(R.string.premium_more_info_onboarding);

                // A program colour of -1 means none is set; otherwise the colour tints the
                // background at 30% opacity instead of plain 30% black.
                if (getController().getProgramColor() != -1) {
                    imgBackground.setColorFilter(ColorHelper.applyOpacity(getController()
                            .getProgramColor(), ColorHelper.Opacity.THIRTY));
                } else {
                    imgBackground.setColorFilter(ContextCompat.getColor(getContext(), R.color.background_black_30));
                }
                getController().hideToolbar();
                // In both branches the scroll listener is attached only in portrait, where it
                // passes scrollY to the controller for the toolbar background.
                if (getController().isPortrait()) {
                    scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                            getController().setToolbarBackground(scrollY));
                }
                break;
            default:
                txtGoPremiumTitle.setText(R.string.beltelio_premium);
                txtMessageGoPremium.setText(R.string.premium_message);
                txtSecondaryOption.setText(R.string.premium_more_info);
                txtSlideToBottom.setText(R.string.scroll_to_see_more);
                imgBackground.setColorFilter(ContextCompat.getColor(getContext(), R.color.background_black_30));
                if (getController().isPortrait()) {
                    scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                            getController().setToolbarBackground(scrollY));
                }
                break;
        }
    }


    private void setSKUToButton(final View[] buttonViews, final int idx, final int duration) {
        // A null array or an out-of-range index is skipped, so a layout without the bottom row
        // still works.
        if ((buttonViews != null) && (idx < buttonViews.length)) {
            buttonViews[idx].setTag(duration);
        }
    }

    /// Button Click Listeners
    @Optional
    @OnClick({R.id.purchase_yearly, R.id.purchase_yearly_bottom})
    public void purchaseYearlyClicked() {
        // The 12-month SKU is looked up; if the manager returns none, the click does nothing.
        final SKU sku = getController().getIapManager().getSKUByDuration(12);
        if (sku != null) {
            startPurchaseFlow(sku);
        }
    }

    @Optional
    @OnClick({R.id.purchase_semiannual, R.id.purchase_semiannual_bottom})
    public void purchaseMonthlyClicked() {
        // Resolves the 6-month SKU; both the top and the bottom semiannual cards call it.
        final SKU sku = getController().getIapManager().getSKUByDuration(6);
        if (sku != null) {
            startPurchaseFlow(sku);
        }
    }

    @Optional
    @OnClick({R.id.purchase_quarterly, R.id.purchase_quarterly_bottom})
    public void purchaseWeeklyClicked() {
        // Resolves the 3-month SKU for both quarterly cards.
        final SKU sku = getController().getIapManager().getSKUByDuration(3);
        if (sku != null) {
            startPurchaseFlow(sku);
        }
    }

    /**
     * The selection is tracked first, then the desired SKU is stored on the IAP manager before the
     * controller starts the purchase flow.
     */
    private void startPurchaseFlow(final SKU sku) {
        ServiceLocator.getTracking().track_package_selected(sku.getSku());
        getController().getIapManager().setDesiredSKU(sku);
        getController().startPurchaseFlow();
    }

    /// PUBLIC INTERFACE FOR LOADING / AND DISPLAYING DATA

    public void removeUnavailableSKUs(final Set<String> skuList) {
        // A null set applies the no-price state to every card in both rows.
        removeUnavailableSKUs(buttons, skuList);
        removeUnavailableSKUs(secondaryButtons, skuList);
    }

    /**
     * Each card's duration tag is mapped back to its SKU. A card is reset when its SKU id is in
     * leadingSkus, or when leadingSkus is null.
     */
    private void removeUnavailableSKUs(final View[] buttonViews, final Set<String> leadingSkus) {
        if (buttonViews != null) {
            for (View button : buttonViews) {
                final SKU sku = getController().getIapManager().getSKUByDuration(((int) button.getTag()));

                if ((leadingSkus == null) || (leadingSkus.contains(sku.getSku()))) {
                    applyNoConnection(sku, button);
                }
            }
        }
    }

    /**
     * Cards whose SKU id is not a key in the map are left unchanged.
     */
    public void showAvailableSKUs(final Map<String, ? extends SKU> skuList) {
        showAvailableSKUs(buttons, skuList);
        showAvailableSKUs(secondaryButtons, skuList);
    }

    private void showAvailableSKUs(final View[] buttonViews, final Map<String, ? extends SKU> skuList) {
        if (buttonViews != null) {
            for (View button : buttonViews) {
                final SKU sku = getController().getIapManager().getSKUByDuration(((int) button.getTag()));
                if (skuList.containsKey(sku.getSku())) {
                    // The map's SKU object is applied, not the manager's lookup, so the prices
                    // shown come from the SKU instances the caller passed in.
                    apply(skuList.get(sku.getSku()), button);
                }
            }
        }
    }

    /**
     * With a null sku the description text is left as it was. Price, period and save badge are
     * hidden either way, the summary shows the network error text, and the promotion badge is not
     * touched.
     */
    public void applyNoConnection(final SKU sku, final View purchaseButton) {
        if (sku != null) {
            final TextView purchaseDescription = purchaseButton.findViewById(R.id.purchase_description);
            purchaseDescription.setText(sku.getDurationResId());
        }

        purchaseButton.findViewById(R.id.txt_purchase_price).setVisibility(View.GONE);
        purchaseButton.findViewById(R.id.txt_price_period).setVisibility(View.GONE);
        ((TextView) purchaseButton.findViewById(R.id.txt_purchase_summary)).setText(R.string.error_network_no_price);

        purchaseButton.findViewById(R.id.img_save_badge).setVisibility(View.GONE);
        purchaseButton.findViewById(R.id.txt_save_badge_number).setVisibility(View.GONE);
    }

    /**
     * Fills one card from an SKU and always ends by making the card visible.
     */
    public void apply(final SKU sku, final View purchaseButton) {
        purchaseButton.findViewById(R.id.purchase_description).setVisibility(View.VISIBLE);
        purchaseButton.findViewById(R.id.txt_purchase_price).setVisibility(View.VISIBLE);

        final TextView purchaseDescription = purchaseButton.findViewById(R.id.purchase_description);
        purchaseDescription.setText(sku.getDurationResId());

        // When a monthly price exists, the large price shows it and the summary shows the total
        // one-time price; for example, a monthly price and a total price both appear, each in its
        // own text view.
        if (sku.getMonthlyFormattedPrice() != null) {
            purchaseButton.findViewById(R.id.txt_purchase_summary).setVisibility(View.VISIBLE);
            purchaseButton.findViewById(R.id.txt_purchase_price).setVisibility(View.VISIBLE);
            purchaseButton.findViewById(R.id.txt_price_period).setVisibility(View.VISIBLE);

            ((TextView) purchaseButton.findViewById(R.id.txt_purchase_price)).setText(sku.getMonthlyFormattedPrice());
            ((TextView) purchaseButton.findViewById(R.id.txt_purchase_summary)).setText(this.getResources().
                    getString(R.string.onetime_payment_formatted_price, sku.getFormattedPrice()));
        } else {
            // Without a monthly price, only the summary is shown. It is rewritten only when SKU
            // details exist; otherwise it keeps its earlier text, such as the no-price error.
            purchaseButton.findViewById(R.id.txt_purchase_summary).setVisibility(View.VISIBLE);
            purchaseButton.findViewById(R.id.txt_purchase_price).setVisibility(View.GONE);
            purchaseButton.findViewById(R.id.txt_price_period).setVisibility(View.GONE);
            if (sku.getSkuDetails() != null) {
                ((TextView) purchaseButton.findViewById(R.id.txt_purchase_summary)).setText(this.getResources()
                        .getString(R.string.onetime_payment_formatted_price, sku.getFormattedPrice()));
            }
        }

        // The promotion badge is only ever made visible here, never hidden. Its plural form
        // follows the number of months, so 1 month selects the singular string.
        final TrialPromotionV1Dto dto = getController().getIapManager().getPromotion(sku.getSku());
        if (dto != null) {
            purchaseButton.findViewById(R.id.promotion_badge).setVisibility(View.VISIBLE);
            ((TextView) purchaseButton.findViewById(R.id.promotion_badge_text)).setText(this.getResources()
                    .getQuantityString(R.plurals.promotion_badges, dto.getDurationInMonths(), dto.getDurationInMonths()));
        }

        // An empty or null saved value hides both parts of the save badge.
        if (TextUtils.isEmpty(sku.getSaved())) {
            purchaseButton.findViewById(R.id.img_save_badge).setVisibility(View.GONE);
            purchaseButton.findViewById(R.id.txt_save_badge_number).setVisibility(View.GONE);
        } else {
            purchaseButton.findViewById(R.id.img_save_badge).setVisibility(View.VISIBLE);
            final TextView saveNumber = purchaseButton.findViewById(R.id.txt_save_badge_number);
            saveNumber.setText(sku.getSaved());
            saveNumber.setVisibility(View.VISIBLE);

        }
        purchaseButton.setVisibility(View.VISIBLE);
    }//end apply()

    @OnClick(R.id.slide_to_bottom)
    public void onClickJumpToBottom() {
        // The toolbar height counts only in portrait. For example, a 1872px header, a 72px status
        // bar and a 168px toolbar give a scroll target of 1872 − (72 + 168) = 1632px.
        int toolbarHeightPixels = 0;
        if (isPortrait()) {
            toolbarHeightPixels = getController().toolbar.getHeight();
        }
        scrollView.smoothScrollTo(0, firstScreenHeightPixels - (getResources().getDimensionPixelSize(R.dimen
                .status_bar_height) + toolbarHeightPixels));
    }

    /// Other UI Helpers
    private void createPagerSuccessStories() {
        // Glide's memory cache is cleared before the image-heavy story pages are created.
        Glide.get(getController()).clearMemory();

        // Pages come from the stories array filled in onViewCreated, so this must not run before
        // stories is assigned.
        pagerSuccessStory.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                return BillingSuccessStoryFragment.newInstance(stories[position]);
            }

            @Override
            public int getCount() {
                return stories.length;
            }
        });
        // Keeps up to two pages on each side of the current one alive.
        pagerSuccessStory.setOffscreenPageLimit(2);

        cpiSuccessStory.setViewPager(pagerSuccessStory);
        // The first story flagged as focus becomes the current page; if none is flagged, the pager
        // stays on page 0.
        for (int i = 0; i < stories.length; i++) {
            final SuccessStory story = stories[i];
            if (story.isFocus()) {
                pagerSuccessStory.setCurrentItem(i);
                break;
            }
        }
    }


    private void createPagerPrograms() {
        Glide.get(getController()).clearMemory();

        pagerPrograms.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                return BillingProgramFragment.newInstance(programs.get(position));
            }

            @Override
            public int getCount() {
                return programs.size();
            }
        });
        // Pages shrink and fade with their distance from the centre. Position 0 gives scale 1 and
        // alpha 1, ±1 gives scale 0.7 and alpha 0.5, and ±2 gives scale 0.4 and alpha 0.
        pagerPrograms.setPageTransformer(true, (page, position) -> {
            page.setScaleX(1f - Math.abs(0.3f * position));
            page.setScaleY(1f - Math.abs(0.3f * position));
            page.setAlpha(1f - Math.abs(0.5f * position));
        });
        pagerPrograms.setOffscreenPageLimit(3);
        // Turning clipping off together with a −40px page margin makes neighbouring pages overlap
        // the current one and stay visible at its edges.
        pagerPrograms.setClipChildren(false);
        pagerPrograms.setPageMargin(-40);
        // Starts on the second program; ViewPager clamps the index when the list has fewer items.
        pagerPrograms.setCurrentItem(1);
    }

    private void createPagerRecipes() {
        // Uses the same shrink-and-fade transformer and overlap settings as the program pager.
        pagerRecipes.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                return BillingRecipeFragment.newInstance(recipes[position]);
            }

            @Override
            public int getCount() {
                return recipes.length;
            }
        });
        pagerRecipes.setPageTransformer(true, (page, position) -> {
            page.setScaleX(1f - Math.abs(0.3f * position));
            page.setScaleY(1f - Math.abs(0.3f * position));
            page.setAlpha(1f - Math.abs(0.5f * position));
        });
        pagerRecipes.setOffscreenPageLimit(3);
        pagerRecipes.setClipChildren(false);
        pagerRecipes.setPageMargin(-40);

        // Starts on recipe index 4, which ViewPager clamps to the last page if there are fewer
        // recipes.
        pagerRecipes.setCurrentItem(4);
    }

    private void createPagerCustomers() {
        // Plain paging with no transformer; unlike the other pagers it has no page margin.
        pagerCustomers.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                return BillingCustomerFragment.newInstance(customers[position]);
            }

            @Override
            public int getCount() {
                return customers.length;
            }
        });
        pagerCustomers.setOffscreenPageLimit(2);
        pagerCustomers.setClipChildren(false);
        // Starts on the first customer before the indicator is attached, so the indicator reflects
        // page 0.
        pagerCustomers.setCurrentItem(0);

        cpiCustomers.setViewPager(pagerCustomers);
    }

    @Override
    public int getTitleRes() {
        // Title string this screen supplies to its base fragment.
        return R.string.become_premium_now;
    }

    @Override
    protected int getViewLayoutId() {
        // Layout that must contain every view id bound above, except the optional bottom card row.
        return R.layout.fragment_billing;
    }
}//end BillingFragment
