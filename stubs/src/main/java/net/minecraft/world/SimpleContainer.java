// Stand-in for Minecraft 1.20.1's net.minecraft.world.SimpleContainer.
package net.minecraft.world;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    /**
     * Unlike Minecraft, there is no count clamp or change notification.
     */
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
