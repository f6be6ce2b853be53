// Stand-in for Minecraft 1.20.1's net.minecraft.util.valueproviders.IntProvider.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
}
