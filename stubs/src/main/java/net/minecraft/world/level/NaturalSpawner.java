// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.NaturalSpawner.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class NaturalSpawner {
    /**
     * Unlike Minecraft, in-water and in-lava placements always fail here, and any non-air floor
     * counts without the floor block's own spawn rules.
     */
    public static boolean m_47051_(SpawnPlacements.Type type, LevelReader level, BlockPos pos, EntityType<?> entityType) {
        if (type == SpawnPlacements.Type.NO_RESTRICTIONS) {
            return true;
        }
        if (type != SpawnPlacements.Type.ON_GROUND || level.m_8055_(pos.m_7495_()).m_60795_()) {
            return false;
        }
        BlockPos above = pos.m_7494_();
        return m_47056_(level, pos, level.m_8055_(pos), level.getFluidState(pos), entityType)
                && m_47056_(level, above, level.m_8055_(above), level.getFluidState(above), entityType);
    }

    public static boolean m_47056_(BlockGetter level, BlockPos pos, BlockState state, FluidState fluid, EntityType<?> entityType) {
        return state.m_60795_() && fluid.isEmpty();
    }
}
