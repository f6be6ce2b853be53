// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

public final class FluidState {
    /**
     * Always empty here, unlike Minecraft, where only the empty fluid's state is.
     */
    public boolean isEmpty() { return true; }
}
