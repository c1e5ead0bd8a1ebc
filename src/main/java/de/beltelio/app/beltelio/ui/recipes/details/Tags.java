/*
 * Builds the recipe's tag row and short description. The constructor turns the meal types, then
 * the special-diet tags, into inflated tag views, then waits for the first layout to shrink the
 * description text. correctWidth calls getHeightOfMultiLineText with smaller and smaller sizes.
 * That call also stores maxLineCount, which correctWidth then applies as the line limit.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;

import beltelio.rest.dto.common.TagType;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags
 *
 * creates a tag view element containing the meal types and the special diet tags
 */
@SuppressLint("ViewConstructor")
public class Tags extends BaseRecipeLayout {

    @BindView(R.id.layout_tags)
    LinearLayout layoutTags;
    @BindView(R.id.txt_short_description)
    TextView txtShortDescription;

    /**
     * Makes sure correctWidth runs only on the first layout pass.
     */
    private boolean updated = false;

    private final RecipeClickListener listener;

    /**
     * Written by each getHeightOfMultiLineText call and read by correctWidth, so it holds the line
     * count for the last size tried.
     */
    private int maxLineCount = 0;

    public Tags(Context context, RecipeV1Dto item, RecipeClickListener listener) {
        super(context, R.layout.item_recipe_tags, item);
        this.listener = listener;

        List<String> tags = new ArrayList<>();
        for (MealTypeV1Dto mealType: item.getMealTypes()) {
            tags.add(getResourceUtil().getString(mealType.getTitle()));
        }

        for (TagV1Dto tagV1Dto: item.getTags()) {
            // Tags of any other type are left out of the row.
            if(tagV1Dto.getType().equals(TagType.SPECIAL_DIET)) {
                tags.add(tagV1Dto.getName());
            }
        }

        for (String tagString : tags) {
            // Inflated without attaching and then added, so the tag gets its layout params from
            // the row and is added only once, by addView.
            TextView tagTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_tag, layoutTags, false);
            tagTv.setText(tagString);
            layoutTags.addView(tagTv);
        }

        txtShortDescription.setText(item.getShortDescription());
        // Measured width and height are known only after layout, so the correction waits for it.
        // The listener removes itself after its first call.
        txtShortDescription.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(!updated) {
                        updated = true;
                        correctWidth(txtShortDescription, item.getShortDescription());
                    }
                    txtShortDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
    }

    /**
     * Corrects the width of the short description
     * Makes the text smaller until it fits to the screen
     */
    public void correctWidth(TextView textView, String text) {
        float size = textView.getTextSize();
        // Shrinks the text one pixel at a time until it fits the measured height or the size
        // reaches 17px or below. E.g. a 20px size that never fits is tried at 20, 19 and 18, and
        // ends at 17.
        while (getHeightOfMultiLineText(text, size, textView) > textView.getMeasuredHeight()) {
            size = size - 1;
            if (size <= 17f) {
                break;
            }
        }
        textView.setMaxLines(maxLineCount);
        // Uses pixels as the unit, matching the value getTextSize returned.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Returns the text height with the current conditions
     */
    public int getHeightOfMultiLineText(String text, float textSize, TextView textView) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(textView.getTypeface());

        int maxWidth = textView.getMeasuredWidth();
        // The line height at the trial size. A height of 100px with a 30px line height gives 3 lines.
        float lineHeight = textPaint.getFontSpacing() * textView.getLineSpacingMultiplier() + textView.getLineSpacingExtra();
        maxLineCount = (int) (textView.getMeasuredHeight() / lineHeight);

        int startPos = 0;
        int lineCount = 0;

        // count the lines the text is broken into
        for(; startPos < text.length(); lineCount++) {
            // With measureForwards set to true, this returns how many characters from startPos fit
            // in maxWidth, so each pass of the loop counts one line.
            int charcterCount = textPaint.breakText(text,
                startPos,
                text.length(),
                true,
                maxWidth,
                null);
            startPos += charcterCount;
        }

        // E.g. 3 lines at 30.5px spacing give 91.5, floored to 91.
        return  (int) Math.floor(lineCount * lineHeight);
    }

    @OnClick(R.id.btn_scroll_down)
    void onScrollDownClicked() {
        listener.onScrollDownClicked();
    }
}
