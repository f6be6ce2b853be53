/*
 * Overrides the item's m_5922_ so that nearby SpoiledGingerbreadManEntity instances are found and,
 * if at least one is close enough, each found one gets the user's m_20148_ value through m_6925_
 * and ultimateAngry set, before the superclass result is returned.
 */
package net.elmevan.immortalgingerbread.item

import net.minecraft.world.entity.EntitySelector
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.SpoiledGingerbreadManEntity

class GingerbreadItem(properties: Properties) : Item(properties) {

    override fun m_5922_(
        stack: ItemStack,
        world: Level,
        entity: LivingEntity
    ): ItemStack {

        val targetSpoiledGingerbreadManEntities: List<SpoiledGingerbreadManEntity> =
            world.m_45976_(
                SpoiledGingerbreadManEntity::class.java,
                entity.m_20191_().m_82400_(ANGERABLE_DISTANCE)
            )

        var anySpoiledGingerbreadManWithinHalfAngerableDistance = false
        for (targetEntity in targetSpoiledGingerbreadManEntities) {
            val distance = entity.m_20270_(targetEntity)
            // The trigger radius is 32.0 / 2 = 16.0. The search stops at the first target inside
            // it, but the next loop acts on every target found, so one at 20 is angered if another
            // stands at 10.
            if (distance < ANGERABLE_DISTANCE / 2) {
                anySpoiledGingerbreadManWithinHalfAngerableDistance = true
                break
            }
        }

        if (anySpoiledGingerbreadManWithinHalfAngerableDistance) {
            for (targetEntity in targetSpoiledGingerbreadManEntities) {
                // The test is applied to the user entity, not the target, so it gives the same
                // result for every target in this loop.
                when (EntitySelector.f_20406_.test(entity)) {
                    true -> {
                        targetEntity.m_6925_(entity.m_20148_())
                        targetEntity.ultimateAngry = true
                    }

                    else -> continue
                }
            }
        }
        return super.m_5922_(stack, world, entity)
    }

    companion object {
        val ANGERABLE_DISTANCE: Double = 32.0
    }

}
