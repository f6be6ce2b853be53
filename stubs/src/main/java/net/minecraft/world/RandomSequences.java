// Stand-in for Minecraft 1.20.1's net.minecraft.world.RandomSequences.
package net.minecraft.world;

public class RandomSequences {
}
