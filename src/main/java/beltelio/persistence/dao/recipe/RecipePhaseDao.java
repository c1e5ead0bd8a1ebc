/*
 * Specializes BaseDao for RecipePhase rows and declares no methods of its own.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.RecipePhase;

public interface RecipePhaseDao extends BaseDao<RecipePhase> {

}
