package net.zallevel.dangerzone.container;

/**
 * Slots 0-8 are the hotbar, the rest the main inventory.
 */
public class Inventory {
	public static final int MAX_STACK = 64;

	public ItemStack[] container;
	public int selectedSlot = 0;

	public Inventory(int size) {
		container = new ItemStack[size];
	}

	public void selectSlot(int slot) {
		selectedSlot = slot;
	}

	/**
	 * Adds all of count or nothing: existing stacks of the same kind fill first, then empty
	 * slots, hotbar first. False when they cannot hold it all.
	 */
	public boolean addItem(int id, int count, boolean isBlock) {
		ItemStack kind = new ItemStack(id, count, isBlock);
		int room = 0;
		for (ItemStack s : container) {
			if (s == null || s.isEmpty()) room += MAX_STACK;
			else if (s.canStackWith(kind)) room += Math.max(0, MAX_STACK - s.count);
		}
		if (room < count) return false;

		for (ItemStack s : container) {
			if (count == 0) return true;
			if (s != null && !s.isEmpty() && s.canStackWith(kind) && s.count < MAX_STACK) {
				int moved = Math.min(count, MAX_STACK - s.count);
				s.count += moved;
				count -= moved;
			}
		}
		for (int i = 0; i < container.length && count > 0; i++) {
			if (container[i] == null || container[i].isEmpty()) {
				int moved = Math.min(count, MAX_STACK);
				container[i] = new ItemStack(id, moved, isBlock);
				count -= moved;
			}
		}
		return true;
	}
}
