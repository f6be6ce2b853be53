/*
 * Base for monsters that can belong to a spoiled raid. It keeps the raid link and wave, and
 * refreshes the boss bar when hurt during an active raid. On death it passes a player killer to
 * addHeroOfTheVillage and leaves the raid, and it saves enough to rejoin the same raid by id on
 * load.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander

abstract class AbstractSpoiledPatrolEntity(entityType: EntityType<out AbstractSpoiledPatrolEntity>, world: Level) :
    Monster(entityType, world), ISpoiledPatrolEntity {

    var currentRaid: SpoiledRaid? = null
    var wave = 0
    var canJoinRaid = false
    var ticksOutsideRaid = 0

    abstract fun applyRaidBuffs(wave: Int, unknown: Boolean)

    override fun m_6469_(damageSource: DamageSource, amount: Float): Boolean {
        val hurt = super.m_6469_(damageSource, amount)
        // This runs after super, so the damage is already applied when the bar updates; a missing
        // or inactive raid skips the update.
        if (currentRaid?.isActive() == true) currentRaid?.updateBossbar()
        return hurt
    }

    override fun m_6667_(damageSource: DamageSource) {
        val killer = damageSource.m_7639_()
        if (killer is Player) currentRaid?.addHeroOfTheVillage(killer)
        currentRaid?.removeFromRaid(this, false)
        super.m_6667_(damageSource)
    }

    override fun m_7380_(tag: CompoundTag) {
        super.m_7380_(tag)
        tag.m_128405_("Wave", wave)
        tag.m_128379_("CanJoinRaid", canJoinRaid)
        currentRaid?.let { tag.m_128405_("RaidId", it.getId()) }
    }

    override fun m_7378_(tag: CompoundTag) {
        super.m_7378_(tag)
        wave = tag.m_128451_("Wave")
        canJoinRaid = tag.m_128471_("CanJoinRaid")
        if (tag.m_128425_("RaidId", 3)) {
            // The as? cast gives null rather than throwing when the level lacks
            // IServerLevelExpander, which leaves currentRaid null and skips addWaveMob.
            currentRaid = (m_9236_() as? IServerLevelExpander)?.getSpoiledRaids()?.get(tag.m_128451_("RaidId"))
            currentRaid?.addWaveMob(wave, this, false)
        }
    }
}
