/*
 * Declares picture storage: the BaseDao operations plus a lookup of all pictures that belong to
 * one recipe id.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.Picture;

import java.util.List;

public abstract class PictureDao implements BaseDao<Picture> {

    public abstract List<Picture> findAllByRecipeId(long recipeId);
}
