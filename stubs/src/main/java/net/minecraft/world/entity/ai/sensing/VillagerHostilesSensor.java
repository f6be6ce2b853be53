// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.sensing.VillagerHostilesSensor.
package net.minecraft.world.entity.ai.sensing;

import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.*;

public class VillagerHostilesSensor {
    /**
     * Lists only zombies and ravagers; the game's table covers many more hostile types.
     */
    private static final Map<Class<? extends LivingEntity>, Float> ACCEPTABLE_DISTANCE_FROM_HOSTILES = Map.of(Zombie.class, 8.0F, Ravager.class, 12.0F);

    public VillagerHostilesSensor() {
    }

    public boolean m_142628_(LivingEntity self, LivingEntity other) {
        for (Map.Entry<Class<? extends LivingEntity>, Float> entry : ACCEPTABLE_DISTANCE_FROM_HOSTILES.entrySet()) {
            if (entry.getKey().isInstance(other)) {
                return other.m_20280_(self) <= entry.getValue() * entry.getValue();
            }
        }
        return false;
    }
}
