// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z);

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Both chunk checks give true in this stub, while Minecraft reports whether the chunks are
     * loaded.
     */
    @Deprecated
    default boolean m_46805_(BlockPos pos) { return true; }

    @Deprecated
    default boolean m_151572_(int fromX, int fromZ, int toX, int toZ) { return true; }
}
