// Part of the stand-in for the Bukkit server (stubs/): 36 slots and 4 armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];
    private ItemStack[] armour = new ItemStack[4];

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /** Null empties every slot. */
    public void setContents(ItemStack[] items) {
        contents = items == null ? new ItemStack[36] : Arrays.copyOf(items, 36);
    }

    public ItemStack[] getArmorContents() {
        return armour.clone();
    }

    /** Null empties every armour slot. */
    public void setArmorContents(ItemStack[] items) {
        armour = items == null ? new ItemStack[4] : Arrays.copyOf(items, 4);
    }

    public void clear() {
        contents = new ItemStack[36];
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Each item goes into the first free slot; an item with no free slot is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot >= 0) contents[slot] = item;
        }
    }

    /** Empties every slot that holds a stack equal to the item. */
    public void remove(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (item.equals(contents[i])) contents[i] = null;
        }
    }
}
