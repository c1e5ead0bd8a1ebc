/*
 * Builds the rows of a shopping-list recipe grid from basket items. groupData lays out a caption
 * row, then breakfast, lunch/dinner and snack groups (each a header followed by its items), then a
 * limit-reached row, and appendDoneData appends a bought group after them. Each group is also kept
 * in its own list that mirrors a contiguous run of getData(), so removals and moves edit both that
 * list and getData() and then notify getParent() with matching positions. The shared
 * ShoppingListCount is pushed into every ShoppingListCountProvider row, and that count decides
 * whether the caption shows counts or a browse-for-recipes row.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.GroupedListAdapter;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;
import de.beltelio.app.beltelio.ui.recipes.RecipeElementConfig;
import de.beltelio.app.beltelio.ui.recipes.RecipePreviewElement;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.ShoppingListCountProvider;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.ClearListListener;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.EmptyBasketListener;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingBrowseForRecipes;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingLimitReached;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingRecipeCounter;
import de.beltelio.app.beltelio.util.helper.ShoppingHelper;

import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.ShoppingListCount;
import beltelio.persistence.transformation.TransformationsV1;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShoppingRecipesAdapter extends GroupedListAdapter<BasketItem> {

	/**
	 * Row view types used next to the base adapter's GROUP_ITEM and GROUP_HEADER;
	 * onCreateViewHolder maps each one to a holder.
	 */
	private static final int GROUP_ITEM_DONE = 2;
	private static final int GROUP_CAPTION = 3;
	private static final int GROUP_ADD_RECIPES = 4;
	private static final int GROUP_MAX_RECIPES = 5;

	private final ShoppingHelper shoppingHelper;
	private GroupedListAdapter<BasketItem>.GroupContainer breakfastHeader;
	private GroupedListAdapter<BasketItem>.GroupContainer mealsHeader;
	private GroupedListAdapter<BasketItem>.GroupContainer othersHeader;
	private GroupedListAdapter<BasketItem>.GroupContainer doneHeader;
	private GroupContainerLimitReached maxReached;
	private ClearListListener<BasketItem> clearListListener;
	private EmptyBasketListener emptyBasketListener;
	private RecipeClickListener onRecipeClickListener;

	/**
	 * Each list holds its group header at index 0 followed by that group's item containers, in the
	 * order they have in getData(); an empty list means the group is not shown.
	 */
	private List<GroupedListAdapter<BasketItem>.GroupContainer> breakfasts;
	private List<GroupedListAdapter<BasketItem>.GroupContainer> meals;
	private List<GroupedListAdapter<BasketItem>.GroupContainer> others;
	private List<GroupedListAdapter<BasketItem>.GroupContainer> done;
	private ShoppingListCount shoppingListCount;

	public ShoppingRecipesAdapter(ShoppingHelper shoppingHelper) {
		init();
		this.shoppingHelper = shoppingHelper;
	}

	/**
	 * Runs from the constructor before any other field is set, so every check finds null;
	 * maxReached therefore starts with a null count and only gets one later through
	 * updateShoppingListCount.
	 */
	private void init() {
		if(breakfastHeader == null) {
			breakfastHeader = new GroupedListAdapter.GroupContainer(R.string.resourceutil_breakfast);
		}

		if(mealsHeader == null) {
			mealsHeader = new GroupedListAdapter.GroupContainer(R.string.resourceutil_lunch_dinner);
		}

		if(othersHeader == null) {
			othersHeader = new GroupedListAdapter.GroupContainer(R.string.resourceutil_snack);
		}

		if(doneHeader == null) {
			doneHeader = new GroupedListAdapter.GroupContainer(R.string.recipes_already_bought);
			// Only the bought header shows the clear-list link; see ShoppingRecipeHeader.bindData.
			doneHeader.setCanBeCleaned(true);
		}

		if(maxReached == null) {
			maxReached = new GroupContainerLimitReached(shoppingListCount);
		}

		if(breakfasts == null) breakfasts = new ArrayList<>();
		if(meals == null) meals = new ArrayList<>();
		if(others == null) others = new ArrayList<>();

		if(done == null) done = new ArrayList<>();
	}

	public void setClearListListener(ClearListListener<BasketItem> clearListListener) {
		this.clearListListener = clearListListener;
	}

	public void setEmptyBasketListener(EmptyBasketListener emptyBasketListener) {
		this.emptyBasketListener = emptyBasketListener;
	}

	/**
	 * Lazily installs a listener that does nothing, so header rows and the done-removal paths can
	 * call it without null checks. Header holders keep the listener they got when created, so
	 * setClearListListener reaches them only if it runs before they are built.
	 */
	private ClearListListener<BasketItem> getClearListListener() {
		if(clearListListener == null) {
			clearListListener = new ClearListListener<BasketItem>() {
				@Override
				public void onClearListClicked() {
				}

				@Override
				public void onListCleared(List<BasketItem> basketItems) {

				}
			};
		}

		return clearListListener;
	}



	public void appendDoneData(List<BasketItem> data) {
		if(data == null || data.isEmpty()) return;
		List<GroupedListAdapter<BasketItem>.GroupContainer> newItems = new ArrayList<>();

		// The bought header is added only once, with the first batch while done is empty;
		// containers equal to one already in done are skipped.
		if(done.isEmpty()) {
			newItems.add(doneHeader);
		}

		for(BasketItem item : data) {
			GroupedListAdapter<BasketItem>.GroupContainer container = new GroupedListAdapter.GroupContainer(item);
			container.setViewType(GROUP_ITEM_DONE);
			container.setId(item.getId());

			if(done.contains(container)) continue;
			newItems.add(container);
		}

		if(newItems.size() > 0) {
			done.addAll(newItems);
			// New rows go after the current last row, which follows the limit-reached row; with 7
			// rows and 3 new ones the call is notifyItemRangeInserted(7, 3).
			int start = getData().size();
			getData().addAll(newItems);
			getParent().notifyItemRangeInserted(start, newItems.size());
		}
	}

	/**
	 * Checks breakfasts, meals, others and done in that order and returns the first list holding
	 * the container, or null.
	 */
	private List<GroupedListAdapter<BasketItem>.GroupContainer> getSubList(GroupedListAdapter<BasketItem>.GroupContainer item) {
		if(breakfasts.contains(item)) {
			return breakfasts;
		}
		else if(meals.contains(item)) {
			return meals;
		}
		else if(others.contains(item)) {
			return others;
		}
		else if(done.contains(item)) {
			return done;
		}

		return null;
	}

	/**
	 * Only the recipe's first meal type counts: id 1 goes to breakfast, id 4 or a missing or empty
	 * list goes to others, any other id to meals. The header is put in first when the list is
	 * empty, then a new container for the item. Only the group list changes, not getData().
	 */
	private List<GroupedListAdapter<BasketItem>.GroupContainer> addToSubList(BasketItem item) {
		Recipe recipe = item.getRecipe();
		GroupedListAdapter<BasketItem>.GroupContainer header;
		List<GroupedListAdapter<BasketItem>.GroupContainer> list;
		if(recipe.getMealTypes() != null && !recipe.getMealTypes().isEmpty() && !recipe.getMealTypes().get(0).getId().equals(4L)) {
			if(recipe.getMealTypes().get(0).getId().equals(1L)) {
				header = breakfastHeader;
				list = breakfasts;
			} else {
				header = mealsHeader;
				list = meals;
			}
		} else {
			header = othersHeader;
			list = others;
		}

		if(list.size() == 0) list.add(header);
		list.add(new GroupedListAdapter.GroupContainer(item));
		return list;
	}

	/**
	 * Rebuilds the three meal groups from scratch while done keeps its contents. The caption sits
	 * at position 0 and maxReached at the end, with the non-empty groups between them in
	 * breakfast, meals, others order; moveDoneRecipeToAdded relies on that order to place a group.
	 */
	@Override
	protected List<GroupedListAdapter<BasketItem>.GroupContainer> groupData(List<BasketItem> data) {
		others.clear();
		breakfasts.clear();
		meals.clear();

		List<GroupedListAdapter<BasketItem>.GroupContainer> container = new ArrayList<>();
		container.add(new GroupContainerCaption(shoppingListCount));


		for(BasketItem item : data) {
			addToSubList(item);
		}

		if(!breakfasts.isEmpty()) container.addAll(breakfasts);
		if(!meals.isEmpty()) container.addAll(meals);
		if(!others.isEmpty()) container.addAll(others);

		container.add(maxReached);

		return container;
	}

	public void setOnRecipeClickListener(RecipeClickListener onRecipeClickListener) {
		this.onRecipeClickListener = onRecipeClickListener;
	}

	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		if(viewType == GROUP_ITEM) {
			RecipePreviewElement recipePreviewElement = new RecipePreviewElement(parent, onRecipeClickListener, shoppingHelper, RecipeElementConfig.SHOPPING_LIST_RECIPE);
			return recipePreviewElement;
		} else if(viewType == GROUP_ITEM_DONE) {
			return new RecipePreviewElement(parent, onRecipeClickListener, shoppingHelper, RecipeElementConfig.SHOPPING_LIST_RECIPE_DONE);
		} else if(viewType == GROUP_HEADER) {
			return new ShoppingRecipeHeader(parent, getClearListListener());
		} else if(viewType == GROUP_CAPTION) {
			return new ShoppingRecipeCounter(parent, false);
		} else if(viewType == GROUP_ADD_RECIPES) {
			return new ShoppingBrowseForRecipes(parent, emptyBasketListener);
		} else if(viewType == GROUP_MAX_RECIPES) {
			return new ShoppingLimitReached(parent);
		}
		// Any other view type yields null.
		return null;
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		if(holder == null) return;

		GroupedListAdapter<BasketItem>.GroupContainer container = data.get(position);
		// Recipe rows bind a RecipeV1Dto converted from the basket item's recipe; every other
		// holder gets the container itself.
		if(holder instanceof RecipePreviewElement) {
			BasketItem basketItem = container.getContent();
			RecipeV1Dto recipeV1Dto = TransformationsV1.fromRecipe(basketItem.getRecipe());
			holder.bindData(recipeV1Dto, position);
		} else {
			holder.bindData(container, position);
		}

	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Matches on the basket item id alone and stops at the first item row. For a whole-group
	 * removal, notifyItemRangeRemoved starts at index - 1, which expects the header directly
	 * before the item. A container found in no group list stays in getData().
	 */
	public void removeRecipeBasket(Long recipeId, Long basketItemId) {
		GroupedListAdapter<BasketItem>.GroupContainer toDeleteItem = null;
		int index = -1;
		for(int i = 0; i < getData().size(); i++) {
			GroupedListAdapter<BasketItem>.GroupContainer current = getData().get(i);
			if(!current.isItem()) continue;

			if(current.getContent().getId().equals(basketItemId)) {
				toDeleteItem = current;
				index = i;
				break;
			}
		}

		if(toDeleteItem == null || index == -1) return;
		List<GroupedListAdapter<BasketItem>.GroupContainer> parentList = getSubList(toDeleteItem);

		if(parentList != null) {
			// only the header and this item are left, so the whole group goes
			if(parentList.size() == 2) {
				getData().remove(parentList.get(0));
				getData().remove(parentList.get(1));
				getParent().notifyItemRangeRemoved(index - 1, 2);

				parentList.clear();
			} else {
				// Removes from getData() by position, then the same container from its group list.
				getData().remove(index);
				parentList.remove(toDeleteItem);

				getParent().notifyItemRemoved(index);

			}
		}
	}

	public void removeDoneRecipeBaskets() {
		removeDoneRecipeBaskets(true, true);
	}

	public void clearDoneBasketsWithoutNotifying() {
		removeDoneRecipeBaskets(false, false);
	}

	/**
	 * Removes every done container, header included, from getData() and reports one range of
	 * done's size that starts at the header's index, so the done rows must be contiguous. Only
	 * item contents go to the listener. done is cleared even when the header was not in getData().
	 */
	private void removeDoneRecipeBaskets(boolean notifyParent, boolean informClearListListener) {
		int index = getData().indexOf(doneHeader);
		if(index != -1) {
			List<BasketItem> recipes = new ArrayList<>();

			for(GroupedListAdapter<BasketItem>.GroupContainer item : done) {
				getData().remove(item);
				if(!item.isHeader()) {
					recipes.add(item.getContent());
				}
			}

			if(notifyParent)
				getParent().notifyItemRangeRemoved(index, done.size());

			if(informClearListListener)
				getClearListListener().onListCleared(recipes);
		}

		done.clear();

	}

	public void removeDoneRecipe(RecipeV1Dto recipe) {
		removeDoneRecipeById(recipe.getId(), true, false);
	}

	/**
	 * A done list of size 2 is the header plus one item, so the whole group is dropped when that
	 * item matches. The returned index is that item's former position, or -1 when nothing matched.
	 */
	private int removeDoneRecipeById(Long recipeId, boolean notifyParent, boolean informClearListListener) {
		if(done.size() == 2 && done.get(done.size() - 1).getContent().getRecipeId().equals(recipeId)) {
			// Read before removal so the caller gets the position the item had.
			int index = getData().indexOf(done.get(done.size() - 1));
			removeDoneRecipeBaskets(notifyParent, informClearListListener);
			return index;
		}

		int index = -1;
		GroupedListAdapter<BasketItem>.GroupContainer toDeleteItem = null;
		// Header rows are skipped and the first item with a matching recipe id is taken.
		for(GroupedListAdapter<BasketItem>.GroupContainer item : done) {
			if(item.isHeader()) continue;
			if(item.getContent().getRecipeId().equals(recipeId)) {
				toDeleteItem = item;
				break;
			}
		}

		if(toDeleteItem != null) {
			index = getData().indexOf(toDeleteItem);
			done.remove(toDeleteItem);
			getData().remove(index);
			if(notifyParent) getParent().notifyItemRemoved(index);
			if(informClearListListener)
				getClearListListener().onListCleared(Collections.singletonList(toDeleteItem.getContent()));
		}

		return index;
	}

	/**
	 * Returns a bought recipe to its meal group and does nothing when no done row has its recipe
	 * id. When the count showed no undone ingredients, the recipe's ingredient count becomes the
	 * undone count and one active recipe is added, which turns the browse-for-recipes row back
	 * into the counts caption.
	 */
	public void moveDoneRecipeToAdded(BasketItem recipe) {
		int toRemove = removeDoneRecipeById(recipe.getRecipeId(), true, false);
		if(toRemove < 0) return;

		if(shoppingListCount.getIngredientsUndoneCount() == 0) {
			shoppingListCount.setIngredientsUndoneCount(recipe.getIngredients().size());
			shoppingListCount.setRecipeCountActive(shoppingListCount.getRecipeCountActive() + 1);
			updateShoppingListCount();
		}

		List<GroupedListAdapter<BasketItem>.GroupContainer> subList = addToSubList(recipe);
		if(subList.size() > 0) {
			int index = getData().indexOf(subList.get(0));
			// The group has no header in the data yet. Header and item are inserted after the
			// caption row and the groups that precede theirs.
			if(index < 0) {
				// With breakfast holding its header and two items and meals empty, a new snack
				// group goes at 1 + 3 + 0 = 4.
				int insertAt = 1 + (subList == others ? breakfasts.size() + meals.size() : subList == meals ? breakfasts.size() : 0);
				getData().addAll(insertAt, subList);
				getParent().notifyItemRangeInserted(insertAt, subList.size());
			} else {
				// With the header at 1 and the list now holding the header and two items (size 3),
				// the new item goes at 1 + 3 - 1 = 3, right after the group's previous last item.
				int insertAt = index + subList.size() - 1;
				getData().add(insertAt, subList.get(subList.size() - 1));
				getParent().notifyItemInserted(insertAt);
			}
			// Positions from the removed row to the end may have shifted, so all of them are
			// rebound.
			getParent().notifyItemRangeChanged(toRemove, getData().size() - toRemove);
		}
	}

	/**
	 * Gives the current count to every provider row (the caption and maxReached), collecting their
	 * positions first and then notifying each as changed.
	 */
	private void updateShoppingListCount() {
		List<Integer> captionCiounters = new ArrayList<>();
		for(int i = 0; i < getData().size(); i++) {
			if(getData().get(i) instanceof ShoppingListCountProvider) {
				((ShoppingListCountProvider)getData().get(i)).setShoppingListCount(shoppingListCount);
				captionCiounters.add(i);
			}
		}

		for(Integer position : captionCiounters) {
			getParent().notifyItemChanged(position);
		}
	}

	public boolean isItemFullWidth(int position) {
		// Caption, browse-for-recipes and limit-reached rows span the full width; positions past
		// the end of data give false.
		return position < data.size() && (getItemViewType(position) == GROUP_ADD_RECIPES || getItemViewType(position) == GROUP_CAPTION || getItemViewType(position) == GROUP_MAX_RECIPES);
	}

	public void setShoppingListCount(ShoppingListCount shoppingListCount) {
		this.shoppingListCount = shoppingListCount;

		// Before the first grouping there are no rows to update; groupData reads the stored count
		// when it builds the caption.
		if(data == null) return;
		updateShoppingListCount();
	}

	/**
	 * Replaces the recipe on every basket item row whose recipe id matches, bought rows included,
	 * then notifies each of those positions.
	 */
	public void updateByRecipe(RecipeV1Dto recipe) {
		List<Integer> itemsToUpdate = new ArrayList<>();

		for(int i = 0; i < getData().size(); i++) {
			GroupedListAdapter<BasketItem>.GroupContainer current = getData().get(i);
			if(current.getContent() != null && current.getContent() instanceof BasketItem && current.getContent().getRecipeId().equals(recipe.getId())) {
				current.getContent().setRecipe(TransformationsV1.fromRecipeDto(recipe));
				itemsToUpdate.add(i);
			}
		}

		for(Integer position : itemsToUpdate) {
			getParent().notifyItemChanged(position);
		}
	}

	/**
	 * Group header row: shows its container's title resource and the clear-list link only when the
	 * container is marked cleanable, and forwards clicks to the listener given at creation.
	 */
	public static class ShoppingRecipeHeader extends BaseViewHolder<GroupedListAdapter<BasketItem>.GroupContainer> {
		@BindView(R.id.txt_section_title)
		TextView txtSectionTitle;

		@BindView(R.id.txt_clear_list)
		TextView txtClearList;

		final ClearListListener clearListListener;

		ShoppingRecipeHeader(ViewGroup viewGroup, ClearListListener clearListListener) {
			super(viewGroup, R.layout.item_shopping_list_recipe_group_header);
			this.clearListListener = clearListListener;
		}

		@Override
		public void bindData(GroupedListAdapter<BasketItem>.GroupContainer data, int position) {
			txtSectionTitle.setText(txtSectionTitle.getResources().getString(data.getTitleResource()));
			txtClearList.setVisibility(data.isCanBeCleaned() ? View.VISIBLE : View.GONE);

			txtClearList.setOnClickListener(v -> clearListListener.onClearListClicked());
		}
	}

	/**
	 * Row that carries the shared count for its holder and sets GROUP_MAX_RECIPES as its view
	 * type.
	 */
	public class GroupContainerLimitReached extends GroupedListAdapter<BasketItem>.GroupContainer implements ShoppingListCountProvider {

		private ShoppingListCount shoppingListCount;

		public GroupContainerLimitReached(ShoppingListCount shoppingListCount) {
			super(-1);
			this.shoppingListCount = shoppingListCount;

			setViewType(GROUP_MAX_RECIPES);
		}

		@Override
		public void setShoppingListCount(ShoppingListCount shoppingListCount) {
			this.shoppingListCount = shoppingListCount;
		}

		@Override
		public ShoppingListCount getShoppingListCount() {
			return shoppingListCount;
		}
	}

	/**
	 * Caption row whose view type follows the count: a null count or a nonzero undone-ingredient
	 * count gives GROUP_CAPTION, while zero gives GROUP_ADD_RECIPES.
	 */
	public class GroupContainerCaption extends GroupContainerLimitReached implements ShoppingListCountProvider {

		public GroupContainerCaption(ShoppingListCount shoppingListCount) {
			super(shoppingListCount);

			// The parent constructor stores the count directly and sets GROUP_MAX_RECIPES, so the
			// overridden setter runs again to choose the caption's own view type.
			setShoppingListCount(shoppingListCount);
		}

		@Override
		public void setShoppingListCount(ShoppingListCount shoppingListCount) {
			super.setShoppingListCount(shoppingListCount);
			setViewType(shoppingListCount == null || shoppingListCount.getIngredientsUndoneCount() != 0 ? GROUP_CAPTION : GROUP_ADD_RECIPES);
		}

	}
}
