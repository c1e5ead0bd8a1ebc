/*
 * Room DAO for RecipeMealType rows; it declares nothing beyond what BaseDao brings.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.Dao;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.RecipeMealType;

@Dao
public interface RecipeMealTypeDao extends BaseDao<RecipeMealType> {
}
