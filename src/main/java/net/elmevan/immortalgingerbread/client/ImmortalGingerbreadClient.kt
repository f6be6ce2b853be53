/*
 * Binds each of the mod's custom entity types to a client renderer factory when Forge fires the
 * renderer-registration event. Each entry's get() resolves the registered entity type, so this
 * handler only works once those types exist in the registry. Each factory receives the renderer
 * context and builds the renderer that draws that entity.
 */
package net.elmevan.immortalgingerbread.client

import net.minecraft.client.renderer.entity.ThrownItemRenderer
import net.minecraftforge.client.event.EntityRenderersEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.elmevan.immortalgingerbread.client.renderer.entity.GentlemanSnowmanEntityRenderer
import net.elmevan.immortalgingerbread.client.renderer.entity.GingerbreadBazookaProjectileEntityRenderer
import net.elmevan.immortalgingerbread.client.renderer.entity.GingerbreadGolemEntityRenderer
import net.elmevan.immortalgingerbread.client.renderer.entity.SpoiledGingerbreadGolemEntityRenderer
import net.elmevan.immortalgingerbread.client.renderer.entity.SpoiledGingerbreadManEntityRenderer
import net.elmevan.immortalgingerbread.client.renderer.entity.SpoiledSnowballProjectileEntityRenderer
import net.elmevan.immortalgingerbread.client.renderer.entity.SpoiledSnowmanEntityRenderer
import net.elmevan.immortalgingerbread.entity.ModEntityTypes

class ImmortalGingerbreadClient {
    /**
     * This is an instance method, not a static one, so an instance of this class must be
     * registered on the event bus for Forge to call it.
     */
    @SubscribeEvent
    fun onRegisterRenderer(event: EntityRenderersEvent.RegisterRenderers) {
        event.registerEntityRenderer(ModEntityTypes.GINGERBREAD_BAZOOKA_PROJECTILE.get()) { GingerbreadBazookaProjectileEntityRenderer(it) }
        // The constructor reference matches ThrownItemRenderer's single-argument constructor,
        // which takes only the context.
        event.registerEntityRenderer(
            ModEntityTypes.SPOILED_SNOWBALL_PROJECTILE.get(),
            ::ThrownItemRenderer
        )

        event.registerEntityRenderer(ModEntityTypes.GENTLEMAN_SNOWMAN.get()) {
            GentlemanSnowmanEntityRenderer(
                it
            )
        }
        event.registerEntityRenderer(ModEntityTypes.SPOILED_SNOWMAN.get()) { SpoiledSnowmanEntityRenderer(it) }
        event.registerEntityRenderer(ModEntityTypes.SPOILED_GINGERBREAD_MAN.get()) { SpoiledGingerbreadManEntityRenderer(it) }
        event.registerEntityRenderer(ModEntityTypes.GINGERBREAD_GOLEM.get()) { GingerbreadGolemEntityRenderer(it) }
        event.registerEntityRenderer(ModEntityTypes.SPOILED_GINGERBREAD_GOLEM.get()) {
            SpoiledGingerbreadGolemEntityRenderer(it)
        }

        // This is the second registration for SPOILED_SNOWBALL_PROJECTILE, this time with the
        // mod's own renderer class.
        event.registerEntityRenderer(
            ModEntityTypes.SPOILED_SNOWBALL_PROJECTILE.get(),
            ::SpoiledSnowballProjectileEntityRenderer
        )
    }
}
