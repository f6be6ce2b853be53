// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ItemCombinerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final Container f_39769_ = new SimpleContainer(2);
    protected final SimpleContainer resultSlots = new SimpleContainer(1);

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(menuType, containerId);
    }

    public abstract void m_6640_();

    /**
     * The stateId argument is ignored here, and m_6640_ runs directly for slots 0 and 1; Minecraft
     * stores stateId and reruns it through slotsChanged.
     */
    public void setItem(int slotId, int stateId, ItemStack stack) {
        if (slotId < 2) {
            ((SimpleContainer) f_39769_).setItem(slotId, stack);
            m_6640_();
        } else {
            resultSlots.setItem(0, stack);
        }
    }

    public ItemStack getResult() {
        return resultSlots.m_8020_(0);
    }
}
