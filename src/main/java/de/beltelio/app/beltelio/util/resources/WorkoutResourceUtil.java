/*
 * Resolves icons and localized titles for muscle groups, workout categories and tools, using the
 * base class lookups on one eagerly created instance. The drawable getters return the generic icon
 * for a null object or null id, and the title getters return an empty string where guarded. The
 * is… checks report whether a dedicated resource exists. Titles otherwise fall back to the name or
 * title carried by the object.
 */
package de.beltelio.app.beltelio.util.resources;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.beltelio.presentation.app.App;

import beltelio.rest.dto.v1.resource.CategoryV1Dto;
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;

public class WorkoutResourceUtil extends BaseResourceUtil {

    private static final WorkoutResourceUtil instance = create();

    private static WorkoutResourceUtil create() {
        return new WorkoutResourceUtil(App.getContext().getResources());
    }

    public static WorkoutResourceUtil newInstance() {
        // Returns the shared instance, the same one getInstance gives.
        return instance;
    }

    public static WorkoutResourceUtil getInstance() {
        return instance;
    }

    private WorkoutResourceUtil(@NonNull Resources resources) {
        super(resources);
    }

    //
    // MuscleGroup
    //

    public boolean isMuscleGroupDrawableId(MuscleGroupV1Dto muscleGroup) {
        // The -1 default makes the result true only when an ic_musclegroup_<id> drawable exists.
        return getDrawableIdentifier(getPrefixedIdentifier("ic_musclegroup_"), muscleGroup.getId(), -1) != -1;
    }

    @DrawableRes
    public int getMuscleGroupDrawableId(MuscleGroupV1Dto muscleGroup) {
        // This check must run first, because the id goes to an overload taking a primitive long
        // and a null id cannot be converted.
        if (muscleGroup == null
                || muscleGroup.getId() == null) {
            return getDrawableGeneric();
        }

        return getDrawableIdentifier(getPrefixedIdentifier("ic_musclegroup_"), muscleGroup.getId());
    }

    //
    // Category
    //

    public boolean isCategoryDrawableId(CategoryV1Dto category) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_category_"), category.getId(), -1) != -1;
    }

    @DrawableRes
    public int getCategoryDrawableId(CategoryV1Dto category) {
        if (category == null
                || category.getId() == null) {
            return getDrawableGeneric();
        }

        return getDrawableIdentifier(getPrefixedIdentifier("ic_category_"), category.getId());
    }


    //
    // Tool
    //

    @DrawableRes
    public int getToolDrawableId(ToolV1Dto tool) {
        if (tool == null
                || tool.getId() == null) {
            return getDrawableGeneric();
        }

        // Tool icons skip the getPrefixedIdentifier step that muscle groups and categories use.
        return getDrawableIdentifier("ic_tool_", tool.getId());
    }


    //
    // Title
    //

    public String getMuscleGroupTitle(MuscleGroupV1Dto muscleGroup) {
        // Only a null muscle group gives an empty string; otherwise its name is used when no
        // resourceutil_musclegroup_<id> string exists.
        return muscleGroup != null ? getString("musclegroup_" + muscleGroup.getId(), muscleGroup.getName()) : "";
    }

    public String getCategoryTitle(CategoryV1Dto category) {
        // Unlike the muscle group and tool titles, a null id here also yields an empty string.
        return category==null || category.getId()==null
                ? ""
                : getString("category_" + category.getId(),
                    category.getTitle());
    }

    public String getToolTitle(ToolV1Dto tool) {
        return tool != null ? getString("tool_" + tool.getId(), tool.getName()) : "";
    }

    public Boolean isMuscleGroupTitle(MuscleGroupV1Dto muscleGroup) {
        // True only when a resourceutil_musclegroup_<id> string resolves, because isStringResource
        // passes null as the fallback.
        return isStringResource("musclegroup_" + muscleGroup.getId());
    }

    public Boolean isToolTitle(ToolV1Dto tool) {
        return isStringResource("tool_" + tool.getId());
    }

    public Boolean isCategoryTitle(CategoryV1Dto category) {
        return isStringResource("category_" + category.getId());
    }

}
