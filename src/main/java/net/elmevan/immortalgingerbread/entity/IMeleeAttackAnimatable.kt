/*
 * Adds a melee animation hook that plays the general attack animation unless overridden.
 */
package net.elmevan.immortalgingerbread.entity

interface IMeleeAttackAnimatable : IAttackAnimatable {

    fun playMeleeAttackAnimation() {
        playAttackAnimation()
    }
}
