/*
 * Makes a ranged-attack mob shoot at its current target from wherever it stands, since the goal
 * declares only the LOOK flag and issues no movement. m_8036_ takes the mob's m_5448_() result and
 * stores it in target. Each tick, m_8037_ tracks line of sight, turns toward the target and counts
 * attackTime down to a shot. m_8041_ clears the target and both counters, so the next start
 * schedules its delay from scratch.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal

import java.util.EnumSet
import kotlin.math.sqrt

import net.minecraft.util.Mth
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.goal.Goal
import net.minecraft.world.entity.monster.RangedAttackMob

class OnSiteRangedAttackGoal : Goal {
    protected val rangedAttackMob: RangedAttackMob
    protected val mob: Mob
    protected var target: LivingEntity? = null
    protected var attackIntervalMin: Int
    protected var attackIntervalMax: Int
    protected var attackRadius: Float
    /**
     * Ticks left until the next shot. Any negative value means no shot is scheduled, and m_8037_
     * then computes a new delay.
     */
    protected var attackTime: Int
    protected var seeTime: Int

    constructor(rangedAttackMob: RangedAttackMob, attackIntervalMin: Int, attackIntervalMax: Int, attackRadius: Float) {
        this.attackTime = -1
        this.seeTime = 0
        if (rangedAttackMob !is LivingEntity) {
            throw IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob")
        } else {
            this.rangedAttackMob = rangedAttackMob
            this.mob = rangedAttackMob as Mob
            this.attackIntervalMin = attackIntervalMin
            this.attackIntervalMax = attackIntervalMax
            this.attackRadius = attackRadius
            m_7021_(EnumSet.of(Flag.LOOK))
        }
    }

    /**
     * Both bounds are the same interval, so the scheduled delay no longer depends on distance.
     */
    constructor(rangedAttackMob: RangedAttackMob, attackInterval: Int, attackRadius: Float) : this(rangedAttackMob, attackInterval, attackInterval, attackRadius)

    override fun m_8036_(): Boolean {
        val targetEntity = this.mob.m_5448_() ?: return false
        return if (targetEntity.m_6084_()) {
            this.target = targetEntity
            true
        } else false
    }

    override fun m_8045_(): Boolean {
        return m_8036_() || this.target!!.m_6084_()
    }

    override fun m_8041_() {
        this.target = null
        this.seeTime = 0
        this.attackTime = -1
    }

    override fun m_183429_(): Boolean {
        return true
    }

    override fun m_8037_() {
        if (this.target == null) return
        val targetEntity = this.target!!
        val distance = sqrt(this.mob.m_20275_(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_()))
        val canSee = this.mob.m_21574_().m_148306_(targetEntity)
        if (canSee) {
            ++this.seeTime
        } else this.seeTime = 0
        this.mob.m_21563_().m_24960_(targetEntity, 30.0f, 30.0f)
        // The countdown runs before the checks below. The initial -1 therefore becomes -2 on the
        // first tick and takes the scheduling branch.
        --this.attackTime
        if (this.attackTime == 0) {
            // Without sight the shot is skipped. The next tick drops attackTime to -1, and the
            // branch below schedules a fresh delay.
            if (!canSee) return
            val distanceRatio = distance.toFloat() / this.attackRadius
            val strength = Mth.m_14036_(distanceRatio, 0.1f, 1.0f)
            this.rangedAttackMob.m_6504_(targetEntity, strength)
            // The delay grows with distance. With min 20, max 60 and radius 15, a target 7.5 away
            // gives ratio 0.5, and 0.5 * 40 + 20 = 40 ticks. The ratio is not bounded here, so a
            // target beyond attackRadius gets a delay above attackIntervalMax.
            this.attackTime = Mth.m_14143_(distanceRatio * (this.attackIntervalMax - this.attackIntervalMin) + this.attackIntervalMin)
        } else if (this.attackTime < 0) {
            // First schedule after a start or a skipped shot, built from the same distance ratio
            // and both interval bounds.
            this.attackTime = Mth.m_14107_(
                Mth.m_14139_((distance / this.attackRadius), this.attackIntervalMin.toDouble(), this.attackIntervalMax.toDouble())
            )
        }
    }
}
