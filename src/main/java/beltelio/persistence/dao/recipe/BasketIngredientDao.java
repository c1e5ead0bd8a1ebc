/*
 * Declares the persistence operations for basket ingredients on top of the generic insert, update
 * and delete overloads of BaseDao. It adds lookups and bulk deletes keyed by one or several basket
 * item ids, a query for rows to be synchronized, and two overloads of
 * markBasketIngredientsAsUndone, one of which also takes a time value.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.BasketIngredient;

import java.util.List;

@SuppressWarnings({"CheckResult", "WeakerAccess"})
public interface BasketIngredientDao extends BaseDao<BasketIngredient> {

    List<BasketIngredient> findAll();

    List<BasketIngredient> findAllForBasketItemId(Long basketItemId);

    List<BasketIngredient> findAllForBasketItemsIds(List<Long> basketItemsId);

    void deprecateLocalTimeUpdate(List<Long> id);


    List<BasketIngredient> findAllToBeSynchronized();

    void deleteAllForBasketItemId(Long basketItemId);

    void deleteAllForBasketItemIds(List<Long> basketItemsIds);

    void markBasketIngredientsAsUndone(Long basketItemId, Long now);

    void markBasketIngredientsAsUndone(Long basketItemId);

    void updateAffectedBasketIngredients(Long ingredientId, Long basketItemId);
}
