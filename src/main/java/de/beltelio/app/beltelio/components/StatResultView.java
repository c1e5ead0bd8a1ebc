/*
 * Shows a stat as an icon, a result text and an optional "out of" text, stacked vertically and
 * centred. The constructor inflates the layout, binds the three views and applies styled
 * attributes for text size, text colour, icon and icon tint. The setters then change text,
 * visibility, image and tint at runtime.
 */
package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

public class StatResultView extends LinearLayout {
    @BindView(R.id.txt_result) TextView txtResult;
    @BindView(R.id.img_stat) ImageView imgStat;
    @BindView(R.id.txt_result_out_of) TextView txtResultOutOf;
    private final Unbinder unbinder;

    public StatResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_stat_result, this, true);
        // Fields are bound to the inflated root for the life of the view.
        unbinder = ButterKnife.bind(v);

        // Attributes are read by index into the StatResultView styleable array, which is recycled
        // once all four are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatResultView, 0, 0);
        // Text size defaults to the text_14 dimension and is applied in pixels, so it is not
        // scaled again.
        int resultTextSize = a.getDimensionPixelSize(1,
                context.getResources().getDimensionPixelSize(R.dimen.text_14));
        txtResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultTextSize);
        // -1 marks an absent colour and leaves the layout's own text colour in place.
        int resultTextColor = a.getInt(0, -1);
        if (resultTextColor != -1) setResultTextColor(resultTextColor);
        // The icon defaults to ic_flame; index 3 holds a colour resource id, and when it is
        // present the icon is loaded already tinted.
        int statImageResId = a.getResourceId(2, R.drawable.ic_flame);
        int imageOverlayColor = a.getResourceId(3, -1);
        if (imageOverlayColor != -1) {
            setStatImageWithColorOverlay(statImageResId, imageOverlayColor);
        } else {
            setStatImage(statImageResId);
        }
        a.recycle();
    }

    public void setResultTextColor(@ColorInt int resultTextColor) {
        txtResult.setTextColor(resultTextColor);
    }

    public void setResultText(String resultText) {
        txtResult.setText(resultText);
    }

    public void setResultOutOfText(String outOfText) {
        // Wraps the text in the out_of string and also makes the line visible, so callers need not
        // show it separately.
        txtResultOutOf.setText(getResources().getString(R.string.out_of, outOfText));
        setResultOutOfVisibility(VISIBLE);
    }

    public void setResultOutOfVisibility(int visibility) {
        txtResultOutOf.setVisibility(visibility);
    }

    public void setStatImage(Drawable statImage) {
        imgStat.setImageDrawable(statImage);
    }

    public void setStatImage(@DrawableRes int statImageResId) {
        Draw.loadVector(statImageResId).into(imgStat);
    }

    public void setStatImageWithColorOverlay(@DrawableRes int statImageResId, @ColorRes int overlayColor) {
        Draw.loadVector(statImageResId).colorRes(overlayColor).into(imgStat);
    }

    public void setStatImageColorOverlay(@ColorRes int overlayColor) {
        // Tints whatever drawable is currently shown and does nothing if there is none.
        Drawable drawable = imgStat.getDrawable();
        if (drawable != null) {
            // mutate keeps the tint from spreading to other users of the same drawable state;
            // SRC_IN keeps the image's shape from its alpha and replaces its colours.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), overlayColor), PorterDuff.Mode.SRC_IN));
            setStatImage(drawable);
        }
    }

    /**
     * Same as setStatImageColorOverlay, but takes a resolved colour value instead of a resource
     * id.
     */
    public void setStatImageColorIntOverlay(@ColorInt int overlayColor) {
        Drawable drawable = imgStat.getDrawable();
        if (drawable != null) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_IN));
            setStatImage(drawable);
        }
    }
}
