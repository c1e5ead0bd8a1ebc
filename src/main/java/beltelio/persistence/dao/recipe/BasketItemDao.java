/*
 * Declares basket item persistence on top of BaseDao's generic writes: finders filtered by state,
 * lookups by id or recipe id, portion updates, logical and physical deletes by id list, and the
 * latest update time. findAllActiveAndVisible and getShoppingListCount return a kotlinx Flow
 * instead of a direct value, so callers collect them rather than getting a result at once.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.ShoppingListCount;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface BasketItemDao extends BaseDao<BasketItem> {

    List<BasketItem> findAll();

    List<BasketItem> findAllById(List<Long> basketItemsId);

    Flow<List<BasketItem>> findAllActiveAndVisible();

    List<BasketItem> findAllNotDone();

    List<BasketItem> findAllDoneAndVisible();

    List<BasketItem> findAllVisible();

    List<BasketItem> findAllDone();

    BasketItem findById(Long id);

    List<BasketItem> findAllPending();

    List<BasketItem> findAllToBeSynchronized();

    void logicalDelete(List<Long> basketItemId);

    void updatePortions(Long id, Integer portions);

    void updatePortions(Long id, Integer portions, Long recipeId);

    void deleteByIds(List<Long> basketItemId);

    List<BasketItem> findAllDoneByRecipeId(Long recipeId);

    Long findLastUpdateTime();

    void deprecateLocalTimeUpdate(List<Long> id);

    Flow<ShoppingListCount> getShoppingListCount();

    List<BasketItem> fetchAll();
}
