// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry.
package net.minecraft.core;

/**
 * This stub is an empty marker, while Minecraft's Registry declares lookups by key and id.
 */
public interface Registry<T> {
}
