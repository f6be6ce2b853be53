// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.dimension.LevelStem.
package net.minecraft.world.level.dimension;

import net.minecraft.core.Holder;

public record LevelStem(Holder<DimensionType> type) {
}
