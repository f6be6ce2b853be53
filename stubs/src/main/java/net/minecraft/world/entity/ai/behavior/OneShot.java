// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.behavior.OneShot.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        // Keeps no running status, unlike Minecraft.
        return trigger(level, entity, gameTime);
    }
}
