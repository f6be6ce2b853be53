/*
 * Registers the mod's sugar rush mob effect under the mod ID. The effect's per-entity hook passes
 * a qualifying server player to createOrExtendRaid on the level's spoiled-raid tracker.
 */
package net.elmevan.immortalgingerbread.effect

import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.Difficulty
import net.minecraft.world.effect.MobEffect
import net.minecraft.world.effect.MobEffectCategory
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander
import net.elmevan.immortalgingerbread.reference.ID

object ModMobEffects {
    /**
     * SUGAR_RUSH resolves only after this register is attached to the mod event bus, so calling
     * get() before then fails.
     */
    val REGISTER: DeferredRegister<MobEffect> = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ID)

    val SUGAR_RUSH: RegistryObject<MobEffect> = REGISTER.register("sugar_rush") { SugarRushEffect() }
}

/**
 * Like the game's bad omen: a player who has it in a village starts or extends a spoiled raid there.
 */
class SugarRushEffect : MobEffect(MobEffectCategory.NEUTRAL, 0xE03A3E) {
    override fun m_6584_(duration: Int, amplifier: Int): Boolean = true

    override fun m_6742_(entity: LivingEntity, amplifier: Int) {
        if (entity is ServerPlayer && !entity.m_5833_()) {
            val level = entity.m_284548_()
            // Peaceful difficulty blocks the raid. The as cast throws ClassCastException on a
            // level that does not implement IServerLevelExpander.
            if (level.m_46791_() != Difficulty.PEACEFUL && level.m_8802_(entity.m_20183_())) {
                (level as IServerLevelExpander).getSpoiledRaids().createOrExtendRaid(entity)
            }
        }
    }
}
