/*
 * Adds a separate special melee animation and a special attack on a living target, while plain
 * melee still plays the general attack animation.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.world.entity.LivingEntity

interface IMeleeWithSpecialAttackAnimatable : IMeleeAttackAnimatable {

    override fun playMeleeAttackAnimation() {
        playAttackAnimation()
    }

    fun playSpecialMeleeAttackAnimation()

    fun doSpecialMeleeAttack(target: LivingEntity)
}
