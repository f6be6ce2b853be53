// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ServerLevelAccessor.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    /**
     * This stub adds only the entity itself, where Minecraft adds its passengers too.
     */
    default void m_47205_(Entity entity) { m_7967_(entity); }
}
