/*
 * Shows a list of fitness video DTOs as rows, with a premium promotion header row created when the
 * view type equals HEADER. Each row holder decides whether its workout is unlocked (premium
 * account, allowed on Android, or free) and then shows either a lock or a play icon. It fills in
 * the title, the goal and duration subtitle and the favorite count, and wires click areas that
 * pass the position, the access scope and the holder to the one WorkoutClickListener stored on the
 * adapter. The first row to be bound computes the screen density and caches it in the adapter for
 * building preview image URLs.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.BaseWorkoutRecipeHeader;
import de.beltelio.app.beltelio.ui.base.HeaderListAdapter;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.util.List;

class WorkoutAdapter extends HeaderListAdapter<FitnessVideoResourceV1Dto> {

    /**
     * Read only when a click happens, so it can be set after rows are bound; while it is null, row
     * clicks do nothing.
     */
    private WorkoutClickListener onWorkoutClickListener;
    /**
     * Passed to the header holder when that holder is created, so setting it after creation does
     * not reach an existing header.
     */
    private View.OnClickListener onHeaderClickListener;
    /**
     * -1 means not yet computed; the first bound row sets it and every later row reuses that
     * value.
     */
    private int density = -1;

    public WorkoutAdapter(List<FitnessVideoResourceV1Dto> data) {
        super(data);
    }

    public void setOnWorkoutClickListener(WorkoutClickListener onWorkoutClickListener) {
        this.onWorkoutClickListener = onWorkoutClickListener;
    }

    public void setHeaderOnClickListener(View.OnClickListener onClickListener) {
        this.onHeaderClickListener = onClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // The header gets whatever header listener is set at this moment.
            return new WorkoutHeaderWorkoutRecipeHeader(parent, onHeaderClickListener);
        } else {
            return new WorkoutViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The header holder also receives data.get(position), so positions index straight into
        // data for every row type.
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, with no extra slot added for the header.
        return data.size();
    }

    /**
     * Callbacks receive the holder so the receiver can reach the row's views; video and info
     * clicks also carry the access scope decided at bind time.
     */
    interface WorkoutClickListener {
        void onVideoClicked(int position, ResourceAccessScope accessScope, WorkoutViewHolder viewHolder);

        void onInfoClicked(int position, ResourceAccessScope accessScope, WorkoutViewHolder viewHolder);

        void onFavoriteClicked(int position, WorkoutViewHolder viewHolder);
    }

    /**
     * Supplies the base header with its strings, colors, icon and background for the workouts
     * premium promotion.
     */
    public class WorkoutHeaderWorkoutRecipeHeader extends BaseWorkoutRecipeHeader {

        public WorkoutHeaderWorkoutRecipeHeader(ViewGroup parent, View.OnClickListener onHeaderClickListener) {
            super(parent, onHeaderClickListener);
        }

        @Override
        protected int getTitleResId() {
            return R.string.workouts_go_premium_title;
        }

        @Override
        protected int getSubtitleResId() {
            return R.string.workouts_go_premium_subtitle;
        }

        @Override
        protected int getColorResId() {
            return android.R.color.transparent;
        }

        @Override
        protected int getIconColorResId() {
            return R.color.workout_primary;
        }

        @Override
        protected int getIconResId() {
            return R.drawable.ic_lock_open;
        }

        @Override
        protected int getBackgroundResId() {
            return R.drawable.go_premium_workouts;
        }

        @Override
        protected float getSubtitleAlpha() {
            // Subtitle is shown at 70% opacity.
            return 0.7f;
        }
    }

    public class WorkoutViewHolder extends BaseViewHolder<FitnessVideoResourceV1Dto> {

        @BindView(R.id.imgview)
        ImageView videoPreview;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.img_round_play)
        ImageView imgRoundPlay;

        @BindView(R.id.img_lock)
        ImageView imgLock;

        @BindView(R.id.txt_subtitle)
        TextView txtSubtitle;

        @BindView(R.id.txt_favorite_count)
        TextView txtFavoriteCount;

        @BindView(R.id.txt_details)
        TextView txtDetails;

        @BindView(R.id.rightBox)
        RelativeLayout rightBox;

        @BindView(R.id.leftBox)
        FrameLayout leftBox;

        /**
         * Inflates item_workout_recipe under the given parent; the bound view fields come from
         * that layout.
         */
        public WorkoutViewHolder(ViewGroup group) {
            super(group, R.layout.item_workout_recipe);
        }

        @Override
        public void bindData(final FitnessVideoResourceV1Dto data, final int position) {
            // Density is rounded to a whole number, e.g. 2.625 becomes 3 and 1.5 becomes 2; if
            // display metrics are null, 3 is used.
            if (density == -1) {
                density = itemView.getResources().getDisplayMetrics() != null
                        ? Math.round(itemView.getResources().getDisplayMetrics().density)
                        : 3;
            }

            // Any one of the three conditions unlocks the row; otherwise the scope is LOCKED and
            // is passed on to the click callbacks.
            final boolean unlocked = isPremium() || ClientsHelper.isAndroidAllowed(data) || data.getFree();
            final ResourceAccessScope accessScope = unlocked ? ResourceAccessScope.NORMAL : ResourceAccessScope.LOCKED;

            // Listeners capture position and scope at bind time, so a click reports the values
            // from the last bind of this holder.
            final View.OnClickListener clickListener = getOnClickListener(position, accessScope);
            final View.OnClickListener videoClickListener = getOnClickVideoListener(position, accessScope);
            final View.OnClickListener onFavoriteClickListener = getOnClickFavoriteListener(position);

            //lock
            Draw.loadVector(R.drawable.ic_lock_black)
                    .colorRes(R.color.white)
                    .into(imgLock);

            // Lock and round play icons are shown mutually exclusively, depending on the same
            // unlocked flag.
            imgLock.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            imgRoundPlay.setVisibility(unlocked ? View.VISIBLE : View.GONE);

            Resources resources = itemView.getContext().getResources();
            ResourceUtil resourceUtil = ResourceUtil.newInstance();

            txtTitle.setText(data.getTitle());
            txtTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.workout_primary));
            // Duration is whole minutes by integer division, e.g. 150 seconds shows "2" and 59
            // seconds shows "0".
            txtSubtitle.setText(resources.getString(R.string.subtitle_workout_item,
                    resourceUtil.getGoalTitle(data.getGoal()),
                    String.valueOf(data.getDurationSeconds().intValue() / 60)));

            txtFavoriteCount.setVisibility(View.VISIBLE);
            txtFavoriteCount.setText(String.valueOf(data.getFavoriteCount()));

            // Heart and count use workout_primary when the workout is a favorite and heart_light
            // otherwise; the same color tints the text and the heart drawn left of it.
            @ColorRes int redColor = R.color.workout_primary;
            if (!data.getFavorite()) {
                redColor = R.color.heart_light;
            }
            txtFavoriteCount.setTextColor(ContextCompat.getColor(itemView.getContext(), redColor));
            Draw.loadVector(R.drawable.ic_favorite)
                    .colorRes(redColor)
                    .direction(DrawableDirection.LEFT)
                    .into(txtFavoriteCount);

            txtFavoriteCount.setClickable(true);
            // The favorite count is its own click target and reports only the position, with no
            // access scope.
            txtFavoriteCount.setOnClickListener(onFavoriteClickListener);

            rightBox.setClickable(true);
            rightBox.setBackground(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ripple_halfcard));
            // The right box and the details text share one listener, so both report onInfoClicked.
            rightBox.setOnClickListener(clickListener);

            txtDetails.setClickable(true);
            txtDetails.setOnClickListener(clickListener);

            leftBox.setClickable(true);
            leftBox.setBackground(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ripple_halfcard));
            // The left preview area starts the video only when unlocked; a locked row sends
            // onInfoClicked with the LOCKED scope instead.
            leftBox.setOnClickListener(unlocked ? videoClickListener : clickListener);

            // Preview URL is built from the image URL and the cached rounded density; the image is
            // center-cropped into the preview.
            GlideApp.with(itemView)
                    .load(ImageHelper.getResourceImageUrl(data.getImageUrl(), density))
                    .centerCrop()
                    .into(videoPreview);
            // Name is unique per workout id, e.g. id 42 gives "transition42", so a shared element
            // transition can match this preview.
            ViewCompat.setTransitionName(videoPreview, "transition" + data.getId());
        }

        @Override
        public void unbindData() {
            super.unbindData();
            // Clears the preview's Glide request so a recycled holder does not show or finish
            // loading the previous workout's image.
            Glide.with(App.getContext()).clear(videoPreview);
        }

        @NonNull
        private View.OnClickListener getOnClickVideoListener(final int position, final ResourceAccessScope accessScope) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onWorkoutClickListener != null) {
                        onWorkoutClickListener.onVideoClicked(position, accessScope, WorkoutViewHolder.this);
                    }
                }
            };
        }

        @NonNull
        private View.OnClickListener getOnClickListener(final int position, final ResourceAccessScope accessScope) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onWorkoutClickListener != null) {
                        onWorkoutClickListener.onInfoClicked(position, accessScope, WorkoutViewHolder.this);
                    }
                }
            };
        }

        @NonNull
        private View.OnClickListener getOnClickFavoriteListener(final int position) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onWorkoutClickListener != null) {
                        onWorkoutClickListener.onFavoriteClicked(position, WorkoutViewHolder.this);
                    }
                }
            };
        }
    }
}
