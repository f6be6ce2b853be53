// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public int age;
    public int pickupDelay;
    public int lifespan = 6000;
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32064_() {
        age = -6000;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    /**
     * Unlike the game, also counts down a 32767 pickup delay and counts up a -32768 age, and does
     * no movement or merging.
     */
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        if (++age >= lifespan) m_146870_();
    }

    protected void m_8097_() {
    }

    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
    }

    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128425_("Lifespan", 3)) lifespan = tag.m_128451_("Lifespan");
    }
}
