/*
 * Turns a recipe DTO and basket entries into readable ingredient captions and a share text. For
 * one recipe, each ingredient is converted to an entity, its amount scaled from the recipe's
 * servings to the requested servings, and formatted with fractions, a unit plural and the singular
 * or plural ingredient name; getRecipeShareText bullets these captions and combines them with
 * title, servings caption and a deep link. For a shopping basket, getCaptionWithAmount sums scaled
 * amounts per measurement into one compound caption. Every caption is parsed as HTML, and string
 * resources come from the application context.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.Ingredient;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.transformation.TransformationsV1;
import beltelio.rest.dto.common.Measurement;
import beltelio.rest.dto.v1.recipe.IngredientV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds share texts and ingredient captions for recipes.
 */
public class RecipeHelper {

    private final RecipeV1Dto recipe;

    private RecipeHelper(RecipeV1Dto recipe) {
        this.recipe = recipe;
    }

    public static RecipeHelper of(RecipeV1Dto recipe) {
        return new RecipeHelper(recipe);
    }

    /**
     * The share string resource receives four arguments in this order: title, servings caption,
     * bulleted ingredient list with one line per caption, and the deep link.
     */
    public String getRecipeShareText(int targetServings) {
        Resources res = App.getContext().getResources();
        String recipeTitle = recipe.getTitle();
        String recipePortionCaption = getPortionCaption(targetServings);
        StringBuilder stringBuilder = new StringBuilder();
        List<Spanned> captions = getIngredientCaptions(targetServings);
        for (Spanned caption : captions) {
            stringBuilder.append("\u2022 ")
                    .append(caption)
                    .append("\n");
        }
        String ingredients = stringBuilder.toString();
        // The deep link is built by formatting the recipe id into its own string resource.
        String recipeUrl = String.format(res.getString(R.string.recipe_deep_link), recipe.getId());

        return String.format(res.getString(R.string.recipe_share), recipeTitle, recipePortionCaption, ingredients, recipeUrl);
    }

    public List<Spanned> getIngredientCaptions(int targetServings) {
        List<Spanned> result = new ArrayList<>();

        for (IngredientV1Dto ingredientDto : recipe.getIngredients()) {
            Spanned ingredient = getCaption(recipe, ingredientDto, targetServings);
            result.add(ingredient);
        }
        return result;
    }

    public String getPortionCaption(int targetPortion) {
        Resources res = App.getContext().getResources();
        // targetPortion serves both as the count that picks the plural form and as the number
        // formatted into it.
        return res.getQuantityString(R.plurals.servings, targetPortion, targetPortion);
    }

    private static Spanned getCaption(RecipeV1Dto recipeDto, IngredientV1Dto ingredientDto, int targetServings) {
        // A temporary Recipe holding only the DTO's servings lets the entity-based getAmount scale
        // DTO ingredients too.
        Recipe recipe = new Recipe();
        recipe.setServings(recipeDto.getServings());
        Ingredient ingredient = TransformationsV1.fromIngredientDto(ingredientDto);
        return getCaption(ingredient, getAmount(recipe, ingredient, targetServings));
    }

    private static Double getAmount(BasketIngredient basketIngredient) {
        // Basket entries scale to the basket item's portions, relative to the servings of the
        // recipe that item belongs to.
        return getAmount(basketIngredient.getBasketItem().getRecipe(),
                basketIngredient.getIngredient(),
                basketIngredient.getBasketItem().getPortions());
    }

    private static Double getAmount(Recipe recipe, Ingredient ingredient, int targetServings) {
        // Only an explicit false for multipliable keeps the amount fixed; null or true scale it,
        // e.g. 200 for 4 servings at 2 target servings gives 200 / 4 * 2 = 100.
        if (ingredient.getMultipliable() != null && !ingredient.getMultipliable()) {
            return ingredient.getAmount();
        }

        return ingredient.getAmount() / recipe.getServings() * targetServings;
    }

    public static Spanned getCaptionWithAmount(List<BasketIngredient> basketIngredients) {
        Map<Measurement, Double> measurementMap = new HashMap<>();
        // the caption uses the names of the first ingredient in the list
        Ingredient ingredient = null;

        for (BasketIngredient basketIngredient : basketIngredients) {
            if (ingredient == null) {
                ingredient = basketIngredient.getIngredient();
            }

            // Amounts are summed per measurement, so 100 and 50 of the same measurement become one
            // entry of 150, while a different measurement gets its own entry.
            if (!measurementMap.containsKey(basketIngredient.getIngredient().getMeasurement())) {
                measurementMap.put(basketIngredient.getIngredient().getMeasurement(), 0D);
            }

            Double amount = measurementMap.get(basketIngredient.getIngredient().getMeasurement()) + getAmount(basketIngredient);
            measurementMap.put(basketIngredient.getIngredient().getMeasurement(), amount);
        }

        return getCompoundCaption(ingredient, measurementMap);
    }

    private static Spanned getCompoundCaption(Ingredient ingredient, Map<Measurement, Double> measurementMap) {
        Resources res = App.getContext().getResources();

        ResourceUtil resourceUtil = ResourceUtil.getInstance();
        FractionHelper fractionHelper = FractionHelper.getInstance();

        List<String> amountList = new ArrayList<>();

        Double amount = 0D;

        for (Map.Entry<Measurement, Double> entry : measurementMap.entrySet()) {
            // With one measurement the name form follows its total; with several, 2 is used so the
            // plural name is always chosen.
            if (measurementMap.size() == 1) {
                amount = entry.getValue();
            } else {
                amount = 2D;
            }

            // Each amount is written with fractions followed directly by the unit plural for its
            // truncated value, unless the measurement is BLANK; values that trim to empty are
            // dropped.
            StringBuilder stringBuilder = fractionHelper.getStringWithFraction(entry.getValue());

            if (!entry.getKey().equals(Measurement.BLANK)) {
                stringBuilder.append(resourceUtil.getPlural(entry.getKey().name(), entry.getValue().intValue()));
            }

            String value = stringBuilder.toString().trim();

            if (!TextUtils.isEmpty(value)) {
                amountList.add(value);
            }
        }

        // All but the last amount are joined with commas and the last is attached with the
        // localized "and", e.g. three amounts give "x, y and z " before the name; the map's
        // iteration order decides which amount comes last.
        String lastItem = "";

        if (amountList.size() > 0) {
            lastItem = amountList.remove(amountList.size() - 1);
        }

        StringBuilder stringBuilder = new StringBuilder(TextUtils.join(", ", amountList));

        if (stringBuilder.length() > 0) {
            stringBuilder.append(" ")
                    .append(res.getString(R.string.and))
                    .append(" ");
        }

        if (!TextUtils.isEmpty(lastItem)) {
            stringBuilder.append(lastItem)
                    .append(" ");
        }

        // An empty map leaves amount at 0, so the singular name is used.
        if (amount <= 1) {
            stringBuilder.append(ingredient.getSingular());
        } else {
            stringBuilder.append(ingredient.getPlural());
        }

        return Html.fromHtml(stringBuilder.toString());
    }

    private static Spanned getCaption(Ingredient ingredient, Double amount) {
        ResourceUtil resourceUtil = ResourceUtil.getInstance();
        FractionHelper fractionHelper = FractionHelper.getInstance();

        // The unit plural is chosen by the truncated amount while the name uses the exact one: 1.5
        // picks the unit form for 1 but the plural name, 0.5 the singular name.
        StringBuilder stringBuilder = fractionHelper.getStringWithFraction(amount);

        if (!ingredient.getMeasurement().equals(Measurement.BLANK)) {
            stringBuilder.append(resourceUtil.getPlural(ingredient.getMeasurement().name(), amount.intValue()))
                    .append(" ");
        }

        if (amount <= 1) {
            stringBuilder.append(ingredient.getSingular());
        } else {
            stringBuilder.append(ingredient.getPlural());
        }

        return Html.fromHtml(stringBuilder.toString());
    }

}
