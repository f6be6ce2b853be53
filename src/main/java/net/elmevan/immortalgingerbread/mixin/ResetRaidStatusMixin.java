/*
 * Replaces the behavior built by ResetRaidStatus.create. The HEAD injection sets a return value,
 * which cancels the original body. The replacement passes a random gate, then checks whether a
 * raid is active at the entity's position, either a SpoiledRaid from the level cast to
 * IServerLevelExpander or a vanilla Raid. Only when neither raid is active does it make the two
 * brain calls.
 */
package net.elmevan.immortalgingerbread.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.ResetRaidStatus;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.schedule.Activity;
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid;
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ResetRaidStatus.class)
public class ResetRaidStatusMixin {

    @SuppressWarnings("UnstableApiUsage")
    @Inject(at = @At("HEAD"), method = "create", cancellable = true)
    private static void injectCreate(CallbackInfoReturnable<BehaviorControl<LivingEntity>> callback) {
        // The built behavior receives the level, the entity and the game time on each run.
        callback.setReturnValue(BehaviorBuilder.m_258034_(instance -> instance.point((ServerLevel level, LivingEntity entity, long gameTime) -> {
            // Continues only when m_188503_(20) on f_46441_ yields 0; every other roll ends the
            // run with false and leaves the brain alone.
            if (level.f_46441_.m_188503_(20) != 0) {
                return false;
            } else {
                Brain<?> brain = entity.m_6274_();
                boolean anyRaidActive = false;

                // Spoiled raid condition
                {
                    // This cast throws ClassCastException unless the runtime ServerLevel
                    // implements IServerLevelExpander.
                    SpoiledRaid spoiledRaid = ((IServerLevelExpander) level).getSpoiledRaidAt(entity.m_20183_());
                    if (spoiledRaid != null && !spoiledRaid.isStopped() && !spoiledRaid.isLoss()) {
                        anyRaidActive = true;
                    }
                }

                Raid raid = level.m_8832_(entity.m_20183_());
                // A vanilla raid counts only while both m_37762_ and m_37768_ are false.
                if (raid != null && !raid.m_37762_() && !raid.m_37768_()) {
                    anyRaidActive = true;
                }

                // Either active raid is enough to skip both brain calls.
                if (!anyRaidActive) {
                    brain.m_21944_(Activity.f_37979_);
                    brain.m_21862_(level.m_46468_(), level.m_46467_());
                }

                // Returns true whenever the random gate passed, whether or not the brain was
                // changed.
                return true;
            }
        })));
    }
}
