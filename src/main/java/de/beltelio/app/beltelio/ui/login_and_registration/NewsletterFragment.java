/*
 * Asks the user to opt into the newsletter over a blurred, tinted background chosen by the
 * account's gender. Activate sends a user update that sets only the newsletter flag for the
 * current user, and it closes the host activity once the update succeeds. Cancel closes the host
 * at once without any request. Both paths end in NewsletterActivity.close.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.v1.user.UserV1Dto;

import retrofit2.Call;

public class NewsletterFragment extends NetworkCallFragment<NewsletterActivity> {

    @BindView(R.id.img_background)
    ImageView background;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes such as rotation, instead of
        // recreating it.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only FEMALE selects the female image; every other gender value gets the male one.
        final boolean isFemale = ServiceLocator.getAccountManager().getGender().equals(Gender.FEMALE);
        final int backgroundResource
                = isFemale ? R.drawable.background_premium_female
                : R.drawable.background_premium_male;

        // Tints the image by drawing the filter colour over its existing pixels (SRC_ATOP); the
        // filter is set before loading so the blurred image appears already tinted.
        background.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.imagefilter_2), PorterDuff.Mode.SRC_ATOP));
        // Glide loads the chosen drawable, blurs it with BlurTransformationFixed using 10, and
        // cross-fades it in over 500 ms.
        GlideApp.with(background)
                .load(backgroundResource)
                .transform(new BlurTransformationFixed(getController(), 10))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(background);
    }

    @OnClick(R.id.btn_activate)
    void onActivateClick() {
        activateNewsletter();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        // Skips the request but still runs close, so cancelling also marks the newsletter step
        // finished.
        getController().close();
    }

    private void activateNewsletter() {
        sendRequest(new BeltelioCallBuilder<UserV1Dto>() {

            @NonNull
            @Override
            protected Call<UserV1Dto> buildCall() {
                // The update body holds only the newsletter flag; the current user contributes
                // just its id to the call.
                final UserV1Dto updateObject = UserV1Dto.builder().withNewsletter(true).build();
                final UserV1Dto currentUser = ServiceLocator.getAccountManager().getUser();
                return ServiceLocator
                        .getWebService()
                        .updateUser(currentUser.getId(), updateObject);
            }

            @Override
            protected void onResponseSuccess(final UserV1Dto response) {
                // Guards against a missing controller when the response arrives; in that case
                // nothing is closed.
                if (getController() != null) {
                    getController().close();
                }
            }

            @Override
            public int getNetworkProgressString() {
                // Text shown by the network progress display while this update runs.
                return R.string.network_saving;
            }
        });
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_newsletter;
    }
}
