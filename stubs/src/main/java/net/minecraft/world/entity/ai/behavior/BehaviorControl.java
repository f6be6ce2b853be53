// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.behavior.BehaviorControl.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * Only tryStart is declared here, while Minecraft's interface also has tick, stop and status
 * methods.
 */
public interface BehaviorControl<E extends LivingEntity> {
    boolean tryStart(ServerLevel level, E entity, long gameTime);
}
