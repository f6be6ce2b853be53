/*
 * Each m_8036_ call checks for an active raid (a missing raid counts as none), passes that flag to
 * m_26477_ on ground navigation, and only then consults the base goal.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal

import net.minecraft.world.entity.ai.goal.OpenDoorGoal
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation
import net.elmevan.immortalgingerbread.entity.AbstractSpoiledPatrolEntity

/**
 * Opens doors only while its raider takes part in a raid.
 */
class SpoiledRaiderOpenDoorGoal(private val raider: AbstractSpoiledPatrolEntity) : OpenDoorGoal(raider, false) {
    override fun m_8036_(): Boolean {
        val inActiveRaid = raider.currentRaid?.isActive() == true
        (raider.m_21573_() as? GroundPathNavigation)?.m_26477_(inActiveRaid)
        return inActiveRaid && super.m_8036_()
    }
}
