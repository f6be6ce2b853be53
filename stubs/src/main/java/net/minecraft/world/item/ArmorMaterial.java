// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ArmorMaterial.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int getDurabilityForType(ArmorItem.Type type);
}
