/*
 * Builds two FoodProperties values once, when ModFoods is first used, and other code reads them as
 * shared constants.
 */
package net.elmevan.immortalgingerbread.item.food

import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.food.FoodProperties
import net.elmevan.immortalgingerbread.effect.ModMobEffects

object ModFoods {
    /**
     * The supplier makes a new SUGAR_RUSH instance of 72000 ticks at amplifier 0 each time, and
     * the chance of 1.00f means it is always given.
     */
    val CANDY_CANE: FoodProperties = FoodProperties.Builder()
        .m_38760_(3)
        .m_38758_(0.150f)
        .effect({ MobEffectInstance(ModMobEffects.SUGAR_RUSH.get(), 72000, 0, false, false, true) }, 1.00f)
        .m_38767_()

    val GINGERBREAD: FoodProperties = FoodProperties.Builder()
        .m_38760_(2)
        .m_38758_(0.300f)
        .m_38767_()
}
