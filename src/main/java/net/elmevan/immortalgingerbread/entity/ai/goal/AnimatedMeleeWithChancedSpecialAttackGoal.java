/*
 * Makes each melee attack randomly either special or regular. The roll happens when an attack is
 * armed, and the result persists through the windup. When the hit lands, attack sends it to
 * doSpecialMeleeAttack or to the parent's regular hit.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.elmevan.immortalgingerbread.entity.IMeleeWithSpecialAttackAnimatable;

public class AnimatedMeleeWithChancedSpecialAttackGoal<T extends PathfinderMob & IMeleeWithSpecialAttackAnimatable> extends AbstractAnimatedMeleeWithSpecialAttackGoal<T>{

    /**
     * Compared against the world random's m_188501_ value; a roll less than or equal to this makes
     * the attack special.
     */
    protected final float chanceForSpecialAttack;

    public AnimatedMeleeWithChancedSpecialAttackGoal(T mob, double speedModifier, int animationDurationTicksBeforeDamage, int animationDurationTicksAfterDamage, int attackCooldownDuration, float chanceForSpecialAttack) {
        super(mob, speedModifier, animationDurationTicksBeforeDamage, animationDurationTicksAfterDamage, attackCooldownDuration);
        this.chanceForSpecialAttack = chanceForSpecialAttack;
    }

    @Override
    protected boolean attack(LivingEntity target, double squaredDistance) {
        boolean canAttack = super.canAttack(target, squaredDistance);
        if(canAttack){
            // A pending special attack replaces the regular hit, and the flag is cleared so the
            // following attack rolls afresh.
            if(this.specialAttack){
                this.mob.doSpecialMeleeAttack(target);
                this.specialAttack = false;
                return true;
            } else {
                return super.attack(target, squaredDistance);
            }
        }
        // When the target left reach during the windup, no hit is made and specialAttack stays set
        // until the next startAttackingFlags overwrites it.
        return false;
    }

    @Override
    protected void startAttackingFlags() {
        // The roll is made before super so that startAttacking, which the parent's m_8037_ calls
        // next, plays the animation that matches it.
        this.specialAttack = this.world.f_46441_.m_188501_() <= this.chanceForSpecialAttack;
        super.startAttackingFlags();
    }
}
