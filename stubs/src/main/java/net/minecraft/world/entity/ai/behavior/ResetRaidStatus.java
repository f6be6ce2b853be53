// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.behavior.ResetRaidStatus.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.schedule.Activity;

public class ResetRaidStatus {
    public static BehaviorControl<LivingEntity> m_257468_() {
        return BehaviorBuilder.m_258034_(instance -> instance.point((ServerLevel level, LivingEntity entity, long gameTime) -> {
            if (level.f_46441_.m_188503_(20) != 0) {
                return false;
            }
            Brain<?> brain = entity.m_6274_();
            Raid raid = level.m_8832_(entity.m_20183_());
            if (raid == null || raid.m_37762_() || raid.m_37768_()) {
                brain.m_21944_(Activity.f_37979_);
                brain.m_21862_(level.m_46468_(), level.m_46467_());
            }
            return true;
        }));
    }
}
