package net.elmevan.immortalgingerbread.client.renderer.entity

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.GingerbreadGolemEntity
import software.bernie.geckolib.model.DefaultedEntityGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

/**
 * Renders the gingerbread golem with GeckoLib's defaulted entity model. The asset paths come from
 * "gingerbread_golem". The true argument makes the model turn its head bone toward where the
 * entity looks.
 */
@Suppress("Deprecation")
class GingerbreadGolemEntityRenderer(context: EntityRendererProvider.Context)
    : GeoEntityRenderer<GingerbreadGolemEntity>(context,
    DefaultedEntityGeoModel(ResourceLocation("immortalgingerbread", "gingerbread_golem"), true)) {
}
