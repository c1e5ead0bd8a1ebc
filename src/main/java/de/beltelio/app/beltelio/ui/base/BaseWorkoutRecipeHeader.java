/*
 * Renders a clickable card header whose background image, colour strip, icon, title and subtitle
 * all come from the abstract resource-id getters, so a subclass supplies only resources and an
 * alpha. The constructor inflates one fixed layout and keeps the click listener. bindData ignores
 * its element and position and reads every getter again on each bind, then attaches the listener
 * to the whole card.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

public abstract class BaseWorkoutRecipeHeader extends BaseViewHolder {

    @DrawableRes
    protected abstract int getBackgroundResId();

    @ColorRes
    protected abstract int getColorResId();

    @DrawableRes
    protected abstract int getIconResId();

    @ColorRes
    protected abstract int getIconColorResId();

    @StringRes
    protected abstract int getTitleResId();

    @StringRes
    protected abstract int getSubtitleResId();

    protected abstract float getSubtitleAlpha();

    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.img_color)
    ImageView imgColor;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;

    private final View.OnClickListener onClickListener;

    public BaseWorkoutRecipeHeader(ViewGroup parent, View.OnClickListener onClickListener) {
        // Every subclass shares this layout, so the five bound view ids must exist in it.
        super(parent, R.layout.item_workout_recipe_go_premium);
        this.onClickListener = onClickListener;
    }

    @Override
    @SuppressWarnings("RedundantCast")
    public void bindData(Object element, int position) {
        // The cast assumes the layout's root is a CardView; any other root makes bindData throw
        // ClassCastException.
        final CardView view = (CardView) this.itemView;
        view.setClickable(true);
        view.setOnClickListener(onClickListener);

        // Glide loads the drawable resource asynchronously, so the image may appear after bindData
        // returns.
        Glide.with(itemView.getContext())
                .load(getBackgroundResId())
                .into(imgBackground);

        // The colour resource id must be resolved to an ARGB int before it can be used as a
        // background colour.
        final int color = ContextCompat.getColor(itemView.getContext(), getColorResId());
        imgColor.setBackgroundColor(color);

        Draw.loadVector(getIconResId())
                .colorRes(getIconColorResId())
                .into(imgIcon);

        txtTitle.setText(getTitleResId());
        txtSubtitle.setText(getSubtitleResId());
        // Alpha ranges from 0 (invisible) to 1 (opaque) and is applied at every bind.
        txtSubtitle.setAlpha(getSubtitleAlpha());
    }
}
