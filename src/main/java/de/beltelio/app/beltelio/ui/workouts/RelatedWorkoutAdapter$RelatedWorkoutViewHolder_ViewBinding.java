/*
 * Wires the views of a related-workout card into its view holder's fields, following the Butter
 * Knife binding pattern. The constructor hands the holder and context to the base binding, then
 * looks up six views by id. Each view must exist with the expected type, or the lookup fails.
 * unbind() nulls those fields and then lets the base class clear its own, and a second unbind
 * throws.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class RelatedWorkoutAdapter$RelatedWorkoutViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private RelatedWorkoutAdapter.RelatedWorkoutViewHolder target;

  @UiThread
  public RelatedWorkoutAdapter$RelatedWorkoutViewHolder_ViewBinding(RelatedWorkoutAdapter.RelatedWorkoutViewHolder target,
      View source) {
    super(target, source.getContext());
    this.target = target;

    // The quoted field name only labels the error raised when a view is missing or has another
    // type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_workout, "field 'cardView'", CardView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.favoriteCount = Utils.findRequiredViewAsType(source, R.id.favorite_count, "field 'favoriteCount'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelatedWorkoutAdapter.RelatedWorkoutViewHolder target = this.target;
    // Clearing target first makes any later unbind fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.background = null;
    target.title = null;
    target.favoriteCount = null;
    target.subtitle = null;
    target.imgLock = null;

    super.unbind();
  }
}
