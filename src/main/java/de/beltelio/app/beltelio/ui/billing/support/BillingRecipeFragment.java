/*
 * Shows a recipe card: a background image with rounded corners, a title and a color strip.
 * newInstance parcels the recipe into the arguments, and onViewCreated unparcels it. Unlike the
 * program card, every value here is read as a resource id, with no fallback to a direct value.
 * onDestroyView clears the background drawable from its view instead of passing it to ImageHelper.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.util.glide.CorneredImageTarget;

public class BillingRecipeFragment extends BaseFragment<BillingActivity> {

    private static final String ARGS_RECIPE = "recipe";

    @BindView(R.id.img_background)
    ImageView imgBackground;

    @BindView(R.id.view_recipe_color)
    View viewRecipeColor;

    @BindView(R.id.txt_recipe_title)
    TextView txtRecipeTitle;

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_billing_recipe;
    }

    public static BillingRecipeFragment newInstance(RecipeBilling program) {
        BillingRecipeFragment fragment = new BillingRecipeFragment();

        Bundle args = new Bundle(1);
        args.putParcelable(ARGS_RECIPE, program.parcel());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecipeBilling recipe = RecipeBilling.unparcel(getArguments().getParcelable(ARGS_RECIPE));
        // With no recipe, the views keep their layout defaults.
        if (recipe == null) return;

        // The radius is the small card corner dimension in pixels, handed to the target through
        // the anonymous override below.
        float size = getResources().getDimensionPixelSize(R.dimen.material_small_card_corner_radius);
        GlideApp.with(imgBackground)
                .asBitmap()
                .load(recipe.getResourceBackground())
                .centerCrop()
                .into(new CorneredImageTarget(imgBackground) {
                    @Override
                    public float getCornerRadius() {
                        return size;
                    }
                });
        // The title and color are resolved as string and color resources, so both ids must exist
        // or the lookups throw.
        txtRecipeTitle.setText(getString(recipe.getResourceTitle()));
        viewRecipeColor.setBackgroundColor(ContextCompat.getColor(getContext(), recipe.getResourceColor()));
    }

    @Override
    public void onDestroyView() {
        // Setting a null drawable detaches the loaded image from the view before the base teardown
        // runs.
        imgBackground.setImageDrawable(null);
        super.onDestroyView();
    }
}
