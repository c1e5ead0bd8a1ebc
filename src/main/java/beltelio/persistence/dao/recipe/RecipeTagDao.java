/*
 * Specializes BaseDao for RecipeTag rows and declares no methods of its own.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.RecipeTag;

public interface RecipeTagDao extends BaseDao<RecipeTag> {

}
