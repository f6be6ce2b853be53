// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.biome.Biome.
package net.minecraft.world.level.biome;

public final class Biome {
}
