/*
 * Renders the spoiled snowball through GeckoLib's defaulted entity model. The asset paths come
 * from "spoiled_snowball". No head-turn flag is passed, so the model does not turn a head bone.
 */
package net.elmevan.immortalgingerbread.client.renderer.entity

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.projectile.SpoiledSnowballProjectileEntity
import software.bernie.geckolib.model.DefaultedEntityGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

@Suppress("Deprecation")
class SpoiledSnowballProjectileEntityRenderer(context: EntityRendererProvider.Context)
    : GeoEntityRenderer<SpoiledSnowballProjectileEntity>(context,
    DefaultedEntityGeoModel(ResourceLocation("immortalgingerbread", "spoiled_snowball"))
)
