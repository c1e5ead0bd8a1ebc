package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.SupermarketAisle;

import java.util.List;

/**
 * Adds lookup by id and a full listing to the BaseDao operations.
 */
public abstract class SupermarketAisleDao implements BaseDao<SupermarketAisle> {
    public abstract SupermarketAisle findById(Long id);

    public abstract List<SupermarketAisle> findAll();
}
