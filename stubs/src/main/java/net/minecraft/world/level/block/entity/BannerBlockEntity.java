// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BannerBlockEntity.
package net.minecraft.world.level.block.entity;

public class BannerBlockEntity {
}
