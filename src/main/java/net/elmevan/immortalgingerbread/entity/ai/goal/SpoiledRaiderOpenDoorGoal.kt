package net.elmevan.immortalgingerbread.entity.ai.goal

import net.minecraft.world.entity.ai.goal.OpenDoorGoal
import net.elmevan.immortalgingerbread.entity.AbstractSpoiledPatrolEntity

/**
 * Opens doors only while its raider takes part in a raid.
 */
class SpoiledRaiderOpenDoorGoal(private val raider: AbstractSpoiledPatrolEntity) : OpenDoorGoal(raider, false) {
    override fun m_8036_(): Boolean = raider.currentRaid?.isActive() == true && super.m_8036_()
}
