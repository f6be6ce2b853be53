/*
 * Adds a ranged animation hook that plays the general attack animation unless overridden.
 */
package net.elmevan.immortalgingerbread.entity

interface IRangeAttackAnimatable : IAttackAnimatable {

    fun playRangeAttackAnimation() {
        playAttackAnimation()
    }
}
