/*
 * Turns a list of fitness video resources into related-workout cards, on top of BaseListAdapter's
 * data list. Each card shows the title, whole minutes, a favourite icon with its count, a tinted
 * background image and a lock icon. A workout counts as fully available when the user is premium,
 * the resource allows Android clients, or it is free. That decides both whether the lock shows and
 * the access scope passed on a card click. Clicks on the card and on the favourite count go, with
 * the bound position, to an optional WorkoutClickListener.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseListAdapter;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.util.List;

public class RelatedWorkoutAdapter extends BaseListAdapter<FitnessVideoResourceV1Dto> {

  /**
   * Applies to every row; when true, no row shows the lock.
   */
  private final boolean isPremium;
  /**
   * May be null. Each click reads this field at the moment it happens, so it can be set after rows
   * are bound, and clicks are dropped while it is null.
   */
  private WorkoutClickListener onWorkoutClickListener;

  public RelatedWorkoutAdapter(final List<FitnessVideoResourceV1Dto> videoResources, final boolean isPremium) {
    super(videoResources);
    this.isPremium = isPremium;
  }

  @Override
  protected BaseViewHolder<FitnessVideoResourceV1Dto> createViewHolder(final ViewGroup parent) {
    return new RelatedWorkoutViewHolder(parent);
  }

  public void setOnWorkoutClickListener(final WorkoutClickListener onWorkoutClickListener) {
    this.onWorkoutClickListener = onWorkoutClickListener;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  /**
   * Receives the row position captured at bind time, and for card clicks also the access scope
   * computed for that row.
   */
  public interface WorkoutClickListener {

    void onWorkoutClicked(final int position, ResourceAccessScope accessScope);

    void onFavoriteClicked(final int position);
  }

  public class RelatedWorkoutViewHolder extends BaseViewHolder<FitnessVideoResourceV1Dto> {

    @BindView(R.id.cardview_workout) CardView cardView;
    @BindView(R.id.img_background) public ImageView background;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.favorite_count) TextView favoriteCount;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.img_lock) ImageView imgLock;

    /**
     * Last position handed to bindData; overwritten each time a recycled holder is bound again.
     */
    int position;

    public RelatedWorkoutViewHolder(final ViewGroup parent) {
      super(parent, R.layout.item_related_workout);
    }

    @Override
    public void bindData(final FitnessVideoResourceV1Dto data, final int position) {
      this.position = position;

      final Resources resources = itemView.getContext().getResources();

      title.setText(data.getTitle());
      // Integer division drops leftover seconds: 150 seconds shows as 2 minutes, and anything
      // under 60 shows as 0.
      subtitle.setText(resources
          .getString(R.string.minutes, data.getDurationSeconds() / 60));

      Draw.loadVector(data.getFavorite() ? R.drawable.ic_favorite : R.drawable.ic_favorite_border)
          .colorRes(R.color.white)
          .direction(DrawableDirection.LEFT)
          .into(favoriteCount);

      final View.OnClickListener favoriteListener = getOnClickFavoriteListener(position);

      favoriteCount.setText(String.valueOf(data.getFavoriteCount()));
      favoriteCount.setClickable(true);
      favoriteCount.setOnClickListener(favoriteListener);

      // Any one of the three conditions is enough, so a free resource is unlocked even for a
      // non-premium user.
      final boolean isFullFitness = isPremium
          || ClientsHelper.isAndroidAllowed(data)
          || data.getFree();

      Draw.loadVector(R.drawable.ic_lock_black)
          .colorRes(R.color.white)
          .into(imgLock);

      // INVISIBLE rather than GONE keeps the lock's space in the layout whether or not it shows.
      imgLock.setVisibility(isFullFitness ? View.INVISIBLE : View.VISIBLE);

      // Every background gets the same colour drawn over the image's opaque pixels, and Glide then
      // loads into it.
      background.setColorFilter(
          new PorterDuffColorFilter(
              ContextCompat.getColor(itemView.getContext(), R.color.image_filter_20),
              PorterDuff.Mode.SRC_ATOP));

      GlideApp.with(itemView)
          .load(ImageHelper.getResourceImageUrl(data.getImageUrl()))
          .into(background);

      final ResourceAccessScope accessScope =
          isFullFitness ? ResourceAccessScope.NORMAL : ResourceAccessScope.LOCKED;

      // Listeners are set again on every bind, replacing those of the row's previous item, and
      // they capture this bind's position and scope.
      cardView.setOnClickListener(
          v -> {
            if (onWorkoutClickListener != null) {
              onWorkoutClickListener.onWorkoutClicked(position, accessScope);
            }
          });
    }

    @NonNull
    private View.OnClickListener getOnClickFavoriteListener(final int position) {
      return v -> {
        if (onWorkoutClickListener != null) {
          onWorkoutClickListener.onFavoriteClicked(position);
        }
      };
    }
  }
}
