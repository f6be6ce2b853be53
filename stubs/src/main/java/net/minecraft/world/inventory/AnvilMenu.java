// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AnvilMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
    public AnvilMenu(int containerId, Inventory playerInventory) {
        super(MenuType.ANVIL, containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    /**
     * Only repair with a material is modelled here: unlike Minecraft's anvil, this stub sets no
     * experience cost, never merges two items, and applies no enchantments or renaming.
     */
    @Override
    public void m_6640_() {
        ItemStack first = f_39769_.m_8020_(0);
        ItemStack material = f_39769_.m_8020_(1);
        if (first.m_41619_() || material.m_41619_() || !first.m_41763_() || !first.m_41720_().m_6832_(first, material)) {
            resultSlots.setItem(0, ItemStack.f_41583_);
            return;
        }
        ItemStack result = first.m_41777_();
        int repair = Math.min(result.m_41773_(), result.m_41776_() / 4);
        if (repair <= 0) {
            resultSlots.setItem(0, ItemStack.f_41583_);
            return;
        }
        int used;
        for (used = 0; repair > 0 && used < material.getCount(); ++used) {
            result.m_41721_(result.m_41773_() - repair);
            repair = Math.min(result.m_41773_(), result.m_41776_() / 4);
        }
        resultSlots.setItem(0, result);
    }
}
