/*
 * Extends the animated melee goal with a specialAttack flag that chooses which animation plays
 * when an attack starts. Subclasses set the flag before the parent calls startAttacking, and
 * m_8056_ clears it after the parent's setup so a new run begins without a pending special attack.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.elmevan.immortalgingerbread.entity.IMeleeWithSpecialAttackAnimatable;

public abstract class AbstractAnimatedMeleeWithSpecialAttackGoal<T extends PathfinderMob & IMeleeWithSpecialAttackAnimatable> extends AnimatedMeleeAttackGoal<T> {

    protected boolean specialAttack = false;

    public AbstractAnimatedMeleeWithSpecialAttackGoal(T mob, double speedModifier, int animationDurationTicksBeforeDamage, int animationDurationTicksAfterDamage, int attackCooldownDuration) {
        super(mob, speedModifier, animationDurationTicksBeforeDamage, animationDurationTicksAfterDamage, attackCooldownDuration);
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.specialAttack = false;
    }

    @Override
    protected void startAttacking() {
        // specialAttack is read here, after startAttackingFlags has already run in the parent's
        // m_8037_, so a subclass can decide the kind of attack there.
        if(this.specialAttack) this.mob.playSpecialMeleeAttackAnimation();
        else this.mob.playMeleeAttackAnimation();
    }

    @Override
    protected void stopAttackingCooldown() {
        this.startAttackCooldown();
        super.stopAttackingCooldown();
    }
}
