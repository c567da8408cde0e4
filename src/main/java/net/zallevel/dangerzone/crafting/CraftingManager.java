package net.zallevel.dangerzone.crafting;

import java.util.ArrayList;
import java.util.List;

import net.zallevel.dangerzone.container.ItemStack;

/**
 * Holds every recipe; the first that matches a grid gives its output.
 */
public class CraftingManager {
	private static final CraftingManager INSTANCE = new CraftingManager();

	private final List<CraftingRecipe> recipes = new ArrayList<>();

	public static CraftingManager getInstance() {
		return INSTANCE;
	}

	public void addRecipe(CraftingRecipe recipe) {
		recipes.add(recipe);
	}

	/** A copy of the output of the first recipe the grid matches, or null. */
	public ItemStack getCraftingResult(ItemStack[] grid) {
		for (CraftingRecipe recipe : recipes) {
			if (recipe.matches(grid)) return recipe.getOutput().copy();
		}
		return null;
	}
}
