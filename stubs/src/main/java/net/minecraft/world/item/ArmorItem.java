// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    public final ArmorItem.Type f_265916_;

    /**
     * Only durability comes from the material in this stub; Minecraft's constructor also sets
     * defense, toughness and attribute modifiers.
     */
    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.m_41499_(material.getDurabilityForType(type)));
        this.f_265916_ = type;
    }

    @Override
    public EquipmentSlot m_40402_() {
        return f_265916_.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
