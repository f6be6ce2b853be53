// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;
    public int selected;
    private final ItemStack[] slots = new ItemStack[41];

    public Inventory(Player player) {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.f_41583_;
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < slots.length) slots[slot] = stack;
    }

    /**
     * Unlike the game, does not return empty when selected is outside the hotbar.
     */
    public ItemStack getSelected() {
        return slots[selected];
    }
}
