// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder.
package net.minecraft.world.entity.ai.behavior.declarative;

import com.mojang.datafixers.kinds.App;
import java.util.function.Function;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.OneShot;

public class BehaviorBuilder<E extends LivingEntity, M> implements App<BehaviorBuilder.Mu<E>, M> {
    private final M value;

    private BehaviorBuilder(M value) {
        this.value = value;
    }

    /**
     * Only a value made by point is unwrapped here. Minecraft's builder also supports memory
     * queries and grouped instances.
     */
    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends App<Mu<E>, Trigger<E>>> builder) {
        Trigger<E> trigger = ((BehaviorBuilder<E, Trigger<E>>) builder.apply(new Instance<>())).value;
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) {
                return trigger.trigger(level, entity, gameTime);
            }
        };
    }

    public static final class Mu<E extends LivingEntity> {
    }

    public static final class Instance<E extends LivingEntity> {
        public <A> BehaviorBuilder<E, A> point(A value) {
            return new BehaviorBuilder<>(value);
        }
    }
}
