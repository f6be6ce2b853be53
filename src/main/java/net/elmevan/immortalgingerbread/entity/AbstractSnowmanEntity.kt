/*
 * Base for snowman mobs whose ranged attack throws a spoiled snowball with an upward lead that
 * grows with distance. These mobs remove themselves during a tick while isDespawnAtDay is set and
 * the level checks pass.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.PathfinderMob
import net.minecraft.world.entity.monster.RangedAttackMob
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.projectile.SpoiledSnowballProjectileEntity
import kotlin.math.sqrt

abstract class AbstractSnowmanEntity(entityType: EntityType<out AbstractSnowmanEntity>, world: Level) :
    PathfinderMob(entityType, world), ISnowmanEntity, RangedAttackMob {

    var isDespawnAtDay = true

    open fun getRangeAttackSound(): SoundEvent = SoundEvents.f_12473_

    override fun m_6504_(targetEntity: LivingEntity, strength: Float) {
        val snowball = SpoiledSnowballProjectileEntity(this, m_9236_())
        val dx = targetEntity.m_20185_() - m_20185_()
        val dy = targetEntity.m_20188_() - 1.1 - snowball.m_20186_()
        val dz = targetEntity.m_20189_() - m_20189_()
        // The lead adds 0.2 of the horizontal distance to the vertical aim: dx = 6 and dz = 8 give
        // a distance of 10, so dy rises by 2.0.
        snowball.m_6686_(dx, dy + sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 12.0f)
        // Pitch is 0.4 / (0.4r + 0.8) for the random float r, so r = 0.5 gives 0.4.
        m_5496_(getRangeAttackSound(), 1.0f, 0.4f / (m_217043_().m_188501_() * 0.4f + 0.8f))
        m_9236_().m_7967_(snowball)
    }

    override fun m_8119_() {
        super.m_8119_()
        if (isDespawnAtDay && !m_9236_().f_46443_ && m_9236_().m_46461_()) m_146870_()
    }
}
