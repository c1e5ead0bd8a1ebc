/*
 * Room DAO for supermarket aisles. It inherits the BaseDao writes and adds two reads: one by id
 * and one for all rows.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.Dao;
import androidx.room.Query;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.SupermarketAisle;

import java.util.List;

@Dao
public abstract class SupermarketAisleDao implements BaseDao<SupermarketAisle> {
    /**
     * Returns null when no row has this id; a null argument matches no row.
     */
    @Query("SELECT * FROM supermarket_aisle WHERE id=:id")
    public abstract SupermarketAisle findById(Long id);

    @Query("SELECT * FROM supermarket_aisle")
    public abstract List<SupermarketAisle> findAll();
}
