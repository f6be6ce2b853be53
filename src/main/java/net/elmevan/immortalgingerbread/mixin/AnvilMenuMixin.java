/*
 * Changes the anvil's repair result for one item pairing by rewriting the second argument of the
 * Math.min(int,int) calls inside AnvilMenu.createResult. When slot 0 holds the gingerbread bazooka
 * and slot 1 a candy cane, that argument becomes a value taken from the first stack. Any other
 * pairing leaves the argument as the anvil computed it.
 */
package net.elmevan.immortalgingerbread.mixin;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.elmevan.immortalgingerbread.item.ModItems;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@SuppressWarnings("UnknownNullness")
@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin extends ItemCombinerMenu {

    /**
     * Mirrors ItemCombinerMenu's constructor so this abstract class can extend it, and forwards
     * all four arguments unchanged.
     */
    public AnvilMenuMixin(@Nullable MenuType<?> menuType, int containerId,
                          Inventory playerInventory, ContainerLevelAccess access) {
        super(menuType, containerId, playerInventory, access);
    }

    @ModifyArg(
            method = "createResult",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Math;min(II)I"
            ),
            index = 1
    )
    private int modifyRepairAmount(int quarterOfMaxDamage) {
        // Reads positions 0 and 1 of f_39769_, so the pair only matches in this order; swapping
        // the two items falls through to the unchanged value.
        ItemStack firstSlotStack = this.f_39769_.m_8020_(0);
        Item firstSlotItem = firstSlotStack.m_41720_();
        ItemStack secondSlotStack = this.f_39769_.m_8020_(1);
        Item secondSlotItem = secondSlotStack.m_41720_();

        if (firstSlotItem == ModItems.INSTANCE.getGINGERBREAD_BAZOOKA().get() && secondSlotItem == ModItems.INSTANCE.getCANDY_CANE().get()) {
            int customRepairAmount = firstSlotStack.m_41776_();
            // Capped by m_41773_ of the first stack: with m_41773_ at 30 and m_41776_ at 100, the
            // result is 30.
            return Math.min(firstSlotStack.m_41773_(), customRepairAmount);
        }

        return quarterOfMaxDamage;
    }
}
