/*
 * Declares phase queries and adds a two-step lookup from a recipe to its phases. The lookup reads
 * the recipe's RecipePhase links, collects their phase ids, and then loads the Phase rows in one
 * findAllById call.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.Phase;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.RecipePhase;

import java.util.ArrayList;
import java.util.List;

public abstract class PhaseDao implements BaseDao<Phase> {

    public abstract List<Phase> findAll();

    public abstract void insertForRecipe(RecipePhase recipePhase);

    public abstract void insertForRecipe(List<RecipePhase> recipePhases);

    public abstract Phase findById(int phaseId);

    public abstract List<Phase> findAllById(List<Long> ids);

    public abstract List<Phase> findByProgramId(long programId);

    public abstract List<RecipePhase> fetchAllRecipePhaseForRecipe(Long recipeId);

    public List<Phase> fetchAllForRecipe(Recipe recipe) {
        return fetchAllForRecipe(fetchAllRecipePhaseForRecipe(recipe.getId()));
    }

    public List<Phase> fetchAllForRecipe(List<RecipePhase> recipePhases) {
        // Keeps one id per link, in link order, so duplicate links give duplicate ids. An empty
        // link list passes an empty list to findAllById.
        List<Long> allId = new ArrayList<>();
        for (RecipePhase r : recipePhases) {
            allId.add(r.getPhaseId());
        }
        return findAllById(allId);
    }
}
