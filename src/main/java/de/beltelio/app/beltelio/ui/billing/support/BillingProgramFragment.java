/*
 * Shows a program card: a tinted background image with rounded corners, a title image and a color
 * strip. newInstance puts the program into the arguments with parcel(), and onViewCreated
 * unparcels it. For color, background and title, the resource id is used, with a fallback to the
 * direct value when the id is -1. Both images load through one Glide request manager tied to this
 * fragment's view. onDestroyView passes both image views to ImageHelper to recycle their bitmaps.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.config.GlideRequest;
import de.beltelio.app.beltelio.config.GlideRequests;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.util.glide.CorneredImageTarget;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

public class BillingProgramFragment extends BaseFragment<BillingActivity> {

    private static final String ARGS_PROGRAM = "program";

    @BindView(R.id.img_program)
    ImageView imgProgram;

    @BindView(R.id.img_program_title)
    ImageView imgProgramTitle;

    @BindView(R.id.view_program_color)
    FrameLayout viewProgramColor;

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_billing_program;
    }

    public static BillingProgramFragment newInstance(ProgramBilling program) {
        BillingProgramFragment fragment = new BillingProgramFragment();

        Bundle args = new Bundle(1);
        args.putParcelable(ARGS_PROGRAM, program.parcel());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProgramBilling program = ProgramBilling.unparcel(getArguments().getParcelable(ARGS_PROGRAM));
        if (program == null) return;

        // The small card corner radius, in whole pixels, becomes the corner radius of the
        // background image target below.
        float size = getResources().getDimensionPixelSize(R.dimen.material_small_card_corner_radius);

        @ColorInt int color;
        // -1 means no color resource. Otherwise the resource is resolved with ContextCompat
        // against the app context; when it is -1, the program's raw color int is used as is.
        if (program.getResourceColor() != -1) {
            color = ContextCompat.getColor(App.getContext(), program.getResourceColor());
        } else {
            color = program.getColor();
        }
        // The same color, reduced to ColorHelper's THIRTY opacity, is laid over the background
        // image as a color filter, while the strip below gets it at full strength.
        imgProgram.setColorFilter(ColorHelper.applyOpacity(color, ColorHelper.Opacity.THIRTY));

        // One request manager, bound to this fragment's view, serves both loads.
        GlideRequests requestManager = GlideApp.with(getView());

        // The background is requested as a Bitmap, so the cornered target receives a bitmap rather
        // than a drawable.
        GlideRequest<Bitmap> programRequest = requestManager.asBitmap();
        if (program.getResourceBackground() != -1) {
            programRequest = programRequest.load(program.getResourceBackground());
        } else {
            programRequest = programRequest.load(program.getBackground());
        }
        programRequest
                .centerCrop()
                .into(new CorneredImageTarget(imgProgram) {
                    @Override
                    public float getCornerRadius() {
                        // Returns the radius captured from the dimension above; this anonymous
                        // override is how the radius reaches the target.
                        return size;
                    }
                });

        GlideRequest<Drawable> programTitleRequest;
        // The title follows the same -1 rule, but is loaded as a Drawable straight into its image
        // view.
        if (program.getResourceTitle() != -1) {
            programTitleRequest = requestManager.load(program.getResourceTitle());
        } else {
            programTitleRequest = requestManager.load(program.getTitle());
        }
        programTitleRequest
                .centerCrop()
                .into(imgProgramTitle);

        // Applied last, and with the unfiltered color.
        viewProgramColor.setBackgroundColor(color);
    }

    @Override
    public void onDestroyView() {
        // Both image views go to ImageHelper for recycling before the base class teardown.
        ImageHelper.recycleBitmap(imgProgram);
        ImageHelper.recycleBitmap(imgProgramTitle);
        super.onDestroyView();
    }
}
