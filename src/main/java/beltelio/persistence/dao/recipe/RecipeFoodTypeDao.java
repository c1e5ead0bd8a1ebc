/*
 * Room DAO for RecipeFoodType rows; it declares nothing beyond what BaseDao brings.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.Dao;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.RecipeFoodType;

@Dao
public interface RecipeFoodTypeDao extends BaseDao<RecipeFoodType> {
}
