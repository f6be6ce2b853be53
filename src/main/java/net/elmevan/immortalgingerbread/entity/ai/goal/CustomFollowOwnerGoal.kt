/*
 * Wraps the standard follow-owner goal for a tamable mob that also implements
 * IFollowedOwnerEntity, adding that mob's isFollowedOwner result as an extra condition on the
 * m_8036_ check.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal

import net.minecraft.world.entity.TamableAnimal
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal
import net.elmevan.immortalgingerbread.entity.IFollowedOwnerEntity

/**
 * The mob is kept typed as T so isFollowedOwner is callable; the parent goal receives the same
 * instance.
 */
class CustomFollowOwnerGoal<T>(
    private val mob: T,
    speedModifier: Double,
    startDistance: Float,
    stopDistance: Float,
    canBeScared: Boolean
) : FollowOwnerGoal(mob, speedModifier, startDistance, stopDistance, canBeScared)
        where T : TamableAnimal, T : IFollowedOwnerEntity {

    override fun m_8036_(): Boolean {
        // Both must be true; isFollowedOwner is skipped when the inherited check already returns
        // false.
        return super.m_8036_() && this.mob.isFollowedOwner()
    }

}
