/*
 * Builds the game's tiers and items as static fields. registerItem gives each registered item the
 * next numeric id and stores it three ways: by tag, in a fixed 4096-slot array by id, and as a
 * tag-to-id mapping. getItem and getItemID look up by tag, and getItemById looks up by id.
 */
package net.zallevel.dangerzone.item;

import java.util.HashMap;
import java.util.Map;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.entity.BloodMonster;
import net.zallevel.dangerzone.entity.Pawn;
import net.zallevel.dangerzone.entity.TheCreator;
import net.zallevel.dangerzone.entity.Whiner;

public class Items {
    /**
     * Registering an existing tag again replaces its item and id here, but the earlier array slot
     * still holds the old item.
     */
    private static final Map<String, Item> itemRegistry = new HashMap<>();
    private static final Map<String, Integer> tagToId = new HashMap<>();
    /**
     * Ids are handed out from 0 in registration order, so the same registration sequence yields
     * the same ids.
     */
    public static int nextId = 0;
    public static int itemLimit = -1;

    public static final int maxItems = 4096;
    public static Item[] items = new Item[maxItems];

    // Tiers
    public static final Tier tierWooden = new Tier(0, 100);
    /**
     * The Tier arguments are mining level, then durability; stone, for example, is level 1 with
     * durability 200.
     */
    public static final Tier tierStone = new Tier(1, 200);
    public static final Tier tierIron = new Tier(2, 750);
    public static final Tier tierDiamond = new Tier(3, 1500);

    // Other items
    public static final Item empty = null;
    public static final Item itemNull = new Item("DZ2:NullDev", "/items/null.png");
    public static final Item oakStick = new Item("DZ2:Oak Stick", "/items/stick.png");
    public static final Item donut = new ItemFood("DZ2:Donut", "/items/donut.png", 25);

    // Tools
    public static final Item stoneShovel = new ItemTool("DZ2:Stone Shovel", "/items/stone_shovel.png", tierStone);
    public static final Item stonePickaxe = new ItemPickaxe("DZ2:Stone Pickaxe", "/items/stone_pickaxe.png", tierStone);

    // Explosives
    public static final Item dynamiteStick = new ItemDynamite("DZ2:Dynamite Stick", "/items/dynamite.png", 10f, Blocks.getBlockID("DZ2:Air"));
    /**
     * Both dynamite items pass the id Blocks returns for the DZ2:Air tag, so Blocks must resolve
     * that tag when this class initialises. Super dynamite passes ten times the damage: 100
     * against 10.
     */
    public static final Item superDynamiteStick = new ItemDynamite("DZ2:Super Dynamite Stick", "/items/super_dynamite.png", 100f, Blocks.getBlockID("DZ2:Air"));

    // Spawn Eggs
    public static final Item bloodMonsterSpawnEgg = new ItemSpawnEgg("DZ2:Blood Monster Spawn Egg", "/items/blood_monster_egg.png", BloodMonster.class);

    // Materials
    public static final Item copperIngot = new Item("DZ2:Copper Ingot", "/items/copper_ingot.png");
    public static final Item ironIngot = new Item("DZ2:Iron Ingot", "/items/iron_ingot.png");
    public static final Item mese = new Item("DZ2:Mese", "/items/mese.png");
    public static final Item ruby = new Item("DZ2:Ruby", "/items/ruby.png");

    public static final Item pawnSpawnEgg = new ItemSpawnEgg("DZ2:Pawn Spawn Egg", "/items/pawn_egg.png", Pawn.class);
    public static final Item whinerSpawnEgg = new ItemSpawnEgg("DZ2:Whiner Spawn Egg", "/items/whiner_egg.png", Whiner.class);
    public static final Item creatorSpawnEgg = new ItemSpawnEgg("DZ2:Creator Spawn Egg", "/items/creator_egg.png", TheCreator.class);

    public static void registerItem(Item item) {
        itemRegistry.put(item.itemTag, item);
        tagToId.put(item.itemTag, nextId);
        items[nextId] = item;
        nextId++;
    }

    /**
     * Stores the item under the given tag instead of item.itemTag, so one item can hold a second
     * tag with its own id and array slot.
     */
    public static void registerItem(Item item, String tag) {
        itemRegistry.put(tag, item);
        tagToId.put(tag, nextId);
        items[nextId] = item;
        nextId++;
    }

    public static Item getItem(String tag) {
        return itemRegistry.get(tag);
    }

    public static int getItemID(String tag) {
        // Returns -1 for an unknown tag, so a missing tag can be told apart from id 0.
        return tagToId.getOrDefault(tag, -1);
    }

    public static Item getItemById(int id) {
        // Ids outside 0 to 4095 give null instead of an exception, and so does an in-range slot
        // that was never filled.
        if (id >= 0 && id < items.length) {
            return items[id];
        }
        return null;
    }
}
