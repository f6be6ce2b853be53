// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Targeting.
package net.minecraft.world.entity;

public interface Targeting {
}
