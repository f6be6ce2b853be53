// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelWriter.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    boolean m_46961_(BlockPos pos, boolean dropBlock);

    default boolean m_7967_(Entity entity) { return false; }
}
