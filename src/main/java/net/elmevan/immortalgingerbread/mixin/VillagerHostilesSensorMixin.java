/*
 * Makes VillagerHostilesSensor treat any ISpoiledPatrolEntity near the sensing entity as a match.
 * It does this by forcing isMatchingEntity to return true at its start. Every other entity falls
 * through to the original check.
 */
package net.elmevan.immortalgingerbread.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.sensing.VillagerHostilesSensor;
import net.elmevan.immortalgingerbread.entity.ISpoiledPatrolEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerHostilesSensor.class)
public class VillagerHostilesSensorMixin {

    @Inject(method = "isMatchingEntity", at = @At("HEAD"), cancellable = true)
    private void injectIsMatchingEntity(LivingEntity selfEntity, LivingEntity otherEntity, CallbackInfoReturnable<Boolean> callback) {
        if (this.isClose(selfEntity, otherEntity) && this.isHostile(otherEntity)) {
            // Setting the return value cancels the original method; when the condition fails it
            // runs as usual.
            callback.setReturnValue(true);
        }
    }

    private boolean isHostile(LivingEntity entity) {
        return entity instanceof ISpoiledPatrolEntity;
    }

    private boolean isClose(LivingEntity selfEntity, LivingEntity otherEntity) {
        // Compares m_20280_ against the squared constant, so a constant of 8 gives a threshold of
        // 64.
        return this.isHostile(otherEntity) && otherEntity.m_20280_(selfEntity) <= ISpoiledPatrolEntity.VILLAGER_HOSTILE_SENSOR_DISTANCE * ISpoiledPatrolEntity.VILLAGER_HOSTILE_SENSOR_DISTANCE;
    }
}
