/*
 * Shows a weight-loss success story with before and after photos, a title and a quote. Unlike the
 * other billing cards, the story is stored as a Serializable rather than through parcel(), and it
 * is read back with a cast in onViewCreated. Glide loads each photo with center crop into its own
 * view. onDestroyView passes both views to ImageHelper for bitmap recycling.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

public class BillingSuccessStoryFragment extends BaseFragment<BillingActivity> {

    private static final String ARGS_SUCCESS_STORY = "success_story";

    @BindView(R.id.success_story_before)
    ImageView imageBefore;

    @BindView(R.id.success_story_after)
    ImageView imageAfter;

    @BindView(R.id.success_story_title)
    TextView textTitle;

    @BindView(R.id.success_story_quote)
    TextView textQuote;

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_billing_success_story;
    }

    public static BillingSuccessStoryFragment newInstance(SuccessStory successStory) {
        BillingSuccessStoryFragment fragment = new BillingSuccessStoryFragment();

        Bundle args = new Bundle(1);
        args.putSerializable(ARGS_SUCCESS_STORY, successStory);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SuccessStory successStory = (SuccessStory) getArguments().getSerializable(ARGS_SUCCESS_STORY);
        // A missing story leaves the views as laid out.
        if (successStory == null) return;

        GlideApp.with(imageBefore)
                .load(successStory.getBefore())
                .centerCrop()
                .into(imageBefore);
        GlideApp.with(imageAfter)
                .load(successStory.getAfter())
                .centerCrop()
                .into(imageAfter);

        // The title resource is formatted with the story's name and kilo value, in that order, so
        // its placeholders must accept them in that order.
        textTitle.setText(getResources().getString(R.string.premium_lost_weight_title, successStory.getName(), successStory.getKilo()));
        // getDescription is treated as a string resource id, not as text.
        textQuote.setText(getResources().getString(successStory.getDescription()));
    }

    @Override
    public void onDestroyView() {
        ImageHelper.recycleBitmap(imageBefore);
        ImageHelper.recycleBitmap(imageAfter);
        super.onDestroyView();
    }
}
