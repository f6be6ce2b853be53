// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ItemSupplier.
package net.minecraft.world.entity.projectile;

/**
 * Lacks getItem here.
 */
public interface ItemSupplier {
}
