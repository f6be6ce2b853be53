/*
 * Declares an attack animation trigger and a per-tick hook that does nothing by default.
 */
package net.elmevan.immortalgingerbread.entity

interface IAttackAnimatable {

    fun playAttackAnimation()

    fun tickAttackAnimation(ticks: Int, duration: Int) {

    }
}
