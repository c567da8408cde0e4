package net.zallevel.dangerzone.container;

/**
 * A number of one block or item; isBlock tells which registry the id belongs to.
 */
public class ItemStack {
	public int id;
	public int count;
	public boolean isBlock;

	public ItemStack(int id, int count, boolean isBlock) {
		this.id = id;
		this.count = count;
		this.isBlock = isBlock;
	}

	public boolean isEmpty() {
		return count <= 0;
	}

	/** Same block or item, so the two may share one stack. */
	public boolean canStackWith(ItemStack other) {
		return other != null && other.id == id && other.isBlock == isBlock;
	}

	public ItemStack copy() {
		return new ItemStack(id, count, isBlock);
	}
}
