package net.zallevel.dangerzone.crafting;

import java.util.ArrayList;
import java.util.List;

import net.zallevel.dangerzone.container.ItemStack;

/**
 * Nine input slots, index = row * 3 + column, and one output. A shapeless recipe takes its inputs
 * in any slots: the grid must hold exactly the same kinds in as many slots.
 */
public class CraftingRecipe {
	private final ItemStack[] input;
	private final ItemStack output;
	private final boolean shapeless;

	public CraftingRecipe(ItemStack[] input, ItemStack output, boolean shapeless) {
		this.input = input;
		this.output = output;
		this.shapeless = shapeless;
	}

	public ItemStack getOutput() {
		return output;
	}

	public boolean matches(ItemStack[] grid) {
		if (shapeless) {
			List<ItemStack> wanted = new ArrayList<>();
			for (ItemStack s : input) {
				if (!isEmpty(s)) wanted.add(s);
			}
			for (ItemStack g : grid) {
				if (isEmpty(g)) continue;
				int i = 0;
				while (i < wanted.size() && !wanted.get(i).canStackWith(g)) i++;
				if (i == wanted.size()) return false;
				wanted.remove(i);
			}
			return wanted.isEmpty();
		}
		for (int i = 0; i < input.length; i++) {
			ItemStack g = i < grid.length ? grid[i] : null;
			if (isEmpty(input[i]) ? !isEmpty(g) : isEmpty(g) || !input[i].canStackWith(g)) return false;
		}
		return true;
	}

	private static boolean isEmpty(ItemStack s) {
		return s == null || s.isEmpty();
	}
}
