package net.elmevan.immortalgingerbread.entity

import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid

abstract class AbstractSpoiledPatrolEntity(entityType: EntityType<out AbstractSpoiledPatrolEntity>, world: Level) :
    Monster(entityType, world), ISpoiledPatrolEntity {

    var currentRaid: SpoiledRaid? = null
    var wave = 0
    var canJoinRaid = false
    var ticksOutsideRaid = 0

    abstract fun applyRaidBuffs(wave: Int, unknown: Boolean)

    override fun m_6667_(damageSource: DamageSource) {
        val killer = damageSource.m_7639_()
        if (killer is Player) currentRaid?.addHeroOfTheVillage(killer)
        super.m_6667_(damageSource)
    }
}
