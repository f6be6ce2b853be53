/*
 * Sets up the mod when the loader constructs this class. Each deferred register is attached to the
 * mod event bus, and the criteria triggers object is initialized. Item, spawn placement and
 * attribute handlers are then subscribed, and a client handler is registered only on the client.
 * Attaching a register does not create its entries; they are created later, when the bus fires the
 * registry events.
 */
package net.elmevan.immortalgingerbread

import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.loading.FMLEnvironment
import net.elmevan.immortalgingerbread.advancements.ModCriteriaTriggers
import net.elmevan.immortalgingerbread.block.ModBlocks
import net.elmevan.immortalgingerbread.client.ImmortalGingerbreadClient
import net.elmevan.immortalgingerbread.effect.ModMobEffects
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.item.ModCreativeTabs
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents

import thedarkcolour.kotlinforforge.KotlinModLoadingContext

@Mod("immortalgingerbread")
class ImmortalGingerbread {
    init {
        ModItems.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModBlocks.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModEntityTypes.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModCreativeTabs.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModMobEffects.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModSoundEvents.REGISTER.register(KotlinModLoadingContext.get().kEventBus)

        // Calling any member of the object runs its initializer here, during mod construction
        // rather than on first later use.
        ModCriteriaTriggers.invokeStatic()

        // Method references are subscribed as listeners, so each handler receives its event type
        // from the mod bus instead of being called directly.
        KotlinModLoadingContext.get().kEventBus.addListener(ModItems::onRegisterCreativeTab)
        KotlinModLoadingContext.get().kEventBus.addListener(ModEntityTypes::onRegisterSpawnPlacement)
        KotlinModLoadingContext.get().kEventBus.addListener(ModEntityTypes::onRegisterEntityAttributes)

        // The dist check keeps ImmortalGingerbreadClient from being constructed outside the client
        // distribution.
        if (FMLEnvironment.dist == Dist.CLIENT)
            KotlinModLoadingContext.get().kEventBus.register(ImmortalGingerbreadClient())
    }
}
